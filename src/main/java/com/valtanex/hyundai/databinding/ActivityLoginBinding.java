/*
 * Binds the activity_login layout to typed fields: a RelativeLayout root that holds phone and
 * password inputs with their titles and error texts, a submit button, a back button, forgot and
 * register texts, and the layout groups around them. inflate creates the layout detached,
 * optionally adds it to a parent, then hands it to bind. bind looks up fifteen children by ID in a
 * fixed order and builds the instance only if every one is found; otherwise it throws, naming the
 * first missing ID. Each field is final and refers to one view for the life of the binding.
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

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The layout's outermost view, returned by getRoot; it is the view passed to bind, never the
   * parent it may have been added to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button bSubmit;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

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

  /**
   * Takes the root and all fifteen children in the order bind finds them; private, so an instance
   * exists only once every lookup has succeeded.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button bSubmit,
      @NonNull ImageView backBtn, @NonNull EditText etPassword, @NonNull EditText etPhone,
      @NonNull LinearLayout llFunc, @NonNull RelativeLayout rlHeader,
      @NonNull RelativeLayout rlPassword, @NonNull RelativeLayout rlPhone,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvError, @NonNull TextView tvErrorPhone,
      @NonNull TextView tvForgot, @NonNull TextView tvPasswordTitle, @NonNull TextView tvPhoneTitle,
      @NonNull TextView tvRegister) {
    this.rootView = rootView;
    this.bSubmit = bSubmit;
    this.backBtn = backBtn;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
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
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root view on every call; attaching it to a window is up to the caller.
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is inflated without a parent and not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps root as the layout's own root. Passing true would make inflate return
    // the parent instead, and bind would then search for the children and cast from the wrong
    // view.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // parent must be non-null here; attachToParent true with a null parent throws
      // NullPointerException from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // The lookups run in field order and stop at the first missing view. For example, if et_phone
    // is absent, b_submit, backBtn and et_password are found, the block is left with id equal to
    // R.id.et_phone, and only that ID is named in the error, even if later views are missing too.
    missingId: {
      id = R.id.b_submit;
      Button bSubmit = ViewBindings.findChildViewById(rootView, id);
      if (bSubmit == null) {
        break missingId;
      }

      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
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

      // A root other than RelativeLayout throws ClassCastException here, after all fifteen lookups
      // have already succeeded.
      return new ActivityLoginBinding((RelativeLayout) rootView, bSubmit, backBtn, etPassword,
          etPhone, llFunc, rlHeader, rlPassword, rlPhone, rlTitle, tvError, tvErrorPhone, tvForgot,
          tvPasswordTitle, tvPhoneTitle, tvRegister);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // missing view rather than showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an exception rather than a null field, so every public field is
    // non-null whenever an instance exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
