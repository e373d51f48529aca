/*
 * Feeds ForgetPasswordCallback a reply with success false and no msg, and checks that the listener
 * hears exactly one flag, false.
 */
package account2;

import static org.junit.Assert.assertEquals;

import app.callback.LoadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;

/** The password reset's reply: the flag its listener gets is what the reset screen shows as success or failure. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordCallbackTest {

    @Test
    public void aRefusalWithoutMsgIsReportedAsFailure() {
        List<Boolean> flags = new ArrayList<>();
        LoadListener<String> listener = new LoadListener<String>() {
            public void onStart() { }
            // Both listener paths record their flag, so the assertion holds whichever one the
            // callback uses; onStart adds nothing.
            public void onRefreshed(boolean fromNetwork, String data) { flags.add(fromNetwork); }
            public void onLoaded(boolean fromCache, String data) { flags.add(fromCache); }
        };
        ForgetPasswordRequest request = new ForgetPasswordRequest(AccountService.getInstance(), listener, new HashMap());
        new ForgetPasswordCallback(request, "n", "d").onResponse(null, Response.success("{\"success\":false}"));
        // A one-element list: the failure is reported once, not on both paths.
        assertEquals(java.util.Collections.singletonList(false), flags);
    }
}
