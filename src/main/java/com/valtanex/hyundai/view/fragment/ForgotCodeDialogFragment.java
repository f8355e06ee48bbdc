/*
 * Full-screen dialog for the forgot-password verification code step. When it builds its view it
 * reads the phone number from the arguments, shows it partly hidden, and at once asks the server
 * to send a code. A CountDownTimer then counts down the seconds the server returns, and the resend
 * button stays grey with no listener until the countdown finishes. Submitting sends the typed code
 * and the phone for checking, and on success the dialog closes and hands the code to the listener.
 * The static instance and listener are released in onDestroy, and the timer is cancelled in
 * onDetach.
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
import com.valtanex.hyundai.model.ForgetPwdDataModel;
import com.valtanex.hyundai.network.WebController;
import com.valtanex.hyundai.utils.Util;
import com.valtanex.hyundai.view.widget.WidgetUtils;

import java.util.Objects;

public class ForgotCodeDialogFragment extends DialogFragment {
    private final static String TAG = ForgotCodeDialogFragment.class.getSimpleName();
    /**
     * While set, newInstance returns this same object, with new arguments and a new listener on
     * each call.
     */
    private static ForgotCodeDialogFragment forgotCodeDialogFragment;
    private DialogCodeBinding binding;
    private static final String BUNDLE_PHONE = "BUNDLE_PHONE";
    private Context mContext;
    private static OnAlertClickListener onAlertClickListener;
    /**
     * Holds the most recently started countdown, which onDetach cancels.
     */
    private CountDownTimer countDownTimer;
    /**
     * Read from the arguments in onCreateView before forgetPwd first runs; both requests send it.
     */
    private String phone;

    public static ForgotCodeDialogFragment newInstance(String phone, OnAlertClickListener onAlertClickListener) {
        ForgotCodeDialogFragment.onAlertClickListener = onAlertClickListener;
        if (forgotCodeDialogFragment == null) {
            forgotCodeDialogFragment = new ForgotCodeDialogFragment();
        }
        Bundle args = new Bundle();
        // Kept in the arguments so the number is still there if the fragment is recreated.
        args.putString(BUNDLE_PHONE, phone);
        forgotCodeDialogFragment.setArguments(args);
        return forgotCodeDialogFragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        this.mContext = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DialogCodeBinding.inflate(inflater, container, false);

        if (getArguments() != null) {
            Bundle bundle = getArguments();
            // phone must be non-null here because its length is used on the next line; for a
            // 10-character number the bounds passed to hiddenData are 2 and 7.
            phone = bundle.getString(BUNDLE_PHONE);
            binding.tvDesc1.setText(String.format("認證碼\n認證碼已發送到手機%s", Util.hiddenData(phone, 2, phone.length() - 3)));

        }

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgotCodeDialogFragment.this.dismissAllowingStateLoss();
            }
        });

        // This listener is replaced with null further down, before the view is returned.
        binding.tvMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        binding.bSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPwdCaptchaCheck(binding.etCode.getText().toString());
            }
        });

        //disable resend currently.
        binding.tvMail.setOnClickListener(null);
        binding.tvMail.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.grey_btn));
        // The first code request goes out as soon as the view is built, so opening the dialog is
        // itself the first send.
        forgetPwd();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        setStatusBar();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancelling here stops onTick and onFinish from touching the binding and resources after
        // the fragment has left its activity.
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

    /**
     * Asks the server to send a code to phone. A true result or a positive seconds value both show
     * the confirmation dialog and start the countdown from getSeconds; otherwise the server
     * message is shown and resend is enabled at once. For example, result false with seconds 45
     * still counts down from 45.
     */
    private void forgetPwd() {
        WidgetUtils.showWaitingDialog(getChildFragmentManager(), null);
        WebController.getDataService(WebController.getService(getContext()).forgetPwd(phone), new WebController.HyundaiResponse<ForgetPwdDataModel>() {
            @Override
            public void onResponse(ForgetPwdDataModel dataModel) {
                WidgetUtils.hideWaitingDialog(getChildFragmentManager());
                if (dataModel.isResult()) {
                    WidgetUtils.showCommonMessageDialog(getChildFragmentManager(), "認證碼已發送", null, "確認", new CommonMessageDialogFragment.OnDialogListener() {
                        @Override
                        public void onNegativeClick() {

                        }

                        @Override
                        public void onPositiveClick() {

                        }
                    });
                    nowTick(dataModel.getSeconds());
                }else if(dataModel.getSeconds() > 0){
                    WidgetUtils.showCommonMessageDialog(getChildFragmentManager(), "認證碼已發送", null, "確認", new CommonMessageDialogFragment.OnDialogListener() {
                        @Override
                        public void onNegativeClick() {

                        }

                        @Override
                        public void onPositiveClick() {

                        }
                    });
                    nowTick(dataModel.getSeconds());
                } else {
                    Toast.makeText(mContext, dataModel.getMsg(), Toast.LENGTH_SHORT).show();
                    nowFinishTick();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                WidgetUtils.hideWaitingDialog(getChildFragmentManager());
                Log.d(TAG, errorMsg);
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                // An error also turns resend back on, so the user can retry without reopening the
                // dialog.
                nowFinishTick();
            }
        });
    }

    /**
     * Checks the typed code against phone. The answer is acted on only while a listener is set,
     * and the code field is read again at that moment: if it is empty a toast is shown; otherwise
     * a true result closes the dialog and passes the field text to onSuccess, and a false result
     * shows the server message when there is one.
     */
    private void resetPwdCaptchaCheck(String code) {
        WidgetUtils.showWaitingDialog(getChildFragmentManager(), null);
        WebController.getDataService(WebController.getService(getContext()).resetPwdCaptchaCheck(code, phone), new WebController.HyundaiResponse<BaseDataModel>() {
            @Override
            public void onResponse(BaseDataModel dataModel) {
                WidgetUtils.hideWaitingDialog(getChildFragmentManager());
                if (onAlertClickListener != null) {
                    if(!binding.etCode.getText().toString().isEmpty()){
                        if (dataModel.isResult()) {
                            // The dismiss is requested before the listener runs, so the next step
                            // the listener opens comes after this dialog's close has been queued.
                            ForgotCodeDialogFragment.this.dismissAllowingStateLoss();
                            onAlertClickListener.onSuccess(binding.etCode.getText().toString());
                        } else if (dataModel.getMsg() != null) {
                            Toast.makeText(mContext, dataModel.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(mContext, "尚未填入驗證碼",Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                WidgetUtils.hideWaitingDialog(getChildFragmentManager());
                Log.d(TAG, errorMsg);
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Disables resend and starts a countdown of the given seconds with one tick per second; for 60
     * the total is 60000 ms. Integer division shows whole seconds left, so 42700 ms shows 42, in
     * red. Each tick keeps resend disabled, and onFinish shows 0 in grey and enables it.
     */
    private void nowTick(int seconds) {
        binding.tvMail.setOnClickListener(null);
        binding.tvMail.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.grey_btn));

        countDownTimer = new CountDownTimer(seconds * 1000L, 1000L) {
            public void onTick(long millisUntilFinished) {
                binding.tvDesc2.setTextColor(getResources().getColor(R.color.red));
                binding.tvDesc2.setText("" + millisUntilFinished / 1000L);

                binding.tvMail.setOnClickListener(null);
                binding.tvMail.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.grey_btn));
            }

            public void onFinish() {
                binding.tvDesc2.setText("0");
                binding.tvDesc2.setTextColor(getResources().getColor(R.color.grey2));
                nowFinishTick();
            }
        }.start();
    }

    /**
     * Turns resend back on with a blue background and a click that runs forgetPwd again, which
     * restarts the whole cycle of sending and counting down.
     */
    private void nowFinishTick(){
        binding.tvMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forgetPwd();
            }
        });
        binding.tvMail.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.blue_btn));
    }

    public interface OnAlertClickListener {
        /**
         * Receives the code the server accepted, as read from the input field when the answer
         * arrived.
         */
        void onSuccess(String code);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared instance and the caller's listener are let go once the dialog is gone, so
        // they keep no closed screen in memory; a dialog recreated for a configuration change
        // keeps them.
        if (forgotCodeDialogFragment == this && !requireActivity().isChangingConfigurations()) {
            forgotCodeDialogFragment = null;
            onAlertClickListener = null;
        }
    }
}
