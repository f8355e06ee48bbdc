/*
 * Binds the fragment_member layout, which has a ConstraintLayout root, to typed fields for two
 * header containers, a title TextView, a TabLayout and a ViewPager2. Both inflate overloads pass
 * the inflated root to bind. bind looks up each required id in turn and either builds the binding
 * or throws, naming the first id it could not find.
 */
package com.valtanex.hyundai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valtanex.hyundai.R;

public final class FragmentMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TabLayout tlHeader;

  @NonNull
  public final ViewPager2 vp2Main;

  /**
   * Private, so bind is the only caller, and bind has already null-checked every argument.
   */
  private FragmentMemberBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout rlHeader,
      @NonNull RelativeLayout rlTitle, @NonNull TextView title, @NonNull TabLayout tlHeader,
      @NonNull ViewPager2 vp2Main) {
    this.rootView = rootView;
    this.rlHeader = rlHeader;
    this.rlTitle = rlTitle;
    this.title = title;
    this.tlHeader = tlHeader;
    this.vp2Main = vp2Main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root, which bind needs. A
    // true attachToParent also needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemberBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id that was not found.
    int id;
    missingId: {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tl_header;
      TabLayout tlHeader = ViewBindings.findChildViewById(rootView, id);
      if (tlHeader == null) {
        break missingId;
      }

      id = R.id.vp2_main;
      ViewPager2 vp2Main = ViewBindings.findChildViewById(rootView, id);
      if (vp2Main == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new FragmentMemberBinding((ConstraintLayout) rootView, rlHeader, rlTitle, title,
          tlHeader, vp2Main);
    }
    // Reached only through a break. If rl_header is found but rl_title is not, the message carries
    // a name of the form package:id/rl_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
