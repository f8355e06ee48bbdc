/*
 * Holds typed references to one service tile: its icon, its name and the LinearLayout around them.
 * inflate builds the tree from item_car_service and passes it to bind. bind checks iv_icon,
 * ll_main and tv_name in that order and returns a binding only when all three exist; otherwise it
 * throws with the first missing name.
 */
package com.valtanex.hyundai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtanex.hyundai.R;

/** Binds one owner-service tile of item_car_service; llMain is the click target. */
public final class ItemCarServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * This LinearLayout sits under the RelativeLayout root, so it is a different view from
   * getRoot().
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvName;

  private ItemCarServiceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llMain, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llMain = llMain;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the addView below does. So a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_car_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The IDs iv_icon and tv_name are also used by ItemIcareServiceBinding and
      // ItemProductionBinding. Each binding looks them up only under its own root view, so the
      // shared names do not collide.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This cast succeeds only if the tile's root is a RelativeLayout.
      return new ItemCarServiceBinding((RelativeLayout) rootView, ivIcon, llMain, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
