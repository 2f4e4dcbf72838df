/*
 * Robolectric tests of the start flow. launch builds MainActivity from the package's own launcher
 * intent. One test walks the privacy dialog through refusal, a second launch and agreement.
 * Another drives a standalone PrivacyDialog's links and buttons. A third follows the head icons to
 * settings and then to the two pages. next reads which activity a click started.
 */
package com.fennera.connt.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennera.connt.R;
import com.fennera.connt.view.PrivacyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The start, the privacy dialog, and the settings and agreement pages. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Records the callbacks in the order they fire, so the dialog test can check both their order
     * and that each fires once.
     */
    private final StringBuilder heard = new StringBuilder();

    /** Starts the app as its launcher does; also the README's start command. */
    private static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Proves the manifest's launcher entry is MainActivity before building the activity with
        // that same intent.
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        // setup runs create, start and resume, so any dialog shown in onCreate is already showing
        // on return.
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    private static Intent next(Activity activity) {
        // Each call consumes the recorded intent, so consecutive clicks are checked one intent at
        // a time.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherShowsBothScreensAndThePrivacyDialogUntilTheUserAgrees() {
        Activity first = launch();
        assertNotNull(first.findViewById(R.id.takePhoto));
        assertNotNull(first.findViewById(R.id.startEdit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());

        dialog.findViewById(R.id.negtive).performClick();
        // Refusing must finish the launcher activity.
        assertTrue(first.isFinishing());

        launch();
        dialog = ShadowDialog.getLatestDialog();
        // A second launch after a refusal still shows the dialog, because nothing was agreed.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.positive).performClick();
        launch();
        // After agreeing, a third launch creates no new dialog, so the latest one is still the
        // same instance.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void dialogLinksOpenTheirPagesAndEachButtonCallsItsListenerAndCloses() {
        // A bare Activity hosts the dialog, so only the dialog's own behaviour is tested, not
        // MainActivity's.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyDialog dialog = new PrivacyDialog(activity, new PrivacyDialog.PrivacyCallback() {
            @Override
            public void onConfirm() {
                heard.append("confirm ");
            }

            @Override
            public void onCancel() {
                heard.append("cancel");
            }
        });
        dialog.show();
        TextView message = dialog.findViewById(R.id.message);
        Spanned text = (Spanned) message.getText();
        // getSpans at one offset returns the clickable spans covering that character. Offsets 10
        // and 17 fall inside the two links of the message.
        text.getSpans(10, 10, ClickableSpan.class)[0].onClick(message);
        // Default -1 tells a missing extra apart from a real 0.
        assertEquals(1, next(activity).getIntExtra("type", -1));
        text.getSpans(17, 17, ClickableSpan.class)[0].onClick(message);
        assertEquals(0, next(activity).getIntExtra("type", -1));

        dialog.findViewById(R.id.positive).performClick();
        assertFalse(dialog.isShowing());
        // Shown again after the positive button dismissed it, so the negative button can be
        // pressed on a visible dialog.
        dialog.show();
        dialog.findViewById(R.id.negtive).performClick();
        assertFalse(dialog.isShowing());
        // Each button fired its own callback exactly once, in click order.
        assertEquals("confirm cancel", heard.toString());
    }

    @Test
    public void headIconsOpenSettingsWhoseEntriesOpenTheAgreementAndThePolicy() {
        Activity main = launch();
        // Both screens' fragments carry an ivHead, and each must start SettingActivity.
        for (int screen : new int[]{R.id.home, R.id.edit}) {
            main.getFragmentManager().findFragmentById(screen).getView().findViewById(R.id.ivHead).performClick();
            // Lets posted work on the main looper run before the started intent is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(SettingActivity.class.getName(), next(main).getComponent().getClassName());
        }

        // Built directly rather than from the intent just captured; its entries are tested on
        // their own.
        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.agreement).performClick();
        assertPage(next(setting), R.string.user_agreement, R.string.user_agreement_text);
        setting.findViewById(R.id.privacy).performClick();
        assertPage(next(setting), R.string.privacy_policy, R.string.privacy_policy_text);
    }

    private static void assertPage(Intent intent, int title, int text) {
        // Built from the captured intent, so the page reads the type extra that settings put
        // there.
        Activity page = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        assertEquals(page.getString(title), page.getTitle().toString());
        // The page's only view is the TextView given to setContentView, the first child of
        // android.R.id.content.
        TextView content = (TextView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(page.getString(text), content.getText().toString());
    }
}
