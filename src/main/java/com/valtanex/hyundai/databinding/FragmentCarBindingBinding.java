/*
 * Gives typed access to the car-binding page: the container for car rows, plus the bind and logout
 * texts. inflate builds the tree and passes it to bind. bind looks up rl_plate, tv_bind and
 * tv_logout in that order and either returns a binding holding all three or throws, naming the
 * first one that is absent.
 */
package com.valtanex.hyundai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtanex.hyundai.R;

/**
 * Binds fragment_car_binding; rlPlate is the vertical LinearLayout that holds one item_car row per
 * car.
 */
public final class FragmentCarBindingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only the container itself is bound; rows placed inside it are not held by this binding and
   * need a binding of their own per row.
   */
  @NonNull
  public final LinearLayout rlPlate;

  @NonNull
  public final TextView tvBind;

  @NonNull
  public final TextView tvLogout;

  private FragmentCarBindingBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout rlPlate,
      @NonNull TextView tvBind, @NonNull TextView tvLogout) {
    this.rootView = rootView;
    this.rlPlate = rlPlate;
    this.tvBind = tvBind;
    this.tvLogout = tvLogout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the addView below does. A non-null parent is needed
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_car_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarBindingBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. For example, if tv_bind is missing, rl_plate is found first,
    // id is left at R.id.tv_bind and the exception names that resource.
    missingId: {
      id = R.id.rl_plate;
      LinearLayout rlPlate = ViewBindings.findChildViewById(rootView, id);
      if (rlPlate == null) {
        break missingId;
      }

      id = R.id.tv_bind;
      TextView tvBind = ViewBindings.findChildViewById(rootView, id);
      if (tvBind == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      // Requires the layout's root to be a RelativeLayout; otherwise this cast throws
      // ClassCastException.
      return new FragmentCarBindingBinding((RelativeLayout) rootView, rlPlate, tvBind, tvLogout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
