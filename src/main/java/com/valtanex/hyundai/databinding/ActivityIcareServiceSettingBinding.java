/*
 * Binds the activity_icare_service_setting layout to typed fields: a LinearLayout root that holds
 * a close button, a subtitle image, two header layouts, a TabLayout, a divider and a ViewPager2.
 * Callers either inflate the layout through inflate or pass an already inflated view to bind, and
 * both paths end in bind. bind looks up each of the seven children by ID and builds the instance
 * only if all of them are present. Each field is final and refers to the same view for the
 * binding's lifetime.
 */
package com.valtanex.hyundai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valtanex.hyundai.R;

public final class ActivityIcareServiceSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView ivSubtitle;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TabLayout tlHeader;

  @NonNull
  public final View vDivider;

  @NonNull
  public final ViewPager2 vp2Main;

  /**
   * Private, so an instance comes only from bind, after every view has been found.
   */
  private ActivityIcareServiceSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeBtn, @NonNull ImageView ivSubtitle,
      @NonNull RelativeLayout rlHeader, @NonNull RelativeLayout rlTitle,
      @NonNull TabLayout tlHeader, @NonNull View vDivider, @NonNull ViewPager2 vp2Main) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.ivSubtitle = ivSubtitle;
    this.rlHeader = rlHeader;
    this.rlTitle = rlTitle;
    this.tlHeader = tlHeader;
    this.vDivider = vDivider;
    this.vp2Main = vp2Main;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIcareServiceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIcareServiceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and then added by hand, so the view passed to bind is
    // the layout's own root rather than the parent. If attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_icare_service_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIcareServiceSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID that was not found,
    // and the code after the block turns that ID into the error.
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.iv_subtitle;
      ImageView ivSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ivSubtitle == null) {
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

      id = R.id.tl_header;
      TabLayout tlHeader = ViewBindings.findChildViewById(rootView, id);
      if (tlHeader == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.vp2_main;
      ViewPager2 vp2Main = ViewBindings.findChildViewById(rootView, id);
      if (vp2Main == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root type throws ClassCastException here, even
      // if every child was found.
      return new ActivityIcareServiceSettingBinding((LinearLayout) rootView, closeBtn, ivSubtitle,
          rlHeader, rlTitle, tlHeader, vDivider, vp2Main);
    }
    // getResourceName gives the full resource name of the ID, so the message names the missing
    // view, for example ending in id/vp2_main, rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
