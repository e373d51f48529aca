/*
 * Shows the activity_main layout and, from its click handler, starts ClientSDKActivity or
 * OneSDKActivity depending on the id of the clicked view.
 */
package com.galvovex.qujing.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvovex.qujing.R;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /**
     * Takes the clicked view, and that view's id chooses the activity class to start.
     */
    public void btnClick(View view) {
        Class<? extends Activity> cls = null;
        switch (view.getId()) {
            case R.id.client_sdk:
                cls = ClientSDKActivity.class;
                break;
            case R.id.one_sdk:
                cls = OneSDKActivity.class;
                break;
        }
        Intent i = new Intent(this, cls);
        startActivity(i);
    }
}
