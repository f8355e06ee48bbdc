/*
 * Ties the dialog_login layout to typed references for its root RelativeLayout and sixteen child
 * views, so callers can reach them without repeated lookups. Either inflate overload builds the
 * view tree and passes its root to bind. bind looks up every required child by id in a fixed order
 * and calls the private constructor only when all of them are found; the constructor stores them
 * in final fields. If any child is absent, bind throws a NullPointerException naming the first
 * missing id, so a binding never holds a null view.
 */
package com.valtanex.hyundai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtanex.hyundai.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot; every view field is
 * public and final, fixed once at construction.
 */
public final class DialogLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button bSubmit;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llFunc;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlPassword;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvErrorPhone;

  @NonNull
  public final TextView tvForgot;

  @NonNull
  public final TextView tvPasswordTitle;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvStuffLogin;

  /**
   * Private, so a binding can only come from bind or inflate, which have already checked that
   * every argument is non-null.
   */
  private DialogLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button bSubmit,
      @NonNull EditText etPassword, @NonNull EditText etPhone, @NonNull ImageView ivBack,
      @NonNull LinearLayout llFunc, @NonNull RelativeLayout rlHeader,
      @NonNull RelativeLayout rlPassword, @NonNull RelativeLayout rlPhone,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvError, @NonNull TextView tvErrorPhone,
      @NonNull TextView tvForgot, @NonNull TextView tvPasswordTitle,
      @NonNull TextView tvPhoneTitle, @NonNull TextView tvRegister,
      @NonNull TextView tvStuffLogin) {
    // Only stores references; no view is modified or checked again here.
    this.rootView = rootView;
    this.bSubmit = bSubmit;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.llFunc = llFunc;
    this.rlHeader = rlHeader;
    this.rlPassword = rlPassword;
    this.rlPhone = rlPhone;
    this.rlTitle = rlTitle;
    this.tvError = tvError;
    this.tvErrorPhone = tvErrorPhone;
    this.tvForgot = tvForgot;
    this.tvPasswordTitle = tvPasswordTitle;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvRegister = tvRegister;
    this.tvStuffLogin = tvStuffLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the inflater returns the layout's own root
    // rather than the parent, which is what bind needs; a non-null parent still supplies layout
    // params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_login, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException before any binding exists.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing child still throws even though the root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static DialogLoginBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    // Each step sets id before its lookup, so on a break id holds the failing view's id; lookups
    // run in field order, so the earliest missing id in this list is the one reported.
    missingId: {
      id = R.id.b_submit;
      // findChildViewById returns null when no view under the root carries the id; the result type
      // comes from the variable, so a view of another class fails with ClassCastException here
      // instead of being skipped.
      Button bSubmit = ViewBindings.findChildViewById(rootView, id);
      if (bSubmit == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_func;
      LinearLayout llFunc = ViewBindings.findChildViewById(rootView, id);
      if (llFunc == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rl_password;
      RelativeLayout rlPassword = ViewBindings.findChildViewById(rootView, id);
      if (rlPassword == null) {
        break missingId;
      }

      id = R.id.rl_phone;
      RelativeLayout rlPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlPhone == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_error_phone;
      TextView tvErrorPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorPhone == null) {
        break missingId;
      }

      id = R.id.tv_forgot;
      TextView tvForgot = ViewBindings.findChildViewById(rootView, id);
      if (tvForgot == null) {
        break missingId;
      }

      id = R.id.tv_password_title;
      TextView tvPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordTitle == null) {
        break missingId;
      }

      id = R.id.tv_phone_title;
      TextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_stuff_login;
      TextView tvStuffLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvStuffLogin == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the cast requires the layout root to be a
      // RelativeLayout, or it throws ClassCastException.
      return new DialogLoginBinding((RelativeLayout) rootView, bSubmit, etPassword, etPhone, ivBack,
          llFunc, rlHeader, rlPassword, rlPhone, rlTitle, tvError, tvErrorPhone, tvForgot,
          tvPasswordTitle, tvPhoneTitle, tvRegister, tvStuffLogin);
    }
    // getResourceName turns the int id into its full name in package:id/entry form, so a missing
    // et_phone is reported by that name rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
