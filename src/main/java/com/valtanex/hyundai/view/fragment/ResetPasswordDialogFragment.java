/*
 * Full-screen dialog where the user enters a new password twice. The password is sent with the
 * captcha and phone given to newInstance to the resetPwd service. newInstance keeps one static
 * dialog instance and a static listener, replacing the arguments and the listener on each call.
 * onDestroy clears both once that instance is finally destroyed. Submit checks only that both
 * fields are filled, shows a waiting dialog, and on a successful result dismisses the dialog
 * before calling onSuccess.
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
import com.valtanex.hyundai.databinding.DialogResetPasswordBinding;
import com.valtanex.hyundai.model.BaseDataModel;
import com.valtanex.hyundai.network.WebController;
import com.valtanex.hyundai.view.widget.WidgetUtils;

import java.util.Objects;

public class ResetPasswordDialogFragment extends DialogFragment {

    private static final String TAG = ResetPasswordDialogFragment.class.getSimpleName();
    /**
     * Static, so the listener from the most recent newInstance call is the one notified, even if
     * an earlier caller is still waiting.
     */
    private static OnAlertClickListener onAlertClickListener;
    private static final String BUNDLE_CAPTCHA = "BUNDLE_CAPTCHA";
    private static final String BUNDLE_PHONE = "BUNDLE_PHONE";
    private static ResetPasswordDialogFragment resetPasswordDialogFragment;
    private DialogResetPasswordBinding binding;
    private Context mContext;
    private String captcha;
    private String phone;

    /**
     * While the shared instance is alive, a second call returns the same object with the second
     * captcha, phone and listener in place of the first.
     */
    public static ResetPasswordDialogFragment newInstance(String captcha, String phone, OnAlertClickListener onAlertClickListener) {
        ResetPasswordDialogFragment.onAlertClickListener = onAlertClickListener;
        if (resetPasswordDialogFragment == null) {
            resetPasswordDialogFragment = new ResetPasswordDialogFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_CAPTCHA, captcha);
        bundle.putString(BUNDLE_PHONE, phone);
        resetPasswordDialogFragment.setArguments(bundle);
        return resetPasswordDialogFragment;
    }

    public interface OnAlertClickListener {
        void onSuccess();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Kept for the Toasts shown from the asynchronous response callbacks.
        mContext = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DialogResetPasswordBinding.inflate(inflater, container, false);

        // Arguments are read each time the view is created, so values set by the latest
        // newInstance call apply.
        if (getArguments() != null) {
            captcha = getArguments().getString(BUNDLE_CAPTCHA);
            phone = getArguments().getString(BUNDLE_PHONE);
        }

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing with state loss allowed avoids an exception if the host has already
                // saved its state.
                dismissAllowingStateLoss();
            }
        });
        binding.bSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newPassword = binding.etNewPassword.getText().toString();
                String repeatPassword = binding.etRepeatPassword.getText().toString();

                // Only emptiness is checked here. Whether the two entries match is not tested
                // locally; a rejection from the service arrives as a false result, and its msg is
                // toasted.
                if (newPassword.isEmpty()) {
                    Toast.makeText(mContext, "未輸入新密碼", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (repeatPassword.isEmpty()) {
                    Toast.makeText(mContext, "未再次輸入新密碼", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Shown in the child fragment manager and hidden in both onResponse and onError,
                // so the waiting dialog is cleared whichever way the call ends.
                WidgetUtils.showWaitingDialog(getChildFragmentManager(), null);
                WebController.getDataService(WebController.getService(getContext()).resetPwd(captcha, phone, newPassword, repeatPassword), new WebController.HyundaiResponse<BaseDataModel>() {
                    @Override
                    public void onResponse(BaseDataModel baseDataModel) {
                        WidgetUtils.hideWaitingDialog(getChildFragmentManager());
                        // A false result keeps the dialog open so the user can retry. A true
                        // result with no listener set leaves the dialog open too. On success the
                        // dialog is dismissed before onSuccess runs.
                        if (!baseDataModel.isResult()) {
                            Toast.makeText(mContext, baseDataModel.getMsg(), Toast.LENGTH_SHORT).show();
                        } else if (onAlertClickListener != null) {
                            dismissAllowingStateLoss();
                            onAlertClickListener.onSuccess();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        WidgetUtils.hideWaitingDialog(getChildFragmentManager());
                        Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied in onResume so the window flags are set again each time the dialog returns to
        // the foreground.
        setStatusBar();
    }


    private void setStatusBar() {
        // requireNonNull throws if the fragment has no dialog, so this assumes it is always shown
        // as a dialog.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        if (window != null) {
            //set Status bar text color
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            //set status bar color to transparent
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
        if (resetPasswordDialogFragment == this && !requireActivity().isChangingConfigurations()) {
            resetPasswordDialogFragment = null;
            onAlertClickListener = null;
        }
    }
}
