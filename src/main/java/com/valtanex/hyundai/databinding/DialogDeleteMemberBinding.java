/*
 * Gives typed access to the dialog_delete_member layout: an account entry field, separate submit
 * and cancel buttons, a back icon, description and title texts and their containers. Create it
 * through inflate, which inflates and then binds, or call bind on an existing tree of this layout;
 * the ten required views are fetched in turn and an instance exists only when all were found,
 * otherwise bind throws with the first missing id.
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

public final class DialogDeleteMemberBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns this same object each time.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both buttons are required; a layout without b_cancel fails bind before b_submit is even looked
   * up.
   */
  @NonNull
  public final Button bCancel;

  @NonNull
  public final Button bSubmit;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlAccount;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvAccountTitle;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  /**
   * Private, so bind is the only constructor path and every field arrives already checked for
   * null.
   */
  private DialogDeleteMemberBinding(@NonNull RelativeLayout rootView, @NonNull Button bCancel,
      @NonNull Button bSubmit, @NonNull EditText etAccount, @NonNull ImageView ivBack,
      @NonNull RelativeLayout rlAccount, @NonNull RelativeLayout rlHeader,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvAccountTitle, @NonNull TextView tvDesc1,
      @NonNull TextView tvDesc2) {
    this.rootView = rootView;
    this.bCancel = bCancel;
    this.bSubmit = bSubmit;
    this.etAccount = etAccount;
    this.ivBack = ivBack;
    this.rlAccount = rlAccount;
    this.rlHeader = rlHeader;
    this.rlTitle = rlTitle;
    this.tvAccountTitle = tvAccountTitle;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent; the caller attaches getRoot() wherever it is shown.
   */
  @NonNull
  public static DialogDeleteMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout root itself rather than parent.
    View root = inflater.inflate(R.layout.dialog_delete_member, parent, false);
    // Attaching by hand only when requested; a null parent with true here throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failure leaves the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogDeleteMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup first stores its id, so a break leaves id pointing at the first missing view; if
    // et_account and tv_desc2 are both absent, only et_account is named.
    missingId: {
      id = R.id.b_cancel;
      Button bCancel = ViewBindings.findChildViewById(rootView, id);
      if (bCancel == null) {
        break missingId;
      }

      id = R.id.b_submit;
      Button bSubmit = ViewBindings.findChildViewById(rootView, id);
      if (bSubmit == null) {
        break missingId;
      }

      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rl_account;
      RelativeLayout rlAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlAccount == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_account_title;
      TextView tvAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTitle == null) {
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

      // Ten successful lookups lead here; the root must be a RelativeLayout or the cast throws
      // ClassCastException.
      return new DialogDeleteMemberBinding((RelativeLayout) rootView, bCancel, bSubmit, etAccount,
          ivBack, rlAccount, rlHeader, rlTitle, tvAccountTitle, tvDesc1, tvDesc2);
    }
    // Converts the failing id into its package:id/entry resource name so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
