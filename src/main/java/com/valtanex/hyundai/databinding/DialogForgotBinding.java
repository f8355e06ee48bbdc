/*
 * Binds the dialog_forgot layout, offering typed fields for its phone entry field, error text,
 * submit button, back icon, descriptions and containers. inflate creates the tree and hands it to
 * bind, and bind checks ten child ids in a fixed order, building the binding only when every one
 * is found and otherwise throwing with the first missing id's name.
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

public final class DialogForgotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button bSubmit;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  /**
   * Must exist in the layout even if shown only on demand; bind checks presence only, not
   * visibility.
   */
  @NonNull
  public final TextView tvErrorPhone;

  @NonNull
  public final TextView tvPhoneTitle;

  /**
   * Called only from bind once all lookups succeeded, so none of these fields is null.
   */
  private DialogForgotBinding(@NonNull RelativeLayout rootView, @NonNull Button bSubmit,
      @NonNull EditText etPhone, @NonNull ImageView ivBack, @NonNull RelativeLayout rlHeader,
      @NonNull RelativeLayout rlPhone, @NonNull RelativeLayout rlTitle, @NonNull TextView tvDesc1,
      @NonNull TextView tvDesc2, @NonNull TextView tvErrorPhone, @NonNull TextView tvPhoneTitle) {
    this.rootView = rootView;
    this.bSubmit = bSubmit;
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.rlHeader = rlHeader;
    this.rlPhone = rlPhone;
    this.rlTitle = rlTitle;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvErrorPhone = tvErrorPhone;
    this.tvPhoneTitle = tvPhoneTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Same RelativeLayout on every call; use it as dialog content or to attach elsewhere.
    return rootView;
  }

  @NonNull
  public static DialogForgotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForgotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so the returned view is the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.dialog_forgot, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException; the root is
    // added before bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForgotBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks stop at the first null: if tv_error_phone and tv_phone_title are both absent, the
    // message names tv_error_phone.
    missingId: {
      id = R.id.b_submit;
      Button bSubmit = ViewBindings.findChildViewById(rootView, id);
      if (bSubmit == null) {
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

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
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

      id = R.id.tv_desc1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_desc2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_error_phone;
      TextView tvErrorPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_title;
      TextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned views; the cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new DialogForgotBinding((RelativeLayout) rootView, bSubmit, etPhone, ivBack, rlHeader,
          rlPhone, rlTitle, tvDesc1, tvDesc2, tvErrorPhone, tvPhoneTitle);
    }
    // id holds the failing lookup's value, resolved to its package:id/entry name through the
    // view's resources for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
