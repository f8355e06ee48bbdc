/*
 * Shows a full-screen reminder dialog. Its submit button calls the listener's onSuccess and then
 * closes, and its description ends in a tappable phone link that opens the dialer. One instance
 * and one listener live in static fields that newInstance sets and onDestroy clears. The back
 * button closes the dialog without notifying anyone.
 */
package com.valtanex.hyundai.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.valtanex.hyundai.R;
import com.valtanex.hyundai.databinding.DialogRemindUpdateMemberBinding;

import java.util.Objects;

public class RemindUpdateMemberDialogFragment extends DialogFragment {
    private static final String TAG = RemindUpdateMemberDialogFragment.class.getSimpleName();
    private DialogRemindUpdateMemberBinding binding;
    /**
     * Returned by every newInstance call while set, so repeated calls reuse one fragment.
     */
    private static RemindUpdateMemberDialogFragment remindUpdateMemberDialogFragment;
    private Context mContext;

    /**
     * Returns one shared instance, created again only once the last one is gone. Each call
     * replaces the static listener, so only the latest caller is notified.
     */
    public static RemindUpdateMemberDialogFragment newInstance(OnAlertClickListener listener) {
        onAlertClickListener = listener;
        if (remindUpdateMemberDialogFragment == null)
            remindUpdateMemberDialogFragment = new RemindUpdateMemberDialogFragment();
        Bundle bundle = new Bundle();

        remindUpdateMemberDialogFragment.setArguments(bundle);
        return remindUpdateMemberDialogFragment;
    }

    public interface OnAlertClickListener {
        void onSuccess();
    }

    /**
     * Invoked only by the submit button; cleared in onDestroy unless the activity is changing
     * configuration.
     */
    private static OnAlertClickListener onAlertClickListener;

    @Override
    public void onAttach(Context context) {
        // Cached when attached, for use by the rest of the fragment.
        this.mContext = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, so the title-less full-screen style
        // applies.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = DialogRemindUpdateMemberBinding.inflate(inflater, container, false);

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });

        binding.bSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener the button does nothing and the dialog stays open; with one,
                // the listener runs before the dialog closes.
                if (onAlertClickListener != null) {
                    onAlertClickListener.onSuccess();
                    dismissAllowingStateLoss();
                }
            }
        });

        // The last 13 characters of the description are the dialable phone number
        SpannableString ssPhone = new SpannableString(getString(R.string.phone_desc));
        // The span covers the last 13 characters; for a 30-character text that is characters 17 to
        // 29. A text shorter than 13 characters gives a negative start, and setSpan then throws.
        // The dialer gets the number written in the Intent, not the text under the span.
        ssPhone.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // ACTION_DIAL only opens the dialer with the number filled in and places no call,
                // so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "0800-12-34-56"));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.blue));
                ds.setUnderlineText(true);
            }
        }, getString(R.string.phone_desc).length() - 13, getString(R.string.phone_desc).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvPhoneDesc.setText(ssPhone);
        // Needed so taps on the span reach its onClick.
        binding.tvPhoneDesc.setMovementMethod(LinkMovementMethod.getInstance());

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog's window exists by onResume, so the status-bar flags are applied here.
        setStatusBar();
    }

    private void setStatusBar() {
        // requireNonNull throws if the fragment is not showing as a dialog.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        if (window != null) {
            // LAYOUT_FULLSCREEN lets the content draw under the status bar and LIGHT_STATUS_BAR
            // darkens its icons. The draws-background flag lets the transparent status-bar color
            // take effect.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared instance and the caller's listener are let go once the dialog is gone, so
        // they keep no closed screen in memory; a dialog recreated for a configuration change
        // keeps them.
        if (remindUpdateMemberDialogFragment == this && !requireActivity().isChangingConfigurations()) {
            remindUpdateMemberDialogFragment = null;
            onAlertClickListener = null;
        }
    }
}
