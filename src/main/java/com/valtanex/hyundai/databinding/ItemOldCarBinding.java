/*
 * Holds typed references to one used-car card: an image plus six text views for distance, label,
 * location, model, price and year, under a LinearLayout root. inflate builds the tree and passes
 * it to bind, which looks up the seven IDs in the order listed. A binding is returned only when
 * all seven are present. The first lookup that fails ends the block, and the exception names only
 * that ID, even if later ones are also absent.
 */
package com.valtanex.hyundai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtanex.hyundai.R;

/** Binds one used-car card of item_old_car. */
public final class ItemOldCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvYear;

  private ItemOldCarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull TextView tvDistance, @NonNull TextView tvLabel, @NonNull TextView tvLocation,
      @NonNull TextView tvModel, @NonNull TextView tvPrice, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvDistance = tvDistance;
    this.tvLabel = tvLabel;
    this.tvLocation = tvLocation;
    this.tvModel = tvModel;
    this.tvPrice = tvPrice;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOldCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOldCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the addView below does when asked, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_old_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOldCarBinding bind(@NonNull View rootView) {
    // id holds the ID being looked up. For example, with tv_label and tv_price both absent, the
    // lookups stop at tv_label, so id is R.id.tv_label and tv_price is never checked.
    int id;
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order, and the root must be a
      // LinearLayout or the cast throws.
      return new ItemOldCarBinding((LinearLayout) rootView, ivImage, tvDistance, tvLabel,
          tvLocation, tvModel, tvPrice, tvYear);
    }
    // Reached only by a break, with id naming the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
