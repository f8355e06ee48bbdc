/*
 * Shows a full-screen dialog that texts a verification code to a phone number, blocks resending
 * during a countdown, and sends the code the user types to the server for checking. newInstance
 * stores one shared instance and the caller's listener in static fields and passes the phone in
 * the arguments. onCreateView reads the phone, shows it masked and asks the server to send an SMS
 * right away. The seconds in the reply drive a CountDownTimer; when it ends or the send fails, the
 * resend button turns blue and clickable. Submitting posts the code with the phone; an accepted
 * code dismisses the dialog and is handed to the listener.
 */
package com.valtanex.hyundai.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.valtanex.hyundai.R;
import com.valtanex.hyundai.databinding.DialogCodeBinding;
import com.valtanex.hyundai.model.BaseDataModel;
import com.valtanex.hyundai.model.SendSignupSmsDataModel;
import com.valtanex.hyundai.network.WebController;
import com.valtanex.hyundai.utils.Util;
import com.valtanex.hyundai.view.widget.WidgetUtils;

import org.jetbrains.annotations.NotNull;

import java.util.Objects;

public class RegisterCodeDialogFragment extends DialogFragment {
    private static final String TAG = "ForgotCodeDialogFragment";
    private static final String BUNDLE_PHONE = "BUNDLE_PHONE";
    /**
     * Each newInstance call returns this same object with fresh arguments; onDestroy clears it.
     */
    private static RegisterCodeDialogFragment registerCodeDialogFragment;
    /**
     * Replaced on every newInstance call, so only the latest caller is told of success; onDestroy
     * clears it.
     */
    private static OnAlertClickListener onAlertClickListener;
    private DialogCodeBinding binding;
    private String phone;
    private Context mContext;
    /**
     * Set by nowTick and cancelled in onDetach so its callbacks stop touching the binding once the
     * fragment is detached.
     */
    private CountDownTimer countDownTimer;

