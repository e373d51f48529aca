package com.galvovex.qujing.audio.download;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;

public class EpisodesListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public EpisodesListAdapter$MyViewHolder_ViewBinding(EpisodesListAdapter$MyViewHolder target, View source) {

    // A required lookup, so a layout without episodes_tv fails with a message naming the
    // 'episodes_tv' field.
    TextView episodesTv = Utils.findRequiredViewAsType(source, R.id.episodes_tv, "field 'episodes_tv'", TextView.class);
    // the holder has no field to receive the view, so binding always fails here
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
