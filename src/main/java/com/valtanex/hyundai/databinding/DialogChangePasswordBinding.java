/*
 * Wraps the dialog_change_password layout so callers reach its submit button, back icon, three
 * EditText fields with their eye icons, titles and containers through typed final fields instead
 * of repeated id lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or call bind on a view tree that already holds this layout.
 * bind resolves every required child in a fixed order and either builds the object with all of
 * them or throws naming the first absent id, so an instance never holds a null view. getRoot hands
 * back the outer RelativeLayout to show or attach.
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

public final class DialogChangePasswordBinding implements ViewBinding {
  /**
   * The top view of the bound tree, held privately and reached only through getRoot; typed as
   * RelativeLayout because bind casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field below is set once in the constructor and is never null, because bind
   * only constructs after every lookup succeeded.
   */
  @NonNull
  public final Button bSubmit;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etOldPassword;

  @NonNull
  public final EditText etRepeatPassword;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNewPasswordEye;

  @NonNull
  public final ImageView ivOldPasswordEye;

  @NonNull
  public final ImageView ivRepeatPasswordEye;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlNewPassword;

  @NonNull
  public final RelativeLayout rlOldPassword;

  @NonNull
  public final RelativeLayout rlRepeatPassword;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvNewPasswordTitle;

  @NonNull
  public final TextView tvOldPasswordTitle;

  @NonNull
  public final TextView tvRepeatPasswordTitle;

  /**
   * Private so that bind is the only way to build an instance; it stores each view as passed
   * without checking, relying on bind for the non-null rule.
   */
  private DialogChangePasswordBinding(@NonNull RelativeLayout rootView, @NonNull Button bSubmit,
      @NonNull EditText etNewPassword, @NonNull EditText etOldPassword,
      @NonNull EditText etRepeatPassword, @NonNull ImageView ivBack,
      @NonNull ImageView ivNewPasswordEye, @NonNull ImageView ivOldPasswordEye,
      @NonNull ImageView ivRepeatPasswordEye, @NonNull RelativeLayout rlHeader,
      @NonNull RelativeLayout rlNewPassword, @NonNull RelativeLayout rlOldPassword,
      @NonNull RelativeLayout rlRepeatPassword, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvNewPasswordTitle, @NonNull TextView tvOldPasswordTitle,
      @NonNull TextView tvRepeatPasswordTitle) {
    this.rootView = rootView;
    this.bSubmit = bSubmit;
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
    this.etRepeatPassword = etRepeatPassword;
    this.ivBack = ivBack;
    this.ivNewPasswordEye = ivNewPasswordEye;
    this.ivOldPasswordEye = ivOldPasswordEye;
    this.ivRepeatPasswordEye = ivRepeatPasswordEye;
    this.rlHeader = rlHeader;
    this.rlNewPassword = rlNewPassword;
    this.rlOldPassword = rlOldPassword;
    this.rlRepeatPassword = rlRepeatPassword;
    this.rlTitle = rlTitle;
    this.tvNewPasswordTitle = tvNewPasswordTitle;
    this.tvOldPasswordTitle = tvOldPasswordTitle;
    this.tvRepeatPasswordTitle = tvRepeatPasswordTitle;
  }

  /**
   * Returns the same RelativeLayout on every call; this is the view a dialog or parent shows as
   * its content.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so nothing is added anywhere and the caller must
   * place getRoot() itself.
   */
  @NonNull
  public static DialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without letting the inflater attach, so parent can still supply layout
   * params, then adds the root by hand only when asked. A true attachToParent needs a non-null
   * parent, since addView on null throws NullPointerException.
   */
  @NonNull
  public static DialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater returning the layout's own root rather than parent, which
    // is the view bind must receive.
    View root = inflater.inflate(R.layout.dialog_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so if a view is missing the exception is thrown
    // while the root is already inside parent.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, for example one inflated elsewhere; rootView
   * must be a RelativeLayout, or the cast at the end throws ClassCastException after all lookups
   * pass.
   */
  @NonNull
  public static DialogChangePasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in this order, so when several ids are absent only the first is reported: with
    // et_new_password and iv_back both missing, the block is left at et_new_password and the
    // message names it.
    missingId: {
      id = R.id.b_submit;
      // findChildViewById searches the children of rootView, so the root itself is not matched
      // even if it carries the id.
      Button bSubmit = ViewBindings.findChildViewById(rootView, id);
      if (bSubmit == null) {
        break missingId;
      }

      id = R.id.et_new_password;
      EditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.et_old_password;
      EditText etOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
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

      id = R.id.iv_old_password_eye;
      ImageView ivOldPasswordEye = ViewBindings.findChildViewById(rootView, id);
      if (ivOldPasswordEye == null) {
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

      id = R.id.rl_old_password;
      RelativeLayout rlOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (rlOldPassword == null) {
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

      id = R.id.tv_old_password_title;
      TextView tvOldPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPasswordTitle == null) {
        break missingId;
      }

      id = R.id.tv_repeat_password_title;
      TextView tvRepeatPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatPasswordTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view; the cast relies on the layout's
      // root being a RelativeLayout.
      return new DialogChangePasswordBinding((RelativeLayout) rootView, bSubmit, etNewPassword,
          etOldPassword, etRepeatPassword, ivBack, ivNewPasswordEye, ivOldPasswordEye,
          ivRepeatPasswordEye, rlHeader, rlNewPassword, rlOldPassword, rlRepeatPassword, rlTitle,
          tvNewPasswordTitle, tvOldPasswordTitle, tvRepeatPasswordTitle);
    }
    // Reached only through a break, so id holds the absent view's id; getResourceName turns it
    // into a name of the form package:id/entry, for example one ending in id/rl_title when
    // rl_title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null is what lets callers use every field without checks;
    // renaming or removing one of these ids in the layout surfaces here at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
