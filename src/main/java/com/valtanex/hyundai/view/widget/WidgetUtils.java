/*
 * Static helpers that open the app's dialog fragments on a given FragmentManager and close the
 * waiting dialog. Each show method builds a dialog through its newInstance factory, passing the
 * caller's listener and any strings through, then commits it with showNow under a fixed tag.
 * hideWaitingDialog depends on one of those tags: it looks up "WaitingDialog", so the string in
 * showWaitingDialog and the lookup must stay identical. Every method catches Exception and only
 * prints the stack trace, so a failed show or hide returns normally and the caller gets no signal.
 */
package com.valtanex.hyundai.view.widget;

import androidx.fragment.app.FragmentManager;

import com.valtanex.hyundai.view.fragment.BindingCarDialogFragment;
import com.valtanex.hyundai.view.fragment.ChangePasswordDialogFragment;
import com.valtanex.hyundai.view.fragment.CommonMessageDialogFragment;
import com.valtanex.hyundai.view.fragment.DeleteMemberDialogFragment;
import com.valtanex.hyundai.view.fragment.ForgotCodeDialogFragment;
import com.valtanex.hyundai.view.fragment.ForgotDialogFragment;
import com.valtanex.hyundai.view.fragment.LoginDialogFragment;
import com.valtanex.hyundai.view.fragment.RegisterDialogFragment;
import com.valtanex.hyundai.view.fragment.RemindUpdateMemberDialogFragment;
import com.valtanex.hyundai.view.fragment.ResetPasswordDialogFragment;
import com.valtanex.hyundai.view.fragment.UpdateMemberInfoDialogFragment;
import com.valtanex.hyundai.view.fragment.WaitingDialogFragment;

import java.util.Objects;

/**
 * Holds no state and has only static methods, so the FragmentManager passed in decides which
 * activity or fragment hosts each dialog.
 */
public class WidgetUtils {

