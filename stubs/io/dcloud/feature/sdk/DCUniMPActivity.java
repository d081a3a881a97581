// Stands for the DCloud uni-app SDK's mini-program screen (io.dcloud.feature.sdk): a plain page naming
// the mini-program, its start path and its arguments; sendEvent hands an event to the host app.
package io.dcloud.feature.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

public class DCUniMPActivity extends Activity {

    static final String EXTRA_APP_ID = "unimp_app_id";
    static final String EXTRA_PATH = "unimp_path";
    static final String EXTRA_ARGUMENTS = "unimp_arguments";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText(getIntent().getStringExtra(EXTRA_APP_ID) + "\n"
                + getIntent().getStringExtra(EXTRA_PATH) + "\n"
                + getIntent().getStringExtra(EXTRA_ARGUMENTS));
        setContentView(text);
    }

    public DCUniMPJSCallback sendEvent(String event, Object data) {
        return DCUniMPSDK.getInstance().sendUniMPEvent(getIntent().getStringExtra(EXTRA_APP_ID), event, data);
    }
}
