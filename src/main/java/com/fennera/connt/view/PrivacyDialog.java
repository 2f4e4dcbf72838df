/*
 * Shows a consent dialog for the user agreement and privacy policy until the user agrees. The
 * "first" flag in the "LuckyPrivacy" preferences records that agreement. showIfFirstRun reads the
 * flag and shows a new dialog. onCreate inflates the layout and then runs initViews, updateContent
 * and setListeners in that order, because the later two use the views the first one finds. The
 * message has two clickable blue spans that open PrivacyActivity with 1 or 0, and each button
 * calls the PrivacyCallback and then dismisses.
 */
package com.fennera.connt.view;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fennera.connt.R;
import com.fennera.connt.activty.PrivacyActivity;

public class PrivacyDialog extends Dialog {
    public interface PrivacyCallback {
        void onConfirm();
        void onCancel();
    }

    public PrivacyCallback listener;
    private Button positiveButton;
    private View divider;
    private Button negativeButton;

    private TextView messageView;

    /**
     * When true, updateContent hides the negative button and its divider; it is false by default.
     */
    private boolean hideButtons = false;
    private String message;

    public PrivacyDialog(Context context, PrivacyCallback listener) {
        super(context, R.style.CustomDialog);
        this.listener = listener;
    }

    private void setListeners() {
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // listener must be non-null. It is called before dismiss. Agreeing clears the
                // first-run flag, so the dialog does not return.
                getContext().getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE).edit().putBoolean("first", false).apply();
                listener.onConfirm();
                dismiss();
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCancel();
                dismiss();
            }
        });
    }

    private void initViews() {
        // The ids are looked up as named in privacy_dialog_layout, including "negtive".
        negativeButton = this.findViewById(R.id.negtive);
        positiveButton = this.findViewById(R.id.positive);
        TextView title = this.findViewById(R.id.title);
        messageView = this.findViewById(R.id.message);
        divider = this.findViewById(R.id.column_line);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        String rawText = "请您先阅读并了解《用户协议》和《隐私政策》我们将严格按照上述协议为您提供服务，保护您的信息安全，点击“同意”即表示您已阅读并同意全部条款，可以继续使用我们的产品和服务。";
        builder.append(rawText);
        ClickableSpan agreementLink = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                PrivacyActivity.start(PrivacyDialog.this.getContext(), 1);
            }
        };
        ClickableSpan policyLink = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                PrivacyActivity.start(PrivacyDialog.this.getContext(), 0);
            }
        };
        // The offsets are character indices into rawText. "请您先阅读并了解" fills 0–7 and "《" is 8, so
        // 9..13, end exclusive, covers "用户协议". After "》和《" at 13–15, 16..20 covers "隐私政策". Any
        // change to the text needs new offsets.
        builder.setSpan(agreementLink, 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(policyLink, 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The first setText shows only the links. The last setText below shows the links plus the
        // color spans added after this call.
        messageView.setText(builder);
        ForegroundColorSpan policyColor = new ForegroundColorSpan(Color.BLUE);
        ForegroundColorSpan agreementColor = new ForegroundColorSpan(Color.BLUE);
        builder.setSpan(agreementColor, 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(policyColor, 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps on a ClickableSpan inside a TextView do nothing.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(builder);
    }

    private void updateContent() {
        messageView.setText(message);

        // The same text and spans as in initViews are rebuilt on every call, and this text
        // replaces message right away.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String rawText = "请您先阅读并了解《用户协议》和《隐私政策》我们将严格按照上述协议为您提供服务，保护您的信息安全，点击“同意”即表示您已阅读并同意全部条款，可以继续使用我们的产品和服务。";
        builder.append(rawText);
        ClickableSpan agreementLink = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                PrivacyActivity.start(PrivacyDialog.this.getContext(), 1);
            }
        };
        ClickableSpan policyLink = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                PrivacyActivity.start(PrivacyDialog.this.getContext(), 0);
            }
        };
        builder.setSpan(agreementLink, 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(policyLink, 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setText(builder);
        ForegroundColorSpan policyColor = new ForegroundColorSpan(Color.BLUE);
        ForegroundColorSpan agreementColor = new ForegroundColorSpan(Color.BLUE);
        builder.setSpan(agreementColor, 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(policyColor, 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(builder);

        // The positive button stays visible in both branches, so the user can always agree.
        if (hideButtons) {
            divider.setVisibility(View.GONE);
            negativeButton.setVisibility(View.GONE);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true, and shows the dialog, until the user taps 同意, which clears the flag; after
     * 不同意, back or a kill it shows again on the next call.
     */
    public static boolean showIfFirstRun(Context context, PrivacyCallback listener) {
        // The method returns the flag as read before any tap, so the caller gets true while the
        // dialog is still open.
        SharedPreferences sharedPreferences = context.getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE);
        // A missing key defaults to true, so a fresh install counts as the first run.
        boolean first = sharedPreferences.getBoolean("first", true);
        if (first) {
            PrivacyDialog dialog = new PrivacyDialog(context, listener);
            // On the first show, Dialog runs onCreate inside show(), and the override below then
            // calls updateContent again.
            dialog.show();
        }
        return first;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.privacy_dialog_layout);
        // Touching outside does not close the dialog. Back can still cancel it, and that path
        // calls neither callback and leaves the flag true.
        setCanceledOnTouchOutside(false);
        initViews();
        updateContent();
        setListeners();
    }

    @Override
    public void show() {
        // super.show() comes first so that onCreate has found the views before updateContent uses
        // them.
        super.show();
        updateContent();
    }
}
