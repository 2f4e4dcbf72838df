/*
 * Wires the two rows of activity_setting to PrivacyActivity.start with the type values that page
 * reads.
 */
package com.fennera.connt.activty;

import android.app.Activity;
import android.os.Bundle;

import com.fennera.connt.R;

/**
 * Settings page: its two entries open the user agreement (1) and the privacy policy (0).
 */
public class SettingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.agreement).setOnClickListener(v -> PrivacyActivity.start(this, 1));
        // Any value other than 1 would also open the privacy policy.
        findViewById(R.id.privacy).setOnClickListener(v -> PrivacyActivity.start(this, 0));
    }
}
