/*
 * Wraps one car row, with typed access to its plate text and unbind text. A binding comes either
 * from inflate, which hands the new tree to bind, or from bind on an existing row view. bind looks
 * up tv_plate, then tv_unbind, and throws naming the first one that is absent.
 */
package com.valtanex.hyundai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtanex.hyundai.R;

/** Binds one bound-car row of item_car: the plate and its unbind link. */
public final class ItemCarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvPlate;

  @NonNull
  public final TextView tvUnbind;

  private ItemCarBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvPlate,
      @NonNull TextView tvUnbind) {
    this.rootView = rootView;
    this.tvPlate = tvPlate;
    this.tvUnbind = tvUnbind;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the row root gets no layout params from a container and is not attached.
   */
  @NonNull
  public static ItemCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the missing view. For example, a row
    // lacking tv_unbind throws with that resource's name.
    int id;
    missingId: {
      id = R.id.tv_plate;
      TextView tvPlate = ViewBindings.findChildViewById(rootView, id);
      if (tvPlate == null) {
        break missingId;
      }

      id = R.id.tv_unbind;
      TextView tvUnbind = ViewBindings.findChildViewById(rootView, id);
      if (tvUnbind == null) {
        break missingId;
      }

      // This cast succeeds only if the row's root is a RelativeLayout.
      return new ItemCarBinding((RelativeLayout) rootView, tvPlate, tvUnbind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
