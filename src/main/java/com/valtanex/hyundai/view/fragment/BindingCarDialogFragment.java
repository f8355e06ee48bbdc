/*
 * Full-screen dialog where the user binds a car by entering a plate number and an ID or company
 * number. newInstance reuses one static instance and stores a static success listener.
 * onCreateView wires back and cancel to dismiss the dialog. On submit it checks the two fields and
 * sends bindCar with the stored JWT token. A successful reply clears the form, shows the cancel
 * button and calls the listener. Code 402 shows the server message, and other failures lead
 * through a chain of dialogs to a member data update, after which this dialog closes and the
 * listener runs. onDestroy releases the shared instance and listener.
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
import com.valtanex.hyundai.databinding.DialogBindingCarBinding;
import com.valtanex.hyundai.helper.PrefHelper;
import com.valtanex.hyundai.model.BindCarDataModel;
import com.valtanex.hyundai.network.WebController;
import com.valtanex.hyundai.view.widget.WidgetUtils;

import java.util.Objects;

public class BindingCarDialogFragment extends DialogFragment {

    private static final String TAG = "BindingCarDialogFragment";

    private Context mContext;
    /**
     * One instance is shared: newInstance builds it only when the field is null, so repeated calls
     * return the same object until onDestroy clears the field.
     */
    private static BindingCarDialogFragment bindingCarDialogFragment;
    private DialogBindingCarBinding binding;
    /**
     * Each newInstance call overwrites this, even when the existing instance is reused.
     */
    private static OnAlertClickListener onAlertClickListener;

    public static BindingCarDialogFragment newInstance(OnAlertClickListener onAlertClickListener) {
        BindingCarDialogFragment.onAlertClickListener = onAlertClickListener;
        if (bindingCarDialogFragment == null) bindingCarDialogFragment = new BindingCarDialogFragment();
        Bundle args = new Bundle();
        bindingCarDialogFragment.setArguments(args);
        return bindingCarDialogFragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Kept for the Toasts raised from the click handler and the network callbacks.
        mContext = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, so that the no-title flag and the style
        // apply to it.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = DialogBindingCarBinding.inflate(inflater, container, false);
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });

        binding.tvDesc1.setText("請填寫您的車牌號碼及身分證字號/統一\n編號及可綁定您的愛車，使用更多服務");
        // Hidden until a binding succeeds; after that it serves as the way to close the dialog.
        binding.bCancel.setVisibility(View.GONE);
        binding.bSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Captured as final so the nested callbacks below can pass the submitted values to
                // the member update dialog.
                final String plate = binding.etPlate.getText().toString();
                final String id = binding.etId.getText().toString();
                // Checks run in order: empty plate, plate without a hyphen, empty ID. The first
                // failure shows a Toast and stops, so "ABC1234" is rejected and "ABC-1234" passes
                // to the ID check.
                if (plate.isEmpty()) {
                    Toast.makeText(mContext, "請輸入車牌號碼", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!plate.contains("-")) {
                    Toast.makeText(mContext, getString(R.string.input_full_plate), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (id.isEmpty()) {
                    Toast.makeText(mContext, "請輸入身分證字號或統一編號", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Shown in the child manager, and every callback below hides it first.
                WidgetUtils.showWaitingDialog(getChildFragmentManager(), null);
                // The token is passed here exactly as stored, with no prefix added.
                WebController.getDataService(WebController.getService(requireContext())
                        .bindCar(PrefHelper.getjwtToken(requireContext()), plate, id), new WebController.HyundaiResponse<BindCarDataModel>() {
                    @Override
                    public void onResponse(final BindCarDataModel bindCarDataModel) {
                        WidgetUtils.hideWaitingDialog(getChildFragmentManager());
                        if (bindCarDataModel.isResult()) {
                            binding.etPlate.setText("");
                            binding.etId.setText("");

                            Toast.makeText(mContext, "已完成車牌綁定", Toast.LENGTH_SHORT).show();
                            // The success text and the cancel button appear only when a listener
                            // is set.
                            if (onAlertClickListener != null) {
                                binding.tvDesc1.setText("恭喜您完成愛車綁定！");
                                binding.bCancel.setVisibility(View.VISIBLE);
                                onAlertClickListener.onSuccess();
                            }
                        } else {
                            // 402 is boxed to an Integer for equals, so this matches only when the
                            // response code is an Integer equal to 402.
                            if (bindCarDataModel.getResponseCode().equals(402)) {
                                Toast.makeText(mContext, bindCarDataModel.getMsg(), Toast.LENGTH_SHORT).show();
                            } else {
                                // The fields still hold the submitted values, because only success
                                // clears them. The positive action opens the reminder dialog and
                                // then the update dialog with the captured ID and plate. The
                                // negative action does nothing and leaves the form for another
                                // try.
                                WidgetUtils.showCommonMessageDialog(
                                        getChildFragmentManager(),
                                        getString(R.string.binding_error_message,
                                                binding.etPlate.getText().toString(),
                                                binding.etId.getText().toString()
                                        ),
                                        "重新輸入",
                                        "車主資料更新",
                                        new CommonMessageDialogFragment.OnDialogListener() {
                                            @Override
                                            public void onPositiveClick() {

                                                WidgetUtils.showRemindUpdateMemberDialog(
                                                        getChildFragmentManager(),
                                                        new RemindUpdateMemberDialogFragment.OnAlertClickListener() {
                                                            @Override
                                                            public void onSuccess() {

                                                                WidgetUtils.showUpdateMemberInfoDialog(
                                                                        getChildFragmentManager(),
                                                                        id,
                                                                        plate,
                                                                        new UpdateMemberInfoDialogFragment.OnAlertClickListener() {
                                                                            @Override
                                                                            public void onSuccess() {
                                                                                // After the member update succeeds, the form is
                                                                                // cleared, this dialog closes and the caller's
                                                                                // listener runs as it would after a direct binding.
                                                                                binding.etPlate.setText("");
                                                                                binding.etId.setText("");
                                                                                dismissAllowingStateLoss();
                                                                                if (onAlertClickListener != null) {
                                                                                    onAlertClickListener.onSuccess();
                                                                                }
                                                                            }
                                                                        });
                                                            }
                                                        });
                                            }

                                            @Override
                                            public void onNegativeClick() {
                                            }
                                        }
                                );
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // A transport failure only hides the waiting dialog, logs the message and
                        // shows it, leaving the form as typed.
                        WidgetUtils.hideWaitingDialog(getChildFragmentManager());
                        Log.d(TAG, message);
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        binding.bCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Done in onResume because the dialog's window exists by then.
        setStatusBar();

        // The form is emptied each time the dialog resumes.
        binding.etPlate.setText("");
        binding.etId.setText("");
    }

    private void setStatusBar() {

        // requireNonNull throws if the fragment has no dialog, and a dialog without a window
        // leaves the bars unchanged.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        if (window == null) return;

        // The light status bar flag gives dark status bar icons, and the layout fullscreen flag
        // lets content draw under the bar. The transparent colour below takes effect only with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Called after a binding succeeds, whether directly or through the member update path.
     */
    public interface OnAlertClickListener {
        void onSuccess();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared instance and the caller's listener are let go once the dialog is gone, so
        // they keep no closed screen in memory; a dialog recreated for a configuration change
        // keeps them.
        if (bindingCarDialogFragment == this && !requireActivity().isChangingConfigurations()) {
            bindingCarDialogFragment = null;
            onAlertClickListener = null;
        }
    }
}
