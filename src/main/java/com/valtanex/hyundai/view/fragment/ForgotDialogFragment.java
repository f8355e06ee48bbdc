/*
 * Runs a full-screen password-recovery dialog that takes a phone number, checks it holds only
 * digits, then opens a child code dialog and, once that yields a code, a child reset-password
 * dialog. When the reset succeeds, this dialog dismisses itself and then calls the caller's
 * listener. newInstance hands out one shared static instance and keeps the listener in a static
 * field. onDestroy clears both unless the activity is changing configuration. Each onResume makes
 * the status bar transparent with dark icons.
 */
package com.valtanex.hyundai.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.valtanex.hyundai.R;
import com.valtanex.hyundai.databinding.DialogForgotBinding;
import com.valtanex.hyundai.view.widget.WidgetUtils;

import java.util.Objects;

public class ForgotDialogFragment extends DialogFragment {
    private static final String TAG = ForgotDialogFragment.class.getSimpleName();

    /**
     * Reuses the shared instance while one exists and replaces the listener on every call, so the
     * latest caller's listener is the one notified; the arguments are reset to an empty bundle
     * each time.
     */
    public static ForgotDialogFragment newInstance(OnAlertClickListener listener) {
        onAlertClickListener = listener;
        if (forgotDialogFragment == null) {
            forgotDialogFragment = new ForgotDialogFragment();
        }
        Bundle args = new Bundle();
        forgotDialogFragment.setArguments(args);
        return forgotDialogFragment;
    }

    public interface OnAlertClickListener {
        void onSuccess();
    }

    /**
     * Shared instance returned by newInstance; null before the first call and after onDestroy
     * clears it.
     */
    private static ForgotDialogFragment forgotDialogFragment;
    /**
     * Static so it outlives a fragment recreated by the system; set only through newInstance.
     */
    private static OnAlertClickListener onAlertClickListener;

    private DialogForgotBinding binding;

    private Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        // Kept for the Toast shown when the phone number is rejected.
        mContext = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialogStyle);
    }

    @Override
    public void onResume() {
        super.onResume();
        setStatusBar();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        //設置layout與變數綁定
        binding = DialogForgotBinding.inflate(inflater, container, false);
        // The error label starts hidden; invalid input is reported through a Toast instead.
        binding.tvErrorPhone.setVisibility(View.GONE);
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        binding.bSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = binding.etPhone.getText().toString();
                // The pattern allows digits only and the empty check rejects "", so "0912345678"
                // passes while "0912-345" and "" stop here; length is not checked.
                if (phone.isEmpty() || !phone.matches("^[0-9]*$")) {
                    Toast.makeText(mContext, "請輸入正確的手機號碼", Toast.LENGTH_SHORT).show();
                    return;
                }
                WidgetUtils.showForgotCodeDialog(getChildFragmentManager(), binding.etPhone.getText().toString(), new ForgotCodeDialogFragment.OnAlertClickListener() {
                    @Override
                    public void onSuccess(String code) {
                        // The field is read again here, so if it was cleared while the code dialog
                        // was open, the reset dialog is not shown.
                        if (!binding.etPhone.getText().toString().isEmpty())
                            WidgetUtils.showResetPasswordDialog(getChildFragmentManager(), code, binding.etPhone.getText().toString(), new ResetPasswordDialogFragment.OnAlertClickListener() {
                                @Override
                                public void onSuccess() {
                                    // With no listener set, the dialog stays open; otherwise it is
                                    // dismissed before the caller is told, so the caller acts with
                                    // this dialog already going away.
                                    if (onAlertClickListener != null) {
                                        dismissAllowingStateLoss();
                                        onAlertClickListener.onSuccess();
                                    }
                                }

                            });
                    }
                });

            }
        });


        return binding.getRoot();
    }

    private void setStatusBar() {
        // requireNonNull throws if the fragment has no dialog when resumed.
        Window window = Objects.requireNonNull(this.getDialog()).getWindow();

        if (window != null) {
            // Lets the layout draw under the status bar and switches the bar's icons to dark for a
            // light background.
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
        if (forgotDialogFragment == this && !requireActivity().isChangingConfigurations()) {
            forgotDialogFragment = null;
            onAlertClickListener = null;
        }
    }
}
