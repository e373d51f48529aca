package arcase;

import com.baidu.ar.content.ContentCloud;
import com.baidu.ar.content.IARCaseInfo;

/**
 * Downloads the AR case of a recognized image from the content cloud and reports its progress and
 * the downloaded case to the CaseLoadListener. After release, late answers are dropped.
 */
public class CaseLoader {

    public interface CaseLoadListener {
        void onProgress(String caseid, int progress);

        void onCaseLoaded(IARCaseInfo arCaseInfo, boolean success);
    }

    private CaseLoadListener caseLoadListener;
    /**
     * Set by release(). Downloads can still answer afterwards, and those answers are then dropped.
     */
    private boolean released = false;

    public void setCaseLoadListener(CaseLoadListener listener) {
        this.caseLoadListener = listener;
    }

    public void loadCase(ContentCloud contentCloud, String arKey) {
        contentCloud.downloadCase(arKey, new ContentCloud.CaseCallback() {
            @Override
            public void onProgress(String key, int progress) {
                if (!released && caseLoadListener != null) {
                    caseLoadListener.onProgress(key, progress);
                }
            }

            @Override
            public void onResult(String key, IARCaseInfo caseInfo, boolean success) {
                if (!released && caseLoadListener != null) {
                    // A null case counts as failure even when the cloud reports success, so
                    // listeners get a case whenever success is true.
                    caseLoadListener.onCaseLoaded(caseInfo, success && caseInfo != null);
                }
            }
        });
    }

    public void release() {
        released = true;
        caseLoadListener = null;
    }
}
