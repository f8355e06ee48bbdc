/*
 * Binds the dialog_code layout, exposing its code entry field, submit button, back icon,
 * description and mail texts and their containers as typed fields. Both inflate overloads end in
 * bind, which looks up eleven child ids in turn and either builds the binding with all of them or
 * throws naming the first one it could not find.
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

public final class DialogCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button bSubmit;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final ImageView ivBack;

  /**
   * The only LinearLayout here; the view found under ll_desc2 must be one, since
   * findChildViewById's result is cast to the declared type and a different class throws
   * ClassCastException at the assignment.
   */
  @NonNull
  public final LinearLayout llDesc2;

  @NonNull
  public final RelativeLayout rlCode;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvCodeTitle;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvMail;

  /**
   * Only bind calls this, after every lookup succeeded, so none of the fields ever holds null.
   */
  private DialogCodeBinding(@NonNull RelativeLayout rootView, @NonNull Button bSubmit,
      @NonNull EditText etCode, @NonNull ImageView ivBack, @NonNull LinearLayout llDesc2,
      @NonNull RelativeLayout rlCode, @NonNull RelativeLayout rlHeader,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvCodeTitle, @NonNull TextView tvDesc1,
      @NonNull TextView tvDesc2, @NonNull TextView tvMail) {
    this.rootView = rootView;
    this.bSubmit = bSubmit;
    this.etCode = etCode;
    this.ivBack = ivBack;
    this.llDesc2 = llDesc2;
    this.rlCode = rlCode;
    this.rlHeader = rlHeader;
    this.rlTitle = rlTitle;
    this.tvCodeTitle = tvCodeTitle;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvMail = tvMail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Same object on every call; this is what a caller sets as dialog content.
    return rootView;
  }

  @NonNull
  public static DialogCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and the caller adds getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done below with addView so that inflate still
    // returns the layout root for bind.
    View root = inflater.inflate(R.layout.dialog_code, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before each lookup so that, after a break, it still holds the id of the
    // view that failed.
    missingId: {
      id = R.id.b_submit;
      Button bSubmit = ViewBindings.findChildViewById(rootView, id);
      if (bSubmit == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_desc2;
      LinearLayout llDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (llDesc2 == null) {
        break missingId;
      }

      id = R.id.rl_code;
      RelativeLayout rlCode = ViewBindings.findChildViewById(rootView, id);
      if (rlCode == null) {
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

      id = R.id.tv_code_title;
      TextView tvCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeTitle == null) {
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

      id = R.id.tv_mail;
      TextView tvMail = ViewBindings.findChildViewById(rootView, id);
      if (tvMail == null) {
        break missingId;
      }

      // All eleven views were found; the cast assumes the layout's root is a RelativeLayout and
      // throws ClassCastException if rootView is any other class.
      return new DialogCodeBinding((RelativeLayout) rootView, bSubmit, etCode, ivBack, llDesc2,
          rlCode, rlHeader, rlTitle, tvCodeTitle, tvDesc1, tvDesc2, tvMail);
    }
    // Turns the failing id into its resource name through the view's own resources; a missing
    // tv_mail gives a message ending in id/tv_mail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
