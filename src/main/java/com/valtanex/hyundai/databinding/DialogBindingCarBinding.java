/*
 * Holds typed references to the views of the car-binding dialog, so callers do not need to look
 * them up again. Either inflate overload builds the view tree and hands it to bind. bind checks
 * each required ID in a fixed order and either returns a filled binding or throws, naming the
 * first view that is absent. Every field is final and set once in the private constructor, so an
 * instance exists only after all six views were found.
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

/** Binds the back, cancel and submit controls and the plate and ID fields of dialog_binding_car. */
public final class DialogBindingCarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button bCancel;

  @NonNull
  public final Button bSubmit;

  @NonNull
  public final EditText etId;

  @NonNull
  public final EditText etPlate;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvDesc1;

  private DialogBindingCarBinding(@NonNull RelativeLayout rootView, @NonNull Button bCancel,
      @NonNull Button bSubmit, @NonNull EditText etId, @NonNull EditText etPlate,
      @NonNull ImageView ivBack, @NonNull TextView tvDesc1) {
    this.rootView = rootView;
    this.bCancel = bCancel;
    this.bSubmit = bSubmit;
    this.etId = etId;
    this.etPlate = etPlate;
    this.ivBack = ivBack;
    this.tvDesc1 = tvDesc1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static DialogBindingCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindingCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attachment is done by addView below instead. That
    // means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_binding_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindingCarBinding bind(@NonNull View rootView) {
    // id always holds the ID looked up last, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.b_cancel;
      Button bCancel = ViewBindings.findChildViewById(rootView, id);
      // Breaking out of the labelled block, rather than returning early, lets one error path serve
      // every lookup. For example, if et_plate is absent, the first three lookups succeed, id is
      // left at R.id.et_plate and the message names it.
      if (bCancel == null) {
        break missingId;
      }

      id = R.id.b_submit;
      Button bSubmit = ViewBindings.findChildViewById(rootView, id);
      if (bSubmit == null) {
        break missingId;
      }

      id = R.id.et_id;
      EditText etId = ViewBindings.findChildViewById(rootView, id);
      if (etId == null) {
        break missingId;
      }

      id = R.id.et_plate;
      EditText etPlate = ViewBindings.findChildViewById(rootView, id);
      if (etPlate == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_desc1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      // The cast requires the root of dialog_binding_car to be a RelativeLayout; any other root
      // type throws ClassCastException here.
      return new DialogBindingCarBinding((RelativeLayout) rootView, bCancel, bSubmit, etId, etPlate,
          ivBack, tvDesc1);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
