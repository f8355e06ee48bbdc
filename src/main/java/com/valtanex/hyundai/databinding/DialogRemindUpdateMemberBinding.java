/*
 * Holds typed references to the views of the dialog_remind_update_member layout, so callers can
 * reach them without doing their own id lookups. Both inflate overloads build the view tree and
 * hand its root to bind. bind finds each required child and passes all of them to the private
 * constructor. If a child is absent, it throws a NullPointerException naming that id. The root
 * must be a RelativeLayout, because bind casts it.
 */
package com.valtanex.hyundai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtanex.hyundai.R;

/**
 * Every public field is final and is set once by the private constructor, so a usable instance
 * only comes from inflate or bind.
 */
public final class DialogRemindUpdateMemberBinding implements ViewBinding {
  /**
   * This is the inflated root itself. It stays private and is exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button bSubmit;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final NestedScrollView step4OpenLayout;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvPhoneDesc;

  /**
   * The constructor is private so that every instance first passes bind's null checks. It stores
   * the arguments as given and does not check them again.
   */
  private DialogRemindUpdateMemberBinding(@NonNull RelativeLayout rootView, @NonNull Button bSubmit,
      @NonNull ImageView ivBack, @NonNull RelativeLayout rlHeader, @NonNull RelativeLayout rlTitle,
      @NonNull NestedScrollView step4OpenLayout, @NonNull TextView tvDesc1,
      @NonNull TextView tvPhoneDesc) {
    this.rootView = rootView;
    this.bSubmit = bSubmit;
    this.ivBack = ivBack;
    this.rlHeader = rlHeader;
    this.rlTitle = rlTitle;
    this.step4OpenLayout = step4OpenLayout;
    this.tvDesc1 = tvDesc1;
    this.tvPhoneDesc = tvPhoneDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemindUpdateMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no container to generate layout params for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemindUpdateMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params made for it. attachToRoot stays
    // false so the inflater returns the root itself rather than the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.dialog_remind_update_member, parent, false);
    // Attaching by hand afterwards gives the same tree. A true flag with a null parent fails at
    // this call with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemindUpdateMemberBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing breaks out so its id is reported.
    int id;
    missingId: {
      // The order of the checks decides which id is reported when several are absent. If both
      // iv_back and tv_desc1 are gone, only iv_back's name appears in the message.
      id = R.id.b_submit;
      // findChildViewById searches below rootView, not rootView itself, and yields null when no
      // descendant has the id.
      Button bSubmit = ViewBindings.findChildViewById(rootView, id);
      if (bSubmit == null) {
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

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.step4_open_layout;
      NestedScrollView step4OpenLayout = ViewBindings.findChildViewById(rootView, id);
      if (step4OpenLayout == null) {
        break missingId;
      }

      id = R.id.tv_desc1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_phone_desc;
      TextView tvPhoneDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneDesc == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a RelativeLayout. It runs
      // after all the lookups, so a missing child is reported before a wrong root type.
      return new DialogRemindUpdateMemberBinding((RelativeLayout) rootView, bSubmit, ivBack,
          rlHeader, rlTitle, step4OpenLayout, tvDesc1, tvPhoneDesc);
    }
    // Reached only through a break, so id is the absent view. getResourceName gives the full name,
    // e.g. "com.valtanex.hyundai:id/tv_desc1".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
