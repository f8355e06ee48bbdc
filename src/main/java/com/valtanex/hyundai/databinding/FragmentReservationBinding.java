/*
 * Gives typed access to the reservation page's back image, header text and WebView, with a
 * ConstraintLayout as root. Only the three-argument inflate exists, so each caller chooses the
 * parent and whether to attach. bind then looks up closeBtn, title and wv_main in turn and throws,
 * naming the first one not found.
 */
package com.valtanex.hyundai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtanex.hyundai.R;

/** Binds the back button, the header title and the WebView of fragment_reservation. */
public final class FragmentReservationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final WebView wvMain;

  private FragmentReservationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeBtn, @NonNull TextView title, @NonNull WebView wvMain) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.title = title;
    this.wvMain = wvMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; attachment is done by addView below. So parent must be
    // non-null whenever attachToParent is true, while a null parent with false is allowed.
    View root = inflater.inflate(R.layout.fragment_reservation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReservationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The WebView is looked up last, so this line is reached only after closeBtn and title were
      // found. If the WebView is absent, id holds R.id.wv_main for the message.
      id = R.id.wv_main;
      WebView wvMain = ViewBindings.findChildViewById(rootView, id);
      if (wvMain == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, not a RelativeLayout as in the car and banner
      // bindings, or this cast throws.
      return new FragmentReservationBinding((ConstraintLayout) rootView, closeBtn, title, wvMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
