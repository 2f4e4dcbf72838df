/*
 * Builds the page in code as a padded TextView, choosing title and text from one int extra.
 */
package com.fennera.connt.activty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.fennera.connt.R;

/**
 * Shows the user agreement for type 1 and the privacy policy for type 0.
 */
public class PrivacyActivity extends Activity {
    private static final String TYPE = "type";

    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, PrivacyActivity.class).putExtra(TYPE, type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra counts as 0, so any value but 1, such as 2 or none at all, shows the
        // privacy policy.
        boolean agreement = getIntent().getIntExtra(TYPE, 0) == 1;
        setTitle(agreement ? R.string.user_agreement : R.string.privacy_policy);
        TextView content = new TextView(this);
        // setPadding takes pixels, so the inset is 32 px on each side whatever the screen density.
        content.setPadding(32, 32, 32, 32);
        content.setText(agreement ? R.string.user_agreement_text : R.string.privacy_policy_text);
        setContentView(content);
    }
}
