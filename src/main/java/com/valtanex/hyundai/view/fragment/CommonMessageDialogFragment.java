/*
 * Reusable message dialog with optional content text and optional cancel and confirm buttons, each
 * shown only when its string is non-null. newInstance stores the three strings in the arguments
 * Bundle and the listener in a static field, reusing one static instance between calls.
 * onCreateView reads that Bundle to set texts and visibility. Either button calls its listener
 * method and then dismisses the dialog. onDestroy releases the shared instance and listener unless
 * the activity is only changing configuration.
 */
package com.valtanex.hyundai.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.valtanex.hyundai.R;
import com.valtanex.hyundai.databinding.DialogCommonMessageBinding;

public class CommonMessageDialogFragment extends DialogFragment {
    private final static String TAG = CommonMessageDialogFragment.class.getSimpleName();

    /**
     * While set, newInstance reuses this object, so each call overwrites the same dialog's
     * arguments and listener rather than creating another one.
     */
    private static CommonMessageDialogFragment commonMessageDialogFragment;

    private DialogCommonMessageBinding binding;
    private static final String BUNDLE_CONTENT = "BUNDLE_CONTENT";
    private static final String BUNDLE_CANCEL = "BUNDLE_CANCEL";
    private static final String BUNDLE_CONFIRM = "BUNDLE_CONFIRM";
    private Context mContext;
    /**
     * Static and shared by every caller of newInstance: the last listener passed wins, and with
     * null both buttons just close the dialog.
     */
    private static OnDialogListener onDialogListener;

    public static CommonMessageDialogFragment newInstance(String content, String cancel, String confirm, OnDialogListener onDialogListener) {
        CommonMessageDialogFragment.onDialogListener = onDialogListener;
        if (commonMessageDialogFragment == null) {
            commonMessageDialogFragment = new CommonMessageDialogFragment();
        }
        Bundle args = new Bundle();
        // A null string is stored as null, and onCreateView reads that as "hide this part"; for
        // example, passing null as cancel, as the code dialog in this package does, leaves only
        // the confirm button.
        args.putString(BUNDLE_CONTENT, content);
        args.putString(BUNDLE_CANCEL, cancel);
        args.putString(BUNDLE_CONFIRM, confirm);
        commonMessageDialogFragment.setArguments(args);
        return commonMessageDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the base_dialog style with no title, not the full-screen style of the other dialogs
        // here.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.base_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogCommonMessageBinding.inflate(inflater, container, false);

        // Without arguments nothing is filled in, and neither button gets a click listener.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            if(bundle.getString(BUNDLE_CONTENT) != null){
                binding.tvContent.setVisibility(View.VISIBLE);
                binding.tvContent.setText(bundle.getString(BUNDLE_CONTENT));
            }else {
                binding.tvContent.setVisibility(View.GONE);
            }

            if (bundle.getString(BUNDLE_CONTENT) != null) {
                binding.tvContent.setVisibility(View.VISIBLE);
                binding.tvContent.setText(bundle.getString(BUNDLE_CONTENT));
            } else {
                binding.tvContent.setVisibility(View.GONE);
            }

            // The whole rlCancel container is hidden, not just its text, so no empty tap area is
            // left behind.
            if (bundle.getString(BUNDLE_CANCEL) != null) {
                binding.tvCancel.setText(bundle.getString(BUNDLE_CANCEL));
                binding.rlCancel.setVisibility(View.VISIBLE);
            } else {
                binding.rlCancel.setVisibility(View.GONE);
            }

            if (bundle.getString(BUNDLE_CONFIRM) != null) {
                binding.tvConfirm.setText(bundle.getString(BUNDLE_CONFIRM));
                binding.rlConfirm.setVisibility(View.VISIBLE);
            } else {
                binding.rlConfirm.setVisibility(View.GONE);
            }

            binding.rlCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is called before the dismiss request, and the dialog closes
                    // whether or not a listener is set.
                    if (onDialogListener != null) {
                        onDialogListener.onNegativeClick();
                    }
                    CommonMessageDialogFragment.this.dismissAllowingStateLoss();
                }
            });

            binding.rlConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDialogListener != null) {
                        onDialogListener.onPositiveClick();
                    }
                    CommonMessageDialogFragment.this.dismissAllowingStateLoss();
                }
            });
        }

        return binding.getRoot();
    }

    public interface OnDialogListener {
        void onNegativeClick();
        void onPositiveClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared instance and the caller's listener are let go once the dialog is gone, so
        // they keep no closed screen in memory; a dialog recreated for a configuration change
        // keeps them.
        if (commonMessageDialogFragment == this && !requireActivity().isChangingConfigurations()) {
            commonMessageDialogFragment = null;
            onDialogListener = null;
        }
    }
}
