package app.view.stat;

import app.common.view.LoadingView;

public interface SubmitView extends LoadingView {

    void setRefreshing(boolean b);

    void showMessage(String result);

    void showError2(String msg);

    void updateProgress(long writtenBytes, int progress);
}
