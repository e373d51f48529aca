// Stand-in for the payment SDK's client SDK demo screen (com.galvovex.qujing.pay.ClientSDKActivity), which pay/MainActivity, that
// SDK's demo menu, opens. The payment SDK is not here: this screen shows one line saying payment is unavailable and
// pays nothing.
package com.galvovex.qujing.pay;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class ClientSDKActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("支付暂不可用");
        setContentView(text);
    }
}
