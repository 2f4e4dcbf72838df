/*
 * Inflates the main layout and hands first-run handling to PrivacyDialog.showIfFirstRun, whose
 * callback does nothing on agreement and finishes this activity on refusal.
 */
package com.fennera.connt.activty;

import android.app.Activity;
import android.os.Bundle;

import com.fennera.connt.R;
import com.fennera.connt.view.PrivacyDialog;

/**
 * Launcher: shows the home and edit screens, and until 同意 is tapped the privacy dialog, whose
 * 不同意 closes the app.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        PrivacyDialog.showIfFirstRun(this, new PrivacyDialog.PrivacyCallback() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
                // Finishing the launcher activity is what makes 不同意 leave the app.
                finish();
            }
        });
    }
}
