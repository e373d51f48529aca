package app.list.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.galvovex.qujing.activites.bean.MsgListBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.activities.view.MsgDetailsView;
import retrofit2.Response;

/** A message's details while the server keeps refusing the app token: a few retries, then an empty detail. */
@RunWith(RobolectricTestRunner.class)
public class MsgDetailResponseTest {

    @Test
    public void aTokenRefusedOverAndOverEndsAfterThreeRetries() {
        List<MsgListBean> shown = new ArrayList<>();
        int[] requests = {0};
        SysMsgPresenter presenter = new SysMsgPresenter(RuntimeEnvironment.getApplication(), new MsgDetailsView() {
            public void getMsgDetails(MsgListBean bean) { shown.add(bean); }
            public void getUnReadIdList(ArrayList<String> beans) { }
            public void showLoading() { }
            public void hideLoading() { }
            public void showNetError() { }
            public void showError(String msg) { }
        }) {
            // each request is answered with the token error, on the main thread as a call's reply comes; 20 stands for "without end"
            @Override
            public void loadMsgDetail(String msgId, String type) {
                if (++requests[0] < 20) {
                    MsgDetailResponse reply = new MsgDetailResponse(new MsgDetailLoader(this, msgId, type), "n", "d");
                    new Handler(Looper.getMainLooper()).post(() ->
                            reply.onResponse(null, Response.success("{\"success\":false,\"msg\":\"appToken invalid\"}")));
                }
            }
        };
        presenter.loadMsgDetail("5", "0");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, requests[0]);
        assertEquals(1, shown.size());
    }
}
