/*
 * Checks that the forgot-password form's submit button hands its presenter a parameter map whose
 * "sid" entry equals the app's post_sid string resource. The activity is built with a phone extra.
 * Its presenter field is swapped by reflection for one that records each submitted map instead of
 * sending it. Both password fields are filled with the same text before the click.
 */
package com.galvovex.qujing.memberCenter.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.galvovex.qujing.R;
import com.galvovex.qujing.memberCenter.presenter.ForgetPwdPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The new-password form: what it hands on to be sent carries the site id under its name. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class DealForgetPWActivityTest {

    @Test
    public void theResetCarriesTheSiteId() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DealForgetPWActivity.class).putExtra("phone", "13900000001");
        DealForgetPWActivity form = Robolectric.buildActivity(DealForgetPWActivity.class, open).setup().get();
        List<HashMap<String, String>> sent = new ArrayList<>();
        // Reflection finds the presenter field by its declared name, so renaming that field in the
        // activity makes this line throw NoSuchFieldException.
        java.lang.reflect.Field presenter = DealForgetPWActivity.class.getDeclaredField("presenter");
        presenter.setAccessible(true);
        presenter.set(form, new ForgetPwdPresenter(form) {
            @Override
            public void submit(HashMap<String, String> params) { sent.add(params); }
        });
        ((EditText) form.findViewById(R.id.forgetpw_password)).setText("reset2468");
        ((EditText) form.findViewById(R.id.forgetpw_two_password)).setText("reset2468");
        // If the click never reaches submit, sent stays empty and sent.get(0) throws
        // IndexOutOfBoundsException instead of failing the assertion.
        form.findViewById(R.id.forgetpwBtn).performClick();
        assertEquals(form.getString(R.string.post_sid), sent.get(0).get("sid"));
    }
}