    /**
     * Shows the login dialog under the tag "LoginDialog"; the listener is handed to
     * LoginDialogFragment.newInstance and receives whatever callbacks that fragment makes.
     */
    public static void showLoginDialog(FragmentManager fragmentManager, LoginDialogFragment.OnAlertClickListener onAlertClickListener) {
        try {
            LoginDialogFragment loginDialogFragment = LoginDialogFragment.newInstance(onAlertClickListener);
            // The guard skips showNow only when the instance returned by newInstance is already
            // visible or already added to a FragmentManager.
            if (!loginDialogFragment.isVisible() && !loginDialogFragment.isAdded()) {
                // showNow executes the transaction immediately instead of queuing it, so the
                // dialog is in the FragmentManager when this returns; it throws
                // IllegalStateException if the host has already saved its state, and the catch
                // below absorbs that.
                loginDialogFragment.showNow(fragmentManager, "LoginDialog");
            }
        } catch (Exception e) {
            // Any failure, including a null fragmentManager reaching showNow, ends here as a
            // printed stack trace while the method still returns normally.
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as showLoginDialog, under the tag "RegisterDialog".
     */
    public static void showRegisterDialog(FragmentManager fragmentManager, RegisterDialogFragment.OnAlertClickListener onAlertClick) {
        try {
            RegisterDialogFragment registerDialogFragment = RegisterDialogFragment.newInstance(onAlertClick);
            if (!registerDialogFragment.isVisible() && !registerDialogFragment.isAdded()) {
                registerDialogFragment.showNow(fragmentManager, "RegisterDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as showLoginDialog, under the tag "ForgotDialog".
     */
    public static void showForgotDialog(FragmentManager fragmentManager, ForgotDialogFragment.OnAlertClickListener onAlertClick) {
        try {
            ForgotDialogFragment forgotDialogFragment = ForgotDialogFragment.newInstance(onAlertClick);
            if (!forgotDialogFragment.isVisible() && !forgotDialogFragment.isAdded()) {
                forgotDialogFragment.showNow(fragmentManager, "ForgotDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as showLoginDialog, under the tag "ChangePasswordDialog".
     */
    public static void showChangePasswordDialog(FragmentManager fragmentManager, ChangePasswordDialogFragment.OnAlertClickListener onAlertClick) {
        try {
            ChangePasswordDialogFragment changePasswordDialogFragment = ChangePasswordDialogFragment.newInstance(onAlertClick);
            if (!changePasswordDialogFragment.isVisible() && !changePasswordDialogFragment.isAdded()) {
                changePasswordDialogFragment.showNow(fragmentManager, "ChangePasswordDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as showLoginDialog, under the tag "DeleteMemberDialog".
     */
    public static void showDeleteMemberDialog(FragmentManager fragmentManager, DeleteMemberDialogFragment.OnAlertClickListener onAlertClickListener) {
        try {
            DeleteMemberDialogFragment deleteMemberDialogFragment = DeleteMemberDialogFragment.newInstance(onAlertClickListener);
            if (!deleteMemberDialogFragment.isVisible() && !deleteMemberDialogFragment.isAdded()) {
                deleteMemberDialogFragment.showNow(fragmentManager, "DeleteMemberDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as showLoginDialog, under the tag "BindingCarDialog".
     */
    public static void showBindingCarDialog(FragmentManager fragmentManager, BindingCarDialogFragment.OnAlertClickListener onAlertClickListener) {
        try {
            BindingCarDialogFragment bindingCarDialogFragment = BindingCarDialogFragment.newInstance(onAlertClickListener);
            if (!bindingCarDialogFragment.isVisible() && !bindingCarDialogFragment.isAdded()) {
                bindingCarDialogFragment.showNow(fragmentManager, "BindingCarDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like showLoginDialog but also forwards account to ForgotCodeDialogFragment.newInstance,
     * under the tag "ForgotCodeDialog".
     */
    public static void showForgotCodeDialog(FragmentManager fragmentManager, String account, ForgotCodeDialogFragment.OnAlertClickListener onAlertClickListener) {
        try {
            ForgotCodeDialogFragment forgotCodeDialogFragment = ForgotCodeDialogFragment.newInstance(account, onAlertClickListener);
            if (!forgotCodeDialogFragment.isVisible() && !forgotCodeDialogFragment.isAdded()) {
                forgotCodeDialogFragment.showNow(fragmentManager, "ForgotCodeDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * code and phone are forwarded as given; this method does not check them.
     */
    public static void showResetPasswordDialog(FragmentManager fragmentManager, String code, String phone, ResetPasswordDialogFragment.OnAlertClickListener onAlertClickListener) {
        try {
            ResetPasswordDialogFragment resetPasswordDialogFragment = ResetPasswordDialogFragment.newInstance(code, phone, onAlertClickListener);
            if (!resetPasswordDialogFragment.isVisible() && !resetPasswordDialogFragment.isAdded()) {
                // Committed under the tag "ResetPasswordDialog".
                resetPasswordDialogFragment.showNow(fragmentManager, "ResetPasswordDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the waiting dialog under the tag "WaitingDialog", which is the only way
     * hideWaitingDialog can later find it.
     */
    public static void showWaitingDialog(FragmentManager fragmentManager, WaitingDialogFragment.OnDialogListener onDialogListener) {
        try {
            WaitingDialogFragment waitingDialogFragment = WaitingDialogFragment.newInstance(onDialogListener);
            if (!waitingDialogFragment.isVisible() && !waitingDialogFragment.isAdded()) {
                // The tag here must match the literal in hideWaitingDialog; changing one without
                // the other leaves the waiting dialog on screen after hide is called.
                waitingDialogFragment.showNow(fragmentManager, "WaitingDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the fragment tagged "WaitingDialog" if one is present; a null fragmentManager or
     * no fragment under that tag makes the call a no-op.
     */
    public static void hideWaitingDialog(FragmentManager fragmentManager) {
        try {
            // The lookup runs twice, once to test and once to cast, with requireNonNull guarding
            // the second. If the tagged fragment is not a WaitingDialogFragment the cast throws
            // ClassCastException, which is caught below. dismissAllowingStateLoss lets the
            // dismissal commit even after the host has saved state, where a plain dismiss would
            // throw.
            if (fragmentManager != null && fragmentManager.findFragmentByTag("WaitingDialog") != null) {
                ((WaitingDialogFragment) Objects.requireNonNull(fragmentManager.findFragmentByTag("WaitingDialog"))).dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            // Failures are only printed, so the caller cannot tell whether the waiting dialog was
            // actually closed.
            e.printStackTrace();
        }

    }

    /**
     * content, cancel and confirm are forwarded unchanged to CommonMessageDialogFragment.
     */
    public static void showCommonMessageDialog(FragmentManager fragmentManager, String content, String cancel, String confirm, CommonMessageDialogFragment.OnDialogListener onDialogListener) {
        try {
            // The listener type here is OnDialogListener rather than OnAlertClickListener, and the
            // dialog is committed under the tag "CommonMessageDialog".
            CommonMessageDialogFragment commonMessageDialogFragment = CommonMessageDialogFragment.newInstance(content, cancel, confirm, onDialogListener);
            if (!commonMessageDialogFragment.isVisible() && !commonMessageDialogFragment.isAdded()) {
                commonMessageDialogFragment.showNow(fragmentManager, "CommonMessageDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * idNumber and plate are passed to the dialog as given, without null or format checks.
     */
    public static void showUpdateMemberInfoDialog(FragmentManager fragmentManager, String idNumber, String plate, UpdateMemberInfoDialogFragment.OnAlertClickListener onAlertClickListener) {
        try {
            UpdateMemberInfoDialogFragment updateMemberInfoDialogFragment = UpdateMemberInfoDialogFragment.newInstance(idNumber, plate, onAlertClickListener);
            if (!updateMemberInfoDialogFragment.isVisible() && !updateMemberInfoDialogFragment.isAdded()) {
                // Committed under the tag "UpdateMemberInfoDialog".
                updateMemberInfoDialogFragment.showNow(fragmentManager, "UpdateMemberInfoDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as showLoginDialog, under the tag "RemindUpdateMemberDialog".
     */
    public static void showRemindUpdateMemberDialog(FragmentManager fragmentManager, RemindUpdateMemberDialogFragment.OnAlertClickListener onAlertClickListener) {
        try {
            RemindUpdateMemberDialogFragment remindUpdateMemberDialogFragment = RemindUpdateMemberDialogFragment.newInstance(onAlertClickListener);
            if (!remindUpdateMemberDialogFragment.isVisible() && !remindUpdateMemberDialogFragment.isAdded()) {
                remindUpdateMemberDialogFragment.showNow(fragmentManager, "RemindUpdateMemberDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
