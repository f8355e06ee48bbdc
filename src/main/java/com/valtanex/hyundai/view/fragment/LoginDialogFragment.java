/*
 * Shows a full-screen login dialog that checks a phone number and password and sends them, with
 * the stored push token, through WebController. On success it stores the returned refresh and JWT
 * tokens, calls the caller's listener, dismisses itself and posts a RefreshMemberInfoEvent.
 * newInstance keeps the fragment and the listener in static fields, so every call replaces the
 * listener and, while an instance exists, returns that same fragment. Other links on the dialog
 * open the register and forgot-password dialogs as child fragments, or a web login page in
 * WebViewActivity. onResume makes the status bar transparent with dark icons.
 */
package com.valtanex.hyundai.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.valtanex.hyundai.HyundaiApp;
import com.valtanex.hyundai.R;
import com.valtanex.hyundai.databinding.DialogLoginBinding;
import com.valtanex.hyundai.event.RefreshMemberInfoEvent;
import com.valtanex.hyundai.helper.PrefHelper;
import com.valtanex.hyundai.model.LoginDataModel;
import com.valtanex.hyundai.network.WebController;
import com.valtanex.hyundai.view.activity.WebViewActivity;
import com.valtanex.hyundai.view.widget.WidgetUtils;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class LoginDialogFragment extends DialogFragment {
    private static final String TAG = LoginDialogFragment.class.getSimpleName();
    /**
     * Shared instance that newInstance returns while it is non-null; onDestroy resets it.
     */
    private static LoginDialogFragment loginDialogFragment;
    private DialogLoginBinding binding;
    private Context mContext;
    /**
     * Written by every newInstance call, so only the most recent caller is notified on success.
     */
    private static OnAlertClickListener onAlertClickListener;

    public interface OnAlertClickListener {
        void onLoginSuccess();
    }

    /**
     * The listener is replaced even when the existing instance is returned, and an empty Bundle is
     * set again on each call.
     */
    public static LoginDialogFragment newInstance(OnAlertClickListener onAlertClickListenerInterface) {
        onAlertClickListener = onAlertClickListenerInterface;
        if (loginDialogFragment == null) {
            loginDialogFragment = new LoginDialogFragment();
        }
        Bundle args = new Bundle();
        loginDialogFragment.setArguments(args);
        return loginDialogFragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Kept for the login request and for the token writes in the response callback.
        mContext = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is built, for the no-title full-screen
        // theme to apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialogStyle);
        // The screen view is tracked once per fragment creation, not on every resume.
        HyundaiApp.getGAFunction().trackScreenView(getActivity(),"登入");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DialogLoginBinding.inflate(inflater, container, false);

        // setFlags replaces all paint flags, so anti-aliasing has to be switched on again after
        // the underline is set.
        binding.tvRegister.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下底線;
        binding.tvRegister.getPaint().setAntiAlias(true);//去鋸齒;

        binding.tvForgot.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下底線;
        binding.tvForgot.getPaint().setAntiAlias(true);//去鋸齒;

        binding.tvStuffLogin.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下底線;
        binding.tvStuffLogin.getPaint().setAntiAlias(true);//去鋸齒;

        // Both error areas start empty each time the view is created.
        binding.tvErrorPhone.setVisibility(View.GONE);
        binding.tvError.setText("");

        binding.tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Register Dialog
                WidgetUtils.showRegisterDialog(getChildFragmentManager(), new RegisterDialogFragment.OnAlertClickListener() {
                    @Override
                    public void onSuccess() {
                        // A successful registration also closes this login dialog.
                        dismissAllowingStateLoss();
                    }
                });
            }
        });
        binding.tvForgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Forgot Dialog
                WidgetUtils.showForgotDialog(getChildFragmentManager(), new ForgotDialogFragment.OnAlertClickListener() {
                    @Override
                    public void onSuccess() {
                    }
                });
            }
        });
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });
        binding.bSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = binding.etPhone.getText().toString();
                String password = binding.etPassword.getText().toString();
                // The regex alone accepts an empty string because of the *, so emptiness is
                // checked separately. For example "0912345678" passes, while "0912-345" fails
                // because '-' is not a digit.
                if (phone.isEmpty() || !phone.matches("^[0-9]*$")) {
                    binding.tvErrorPhone.setVisibility(View.VISIBLE);
                    binding.tvErrorPhone.setText(getString(R.string.error_msg, "請輸入正確的手機號碼"));
                } else if (password.isEmpty()) {
                    binding.tvErrorPhone.setVisibility(View.VISIBLE);
                    binding.tvErrorPhone.setText(getString(R.string.error_msg, "請輸入正確的密碼"));
                } else {
                    // The waiting dialog is shown before the request, and each callback hides it
                    // again.
                    WidgetUtils.showWaitingDialog(getChildFragmentManager(), null);
                    String token = PrefHelper.getFCMInstanceID(getContext());
                    WebController.getDataService(WebController.getService(mContext).login(phone, password, token), new WebController.HyundaiResponse<LoginDataModel>() {
                        @Override
                        public void onResponse(LoginDataModel loginData) {
                            // If the dialog is no longer attached when the response arrives,
                            // getChildFragmentManager would throw, so the callback returns early.
                            if (!isAdded()) return;
                            WidgetUtils.hideWaitingDialog(getChildFragmentManager());
                            // When the result is false the server's message is shown and the
                            // dialog stays open.
                            if (loginData.isResult()) {
                                // Tokens are saved before the listener runs, so the listener can
                                // already read them.
                                PrefHelper.setRefreshToken(mContext, loginData.getRefreshtoken());
                                PrefHelper.setjwtToken(mContext, loginData.getToken());
                                if (onAlertClickListener != null) {
                                    onAlertClickListener.onLoginSuccess();
                                }
                                dismissAllowingStateLoss();
                                EventBus.getDefault().post(new RefreshMemberInfoEvent());
                                // The fields are cleared after dismissing, so the shared instance
                                // opens empty when it is shown again.
                                binding.tvErrorPhone.setVisibility(View.GONE);
                                binding.tvError.setText("");
                                binding.etPhone.setText("");
                                binding.etPassword.setText("");
                            } else {
                                binding.tvError.setText(loginData.getMsg());
                            }
                        }

                        @Override
                        public void onError(int errorCode, String msg) {
                            // Same guard as in onResponse, for a request that fails after the
                            // dialog has gone.
                            if (!isAdded()) return;
                            WidgetUtils.hideWaitingDialog(getChildFragmentManager());
                            Log.d(TAG, "errorCode: " + errorCode + ", " + msg);
                            binding.tvError.setText(msg);
                        }
                    });
                }
            }
        });

        binding.tvStuffLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the staff login page in WebViewActivity, passing the title and the URL
                // under those extra keys.
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("BUNDLE_TITLE", "現代汽車");
                intent.putExtra("BUNDLE_DATA", "https://www.dealer-site.example/app/v23/sales/login.html");
                startActivity(intent);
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
        // requireNonNull throws when the fragment has no dialog, for example when it is used as an
        // embedded view.
        Window window = Objects.requireNonNull(getDialog()).getWindow();

        if (window != null) {
            //讓Status Bar 的字變黑色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // With LAYOUT_FULLSCREEN, a transparent status bar lets the dialog content show behind
            // it, and LIGHT_STATUS_BAR keeps its icons dark.
            window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared instance and the caller's listener are let go once the dialog is gone, so
        // they keep no closed screen in memory; a dialog recreated for a configuration change
        // keeps them.
        if (loginDialogFragment == this && !requireActivity().isChangingConfigurations()) {
            loginDialogFragment = null;
            onAlertClickListener = null;
        }
    }
}