    public static RegisterCodeDialogFragment newInstance(String phone, OnAlertClickListener listener) {
        onAlertClickListener = listener;
        if (registerCodeDialogFragment == null) {
            registerCodeDialogFragment = new RegisterCodeDialogFragment();
        }

        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_PHONE, phone);
        registerCodeDialogFragment.setArguments(bundle);
        return registerCodeDialogFragment;
    }

    @Override
    public void onAttach(@NonNull @NotNull Context context) {
        // Kept for the toasts shown from network callbacks.
        mContext = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is created, for the full-screen style to
        // apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DialogCodeBinding.inflate(inflater, container, false);
        if (getArguments() != null) {
            phone = getArguments().getString(BUNDLE_PHONE);
            // The masking call gets 2 and length minus 3; for a 10-digit number that is 2 and 7.
            binding.tvDesc1.setText(String.format("認證碼\n認證碼已發送到手機%s", Util.hiddenData(phone, 2, phone.length() - 3)));
        }

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        binding.tvMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        binding.bSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPwdCaptchaCheck(binding.etCode.getText().toString());
            }
        });

        // Resend starts grey and unclickable until the first SMS reply decides whether a countdown
        // runs.
        binding.tvMail.setOnClickListener(null);
        binding.tvMail.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.grey_btn));
        // A new SMS is requested every time the view is created.
        sendSignupSms();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs in onResume because the dialog window exists by then; content is drawn under a
        // transparent status bar with dark icons.
        setStatusBar();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void setStatusBar() {
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        if (window != null) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    private void sendSignupSms() {
        WidgetUtils.showWaitingDialog(getChildFragmentManager(), null);
        WebController.getDataService(WebController.getService(getContext()).sendSignupSms(phone),
                new WebController.HyundaiResponse<SendSignupSmsDataModel>() {
                    @Override
                    public void onResponse(SendSignupSmsDataModel model) {
                        // Replies can arrive after the dialog is gone; without this check
                        // getChildFragmentManager and the binding would be used on a detached
                        // fragment.
                        if (!isAdded()) return;
                        WidgetUtils.hideWaitingDialog(getChildFragmentManager());
                        if (model.isResult()) {
                            nowTick(model.getSeconds());
                        } else {
                            // A refused send that still reports seconds starts the countdown
                            // anyway, keeping resend locked for that time. Only a refusal with 0
                            // or fewer seconds shows the message and unlocks resend at once.
                            if (model.getSeconds() > 0) {
                                nowTick(model.getSeconds());
                            } else {
                                Toast.makeText(mContext, model.getMsg(), Toast.LENGTH_SHORT).show();
                                nowFinishTick();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (!isAdded()) return;
                        Log.d(TAG, message);
                        WidgetUtils.hideWaitingDialog(getChildFragmentManager());
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                        // A failed request unlocks resend at once so the user can try again.
                        nowFinishTick();
                    }
                });
    }

    private void resetPwdCaptchaCheck(String verification) {
        WidgetUtils.showWaitingDialog(getChildFragmentManager(), null);
        // The typed code and the stored phone go to the server together.
        WebController.getDataService(WebController.getService(getContext()).resetPwdCaptchaCheck(verification, phone),
                new WebController.HyundaiResponse<BaseDataModel>() {
                    @Override
                    public void onResponse(BaseDataModel model) {
                        if (!isAdded()) return;
                        WidgetUtils.hideWaitingDialog(getChildFragmentManager());
                        // Without a listener only the waiting dialog is hidden. The empty-code
                        // check runs only after the server replies, so an empty field still sends
                        // a request and then shows a toast asking for the code.
                        if (onAlertClickListener != null) {
                            if (!binding.etCode.getText().toString().isEmpty()) {
                                if (model.isResult()) {
                                    // Dismissing first still leaves the binding readable, so the
                                    // code passed to onSuccess is taken from the field after the
                                    // dialog closes.
                                    dismissAllowingStateLoss();
                                    onAlertClickListener.onSuccess(binding.etCode.getText().toString());
                                } else {
                                    Toast.makeText(mContext, model.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(mContext, "尚未填入驗證碼", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (!isAdded()) return;
                        Log.d(TAG, message);
                        WidgetUtils.hideWaitingDialog(getChildFragmentManager());
                        // On an error the dialog stays open so the user can submit again.
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void nowTick(int second) {
        binding.tvMail.setOnClickListener(null);
        binding.tvMail.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.grey_btn));
        // The long multiply keeps large second counts from overflowing an int. With 60 seconds the
        // timer runs 60000 ms and ticks about once per 1000 ms. Integer division truncates, so
        // 59987 ms left shows as 59.
        countDownTimer = new CountDownTimer(second * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.tvDesc2.setTextColor(getResources().getColor(R.color.red));
                binding.tvDesc2.setText(millisUntilFinished / 1000 + "");
                // Resend is locked again on every tick, so it stays disabled for the whole
                // countdown.
                binding.tvMail.setOnClickListener(null);
                binding.tvMail.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.grey_btn));
            }

            @Override
            public void onFinish() {
                // The label ends at 0 in grey, and then resend is unlocked.
                binding.tvDesc2.setText("0");
                binding.tvDesc2.setTextColor(getResources().getColor(R.color.grey2));
                nowFinishTick();
            }
        }.start();
    }

    /**
     * Unlocks resend. A click sends a new SMS, and its reply starts the next countdown through
     * nowTick, which assigns a new timer to countDownTimer.
     */
    private void nowFinishTick() {
        binding.tvMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSignupSms();
            }
        });
        binding.tvMail.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.blue_btn));
    }

    /**
     * Called only after the server accepts the code, with the text taken from the code field.
     */
    public interface OnAlertClickListener {
        void onSuccess(String code);
    }
    

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared instance and the caller's listener are let go once the dialog is gone, so
        // they keep no closed screen in memory; a dialog recreated for a configuration change
        // keeps them.
        if (registerCodeDialogFragment == this && !requireActivity().isChangingConfigurations()) {
            registerCodeDialogFragment = null;
            onAlertClickListener = null;
        }
    }
}
