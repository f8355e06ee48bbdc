/*
 * Full-screen dialog that lets a signed-in user change their password: it reads the old, new and
 * repeated password fields, sends them with the stored bearer token through the web service, and
 * reports the answer as toasts. Callers get it from newInstance, which keeps one shared instance
 * and one shared listener in static fields. The listener's onSuccess runs only after the server
 * reports a true result, just before the dialog closes. onDestroy clears both statics unless the
 * activity is only being recreated for a configuration change.
 */
package com.valtanex.hyundai.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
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
import com.valtanex.hyundai.databinding.DialogChangePasswordBinding;
import com.valtanex.hyundai.helper.PrefHelper;
import com.valtanex.hyundai.model.BaseDataModel;
import com.valtanex.hyundai.network.WebController;
import com.valtanex.hyundai.view.widget.WidgetUtils;

import java.util.Objects;

public class ChangePasswordDialogFragment extends DialogFragment {
    private final static String TAG = ChangePasswordDialogFragment.class.getSimpleName();
    /**
     * While set, newInstance hands back this same object on every call instead of building a new
     * dialog.
     */
    private static ChangePasswordDialogFragment changePasswordDialogFragment;
    private DialogChangePasswordBinding binding;
    private Context mContext;
    /**
     * Static, so it outlives any single dialog view; each newInstance call replaces it, and a null
     * listener just skips the success callback.
     */
    private static OnAlertClickListener onAlertClickListener;

    public static ChangePasswordDialogFragment newInstance(OnAlertClickListener onAlertClickListener) {
        ChangePasswordDialogFragment.onAlertClickListener = onAlertClickListener;
        if (changePasswordDialogFragment == null) {
            changePasswordDialogFragment = new ChangePasswordDialogFragment();
        }
        // A fresh empty Bundle is set on every call and replaces whatever arguments the reused
        // instance had; this dialog reads none of them.
        Bundle args = new Bundle();
        changePasswordDialogFragment.setArguments(args);
        return changePasswordDialogFragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // This context is the one the click and response callbacks use for their toasts.
        this.mContext = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, plus the full-screen style that setStatusBar then extends under the status
        // bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DialogChangePasswordBinding.inflate(inflater, container, false);

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangePasswordDialogFragment.this.dismissAllowingStateLoss();
            }
        });

        binding.bSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oPwd = binding.etOldPassword.getText().toString();
                String nPwd = binding.etNewPassword.getText().toString();
                String rPwd = binding.etRepeatPassword.getText().toString();

                // The three fields are checked in order and only for emptiness; the first empty
                // one shows its toast and returns before any request, and all three strings go to
                // the request exactly as typed.
                if(oPwd.isEmpty()){
                    Toast.makeText(mContext, "尚未輸入舊密碼", Toast.LENGTH_SHORT).show();
                    return;
                }

                if(nPwd.isEmpty()){
                    Toast.makeText(mContext, "尚未輸入新密碼", Toast.LENGTH_SHORT).show();
                    return;
                }

                if(rPwd.isEmpty()){
                    Toast.makeText(mContext, "尚未再次輸入密碼", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The waiting dialog is shown before the request and hidden when it answers.
                WidgetUtils.showWaitingDialog(getChildFragmentManager(), null);
                // The token comes from preferences with a Bearer prefix, and the passwords follow
                // in the order old, new, repeated.
                WebController.getDataService(WebController.getService(getContext()).updatePassword("Bearer " + PrefHelper.getjwtToken(getContext()),oPwd,nPwd,rPwd), new WebController.HyundaiResponse<BaseDataModel>() {
                    @Override
                    public void onResponse(BaseDataModel dataModel) {
                        WidgetUtils.hideWaitingDialog(getChildFragmentManager());
                        // A false result keeps the dialog open with the server's message, so the
                        // user can edit the fields and submit again.
                        if(dataModel.isResult()){
                            Toast.makeText(mContext, "密碼修改已完成", Toast.LENGTH_SHORT).show();
                            if(onAlertClickListener != null){
                                onAlertClickListener.onSuccess();
                            }
                            // Allowing state loss lets the close go through even when the response
                            // arrives after the host has saved its state.
                            ChangePasswordDialogFragment.this.dismissAllowingStateLoss();
                        }else {
                            Toast.makeText(mContext, dataModel.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // On an error the dialog stays open and the listener is not called.
                        WidgetUtils.hideWaitingDialog(getChildFragmentManager());
                        Log.d(TAG, errorMsg);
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
        setStatusBar();
    }

    private void setStatusBar() {
        // requireNonNull throws if there is no dialog; onResume is the only caller, and it runs
        // once the dialog exists.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        if (window != null) {
            // Lays the content out behind the status bar and asks for dark status-bar icons, then
            // makes the bar transparent so the dialog's own background shows through it.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public interface OnAlertClickListener {
        void onSuccess();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared instance and the caller's listener are let go once the dialog is gone, so
        // they keep no closed screen in memory; a dialog recreated for a configuration change
        // keeps them.
        if (changePasswordDialogFragment == this && !requireActivity().isChangingConfigurations()) {
            changePasswordDialogFragment = null;
            onAlertClickListener = null;
        }
    }
}
