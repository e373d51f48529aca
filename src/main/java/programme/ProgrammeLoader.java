package programme;

import android.content.Context;

import com.galvovex.qujing.ReaderApplication;

import tvcastview.PlaybackListener;

/**
 * The channel schedule loader (tvcastpresenter.ProgrammeLoader) under the name this package's
 * callers use.
 */
public class ProgrammeLoader extends tvcastpresenter.ProgrammeLoader {
    public ProgrammeLoader(Context context, PlaybackListener view, int columnId, ReaderApplication app) {
        // Every argument passes straight to tvcastpresenter.ProgrammeLoader; this class adds no
        // behaviour.
        super(context, view, columnId, app);
    }
}
