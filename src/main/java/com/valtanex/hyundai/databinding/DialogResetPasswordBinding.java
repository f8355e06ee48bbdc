/*
 * Holds typed references to the twelve child views of the dialog_reset_password layout: two text
 * fields with an image and a title beside each, plus a header, a back image and a submit button.
 * Both inflate overloads inflate the layout and pass its root to bind. bind looks up every child
 * by id in a fixed order and builds the instance through the private constructor. If any child is
 * absent, bind throws a NullPointerException naming the first missing id, so no half-filled
 * binding escapes. The root is cast to RelativeLayout, so the layout must have one at its top.
 */
package com.valtanex.hyundai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtanex.hyundai.R;

/**
 * Instances are immutable, and every field refers to a view inside the tree that getRoot returns.
 * That tree holds the views, so the binding lives only as long as those views are wanted.
 */
public final class DialogResetPasswordBinding implements ViewBinding {
  /**
   * This is the top view of the inflated layout. It is kept private, and the ViewBinding interface
   * exposes it through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button bSubmit;

  /**
   * The two EditText fields are separate views found by separate ids. Nothing here links their
   * contents or compares them.
   */
  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etRepeatPassword;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNewPasswordEye;

  @NonNull
  public final ImageView ivRepeatPasswordEye;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlNewPassword;

  @NonNull
  public final RelativeLayout rlRepeatPassword;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvNewPasswordTitle;

  @NonNull
  public final TextView tvRepeatPasswordTitle;

  private DialogResetPasswordBinding(@NonNull RelativeLayout rootView, @NonNull Button bSubmit,
      @NonNull EditText etNewPassword, @NonNull EditText etRepeatPassword,
      @NonNull ImageView ivBack, @NonNull ImageView ivNewPasswordEye,
      @NonNull ImageView ivRepeatPasswordEye, @NonNull RelativeLayout rlHeader,
      @NonNull RelativeLayout rlNewPassword, @NonNull RelativeLayout rlRepeatPassword,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvNewPasswordTitle,
      @NonNull TextView tvRepeatPasswordTitle) {
    this.rootView = rootView;
    this.bSubmit = bSubmit;
    this.etNewPassword = etNewPassword;
    this.etRepeatPassword = etRepeatPassword;
    this.ivBack = ivBack;
    this.ivNewPasswordEye = ivNewPasswordEye;
    this.ivRepeatPasswordEye = ivRepeatPasswordEye;
    this.rlHeader = rlHeader;
    this.rlNewPassword = rlNewPassword;
    this.rlRepeatPassword = rlRepeatPassword;
    this.rlTitle = rlTitle;
    this.tvNewPasswordTitle = tvNewPasswordTitle;
    this.tvRepeatPasswordTitle = tvRepeatPasswordTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout params are not taken from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root, which bind
    // can cast. If it were true, the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_reset_password, parent, false);
    // When this flag is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResetPasswordBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing breaks out so its id is reported.
    int id;
    missingId: {
      // The lookups follow the field order. If b_submit and et_new_password are both absent, only
      // b_submit is named.
      id = R.id.b_submit;
      // The lookup searches the descendants of rootView. If two descendants share an id, the first
      // one found in child order is returned.
      Button bSubmit = ViewBindings.findChildViewById(rootView, id);
      if (bSubmit == null) {
        break missingId;
      }

      // findChildViewById is generic, and the cast to EditText happens at this assignment. A view
      // with this id of another type throws ClassCastException rather than counting as missing.
      id = R.id.et_new_password;
      EditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.et_repeat_password;
      EditText etRepeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (etRepeatPassword == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_new_password_eye;
      ImageView ivNewPasswordEye = ViewBindings.findChildViewById(rootView, id);
      if (ivNewPasswordEye == null) {
        break missingId;
      }

      id = R.id.iv_repeat_password_eye;
      ImageView ivRepeatPasswordEye = ViewBindings.findChildViewById(rootView, id);
      if (ivRepeatPasswordEye == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rl_new_password;
      RelativeLayout rlNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (rlNewPassword == null) {
        break missingId;
      }

      id = R.id.rl_repeat_password;
      RelativeLayout rlRepeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (rlRepeatPassword == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_new_password_title;
      TextView tvNewPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPasswordTitle == null) {
        break missingId;
      }

      // This is the last check. Getting past it means all twelve views exist, and control falls
      // through to the return.
      id = R.id.tv_repeat_password_title;
      TextView tvRepeatPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatPasswordTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the layout's root is not a RelativeLayout.
      return new DialogResetPasswordBinding((RelativeLayout) rootView, bSubmit, etNewPassword,
          etRepeatPassword, ivBack, ivNewPasswordEye, ivRepeatPasswordEye, rlHeader, rlNewPassword,
          rlRepeatPassword, rlTitle, tvNewPasswordTitle, tvRepeatPasswordTitle);
    }
    // This line is reached only by a break, so id still holds the id tried last. If
    // et_repeat_password is absent, the name becomes "com.valtanex.hyundai:id/et_repeat_password".
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the absent view, so a layout edit that drops or renames an id fails at
    // bind time with that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
