package com.valtanex.hyundai.view.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Spinner shown while a request runs. WidgetUtils.hideWaitingDialog dismisses it, and so does the
 * back key, as a plain progress dialog's does; a touch outside does not.
 */
public class WaitingDialogFragment extends DialogFragment {

    private static WaitingDialogFragment waitingDialogFragment;

    /**
     * Every caller passes null, and the dialog calls nothing on it.
     */
    public interface OnDialogListener {
    }

    /**
     * Shares one static instance, like the other dialogs, so a show while it is already added is
     * skipped by WidgetUtils.
     */
    public static WaitingDialogFragment newInstance(OnDialogListener onDialogListener) {
        if (waitingDialogFragment == null) {
            waitingDialogFragment = new WaitingDialogFragment();
        }
        return waitingDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    /**
     * A transparent window, so only the spinner shows over the dimmed screen.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new ProgressBar(inflater.getContext());
    }
}
