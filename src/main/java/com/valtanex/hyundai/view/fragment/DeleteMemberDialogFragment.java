/*
 * Full-screen dialog for deleting the member account. The user types a phone number, which must be
 * non-empty and all digits, then confirms in a nested message dialog before the delete request
 * goes out with the stored bearer token. A successful answer clears the field, calls the
 * listener's onSuccess and closes the dialog, while a failed answer or an error only shows a
 * toast. As in the other dialogs here, newInstance reuses one static instance and keeps the
 * listener in a static field, and onDestroy releases both unless the activity is only changing
 * configuration.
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
import com.valtanex.hyundai.databinding.DialogDeleteMemberBinding;
import com.valtanex.hyundai.helper.PrefHelper;
import com.valtanex.hyundai.model.BaseDataModel;
import com.valtanex.hyundai.network.WebController;
import com.valtanex.hyundai.view.widget.WidgetUtils;

import java.util.Objects;

public class DeleteMemberDialogFragment extends DialogFragment {
    private final static String TAG = DeleteMemberDialogFragment.class.getSimpleName();
    /**
     * While set, repeated newInstance calls return this same dialog object.
     */
    private static DeleteMemberDialogFragment deleteMemberDialogFragment;
    private DialogDeleteMemberBinding binding;
    private Context mContext;
    /**
     * Static and replaced on each newInstance call; it decides whether a successful delete closes
     * the dialog.
     */
    private static OnAlertClickListener onAlertClickListener;

    public static DeleteMemberDialogFragment newInstance(OnAlertClickListener onAlertClickListener) {
        DeleteMemberDialogFragment.onAlertClickListener = onAlertClickListener;
        if (deleteMemberDialogFragment == null) {
            deleteMemberDialogFragment = new DeleteMemberDialogFragment();
        }
        Bundle args = new Bundle();
        deleteMemberDialogFragment.setArguments(args);
        return deleteMemberDialogFragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        this.mContext = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; the full-screen style is what setStatusBar extends under the status bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DialogDeleteMemberBinding.inflate(inflater, container, false);

        binding.bSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String account = binding.etAccount.getText().toString();
                // The empty check is needed because the pattern uses *, which also matches an
                // empty string; for example "0912" passes, while "09-12" or "" shows the toast and
                // stops.
                if(account.isEmpty() || !account.matches("^[0-9]*$")){
                    Toast.makeText(mContext, "電話格式有誤", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Nothing is sent yet: the request waits for the confirm button of a child message
                // dialog, and cancel does nothing beyond that dialog closing itself.
                WidgetUtils.showCommonMessageDialog(getChildFragmentManager(), "最後提醒 !\n當您按下『確定刪除』後，帳號將無法復原，確定要刪除帳號 ?", "取消刪除", "確認刪除", new CommonMessageDialogFragment.OnDialogListener() {
                    @Override
                    public void onNegativeClick() {

                    }

                    @Override
                    public void onPositiveClick() {
                        // The waiting dialog uses the same child fragment manager as the message
                        // dialog and is hidden in both callbacks.
                        WidgetUtils.showWaitingDialog(getChildFragmentManager(), null);
                        // account was captured when submit was pressed, so the number sent is the
                        // one that passed the digit check, even if the field is edited while the
                        // confirmation is open.
                        WebController.getDataService(WebController.getService(getContext()).deleteMemberRequest("Bearer " + PrefHelper.getjwtToken(getContext()), account), new WebController.HyundaiResponse<BaseDataModel>() {
                            @Override
                            public void onResponse(BaseDataModel dataModel) {
                                WidgetUtils.hideWaitingDialog(getChildFragmentManager());
                                if(dataModel.isResult()){
                                    Toast.makeText(getContext(), "帳號已刪除", Toast.LENGTH_SHORT).show();

                                    // The field is cleared, the listener called and the dialog
                                    // closed only when a listener is set; with a null listener a
                                    // success shows the toast and the dialog stays open.
                                    if (onAlertClickListener != null) {
                                        binding.etAccount.setText("");
                                        onAlertClickListener.onSuccess();
                                        DeleteMemberDialogFragment.this.dismissAllowingStateLoss();
                                    }
                                }else if(dataModel.getMsg() != null){
                                    Toast.makeText(getContext(), dataModel.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(int errorCode, String errorMessage) {
                                WidgetUtils.hideWaitingDialog(getChildFragmentManager());
                                Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeleteMemberDialogFragment.this.dismissAllowingStateLoss();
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
        // requireNonNull throws if there is no dialog; it is called only from onResume, after the
        // dialog exists.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        if (window != null) {
            // Lays the content out behind the status bar with dark icons, then makes the bar
            // transparent.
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
        if (deleteMemberDialogFragment == this && !requireActivity().isChangingConfigurations()) {
            deleteMemberDialogFragment = null;
            onAlertClickListener = null;
        }
    }
}
