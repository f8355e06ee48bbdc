/*
 * Holds typed references to the 33 child views of the dialog_update_member_info layout. These
 * include text fields, two spinners, image views, their surrounding layouts and many titles and
 * descriptions. Both inflate overloads inflate the layout and pass its root to bind. bind finds
 * each child by id in field order and stops at the first absent one with a NullPointerException
 * naming it. When every child is present, bind casts the root to RelativeLayout and hands
 * everything to the private constructor. The binding only stores references and sets no text,
 * listeners or adapters on the views.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtanex.hyundai.R;

/**
 * Every field is final and filled once from bind's results. Adding a view to the layout's required
 * set means adding a field, a constructor argument and a lookup in the same order.
 */
public final class DialogUpdateMemberInfoBinding implements ViewBinding {
  /**
   * This is the inflated root. Every public field below refers to a view inside it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only the submit button and the back image are typed for clicks, but the binding attaches no
   * click handling itself.
   */
  @NonNull
  public final Button bSubmit;

  /**
   * There are four EditText fields, each found by its own id. Their text is left as the layout
   * defines it.
   */
  @NonNull
  public final EditText etId;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPlate;

  /**
   * There are three ImageViews. Nothing here loads or changes their images.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCarLicense;

  @NonNull
  public final ImageView ivIdLicense;

  /**
   * The two LinearLayouts are bound as LinearLayout, so a layout edit that changes their tag would
   * make the lookup's cast fail.
   */
  @NonNull
  public final LinearLayout llCarLicense;

  @NonNull
  public final LinearLayout llIdLicense;

  /**
   * The ten RelativeLayouts are looked up like any other child. Since findChildViewById searches
   * only below rootView, none of them can be the root itself.
   */
  @NonNull
  public final RelativeLayout rlCarLicense;

  @NonNull
  public final RelativeLayout rlFilterCenter;

  @NonNull
  public final RelativeLayout rlFilterCity;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlId;

  @NonNull
  public final RelativeLayout rlIdLicense;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final RelativeLayout rlPlate;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * These are typed Spinner references. No adapter or selection listener is set on them here, so
   * until a caller sets one they show whatever the layout gives them.
   */
  @NonNull
  public final Spinner sFilterCenter;

  @NonNull
  public final Spinner sFilterCity;

  /**
   * This is a scrolling container. Any of the other views that sit inside it in the layout are
   * still found, because the lookup searches all descendants.
   */
  @NonNull
  public final NestedScrollView step4OpenLayout;

  /**
   * The ten TextViews include three with the maintenance description ids; each is found by its own
   * id, so they stay distinct fields.
   */
  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvIdTitle;

  @NonNull
  public final TextView tvMaintenanceDesc;

  @NonNull
  public final TextView tvMaintenanceDesc2;

  @NonNull
  public final TextView tvMaintenanceDesc3;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final TextView tvPhotoDesc;

  @NonNull
  public final TextView tvPictureDesc;

  @NonNull
  public final TextView tvPlateTitle;

  /**
   * The constructor has 34 parameters, many of them of the same type and next to each other. An
   * argument swapped in the call from bind would compile and silently attach the wrong view to a
   * field.
   */
  private DialogUpdateMemberInfoBinding(@NonNull RelativeLayout rootView, @NonNull Button bSubmit,
      @NonNull EditText etId, @NonNull EditText etName, @NonNull EditText etPhone,
      @NonNull EditText etPlate, @NonNull ImageView ivBack, @NonNull ImageView ivCarLicense,
      @NonNull ImageView ivIdLicense, @NonNull LinearLayout llCarLicense,
      @NonNull LinearLayout llIdLicense, @NonNull RelativeLayout rlCarLicense,
      @NonNull RelativeLayout rlFilterCenter, @NonNull RelativeLayout rlFilterCity,
      @NonNull RelativeLayout rlHeader, @NonNull RelativeLayout rlId,
      @NonNull RelativeLayout rlIdLicense, @NonNull RelativeLayout rlName,
      @NonNull RelativeLayout rlPhone, @NonNull RelativeLayout rlPlate,
      @NonNull RelativeLayout rlTitle, @NonNull Spinner sFilterCenter, @NonNull Spinner sFilterCity,
      @NonNull NestedScrollView step4OpenLayout, @NonNull TextView tvDesc,
      @NonNull TextView tvIdTitle, @NonNull TextView tvMaintenanceDesc,
      @NonNull TextView tvMaintenanceDesc2, @NonNull TextView tvMaintenanceDesc3,
      @NonNull TextView tvNameTitle, @NonNull TextView tvPhoneTitle,
      @NonNull TextView tvPhotoDesc, @NonNull TextView tvPictureDesc,
      @NonNull TextView tvPlateTitle) {
    this.rootView = rootView;
    this.bSubmit = bSubmit;
    this.etId = etId;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etPlate = etPlate;
    this.ivBack = ivBack;
    this.ivCarLicense = ivCarLicense;
    this.ivIdLicense = ivIdLicense;
    this.llCarLicense = llCarLicense;
    this.llIdLicense = llIdLicense;
    this.rlCarLicense = rlCarLicense;
    this.rlFilterCenter = rlFilterCenter;
    this.rlFilterCity = rlFilterCity;
    this.rlHeader = rlHeader;
    this.rlId = rlId;
    this.rlIdLicense = rlIdLicense;
    this.rlName = rlName;
    this.rlPhone = rlPhone;
    this.rlPlate = rlPlate;
    this.rlTitle = rlTitle;
    this.sFilterCenter = sFilterCenter;
    this.sFilterCity = sFilterCity;
    this.step4OpenLayout = step4OpenLayout;
    this.tvDesc = tvDesc;
    this.tvIdTitle = tvIdTitle;
    this.tvMaintenanceDesc = tvMaintenanceDesc;
    this.tvMaintenanceDesc2 = tvMaintenanceDesc2;
    this.tvMaintenanceDesc3 = tvMaintenanceDesc3;
    this.tvNameTitle = tvNameTitle;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvPhotoDesc = tvPhotoDesc;
    this.tvPictureDesc = tvPictureDesc;
    this.tvPlateTitle = tvPlateTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload gives no parent, so the root gets no container layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root that bind casts. With true it
    // would return the parent.
    View root = inflater.inflate(R.layout.dialog_update_member_info, parent, false);
    // A true flag requires a non-null parent. With a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateMemberInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing breaks out so its id is reported.
    int id;
    missingId: {
      // The checks run in field order. If both b_submit and tv_desc are absent, the message names
      // only b_submit.
      id = R.id.b_submit;
      // findChildViewById returns null when no descendant of rootView has this id, and that null
      // sends control to the break.
      Button bSubmit = ViewBindings.findChildViewById(rootView, id);
      if (bSubmit == null) {
        break missingId;
      }

      // The generic lookup is cast to EditText at this assignment. A view of another type under
      // et_id throws ClassCastException instead of being reported as missing.
      id = R.id.et_id;
      EditText etId = ViewBindings.findChildViewById(rootView, id);
      if (etId == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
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

      id = R.id.iv_car_license;
      ImageView ivCarLicense = ViewBindings.findChildViewById(rootView, id);
      if (ivCarLicense == null) {
        break missingId;
      }

      id = R.id.iv_id_license;
      ImageView ivIdLicense = ViewBindings.findChildViewById(rootView, id);
      if (ivIdLicense == null) {
        break missingId;
      }

      // The same rule applies to the LinearLayout type. A view with this id that is not a
      // LinearLayout fails with ClassCastException here, not with the missing-view message.
      id = R.id.ll_car_license;
      LinearLayout llCarLicense = ViewBindings.findChildViewById(rootView, id);
      if (llCarLicense == null) {
        break missingId;
      }

      id = R.id.ll_id_license;
      LinearLayout llIdLicense = ViewBindings.findChildViewById(rootView, id);
      if (llIdLicense == null) {
        break missingId;
      }

      id = R.id.rl_car_license;
      RelativeLayout rlCarLicense = ViewBindings.findChildViewById(rootView, id);
      if (rlCarLicense == null) {
        break missingId;
      }

      id = R.id.rl_filter_center;
      RelativeLayout rlFilterCenter = ViewBindings.findChildViewById(rootView, id);
      if (rlFilterCenter == null) {
        break missingId;
      }

      id = R.id.rl_filter_city;
      RelativeLayout rlFilterCity = ViewBindings.findChildViewById(rootView, id);
      if (rlFilterCity == null) {
        break missingId;
      }

      // rl_header, rl_title and iv_back are also looked up in this class, but each binding
      // searches only its own root, so these finds never cross into another dialog's tree.
      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rl_id;
      RelativeLayout rlId = ViewBindings.findChildViewById(rootView, id);
      if (rlId == null) {
        break missingId;
      }

      id = R.id.rl_id_license;
      RelativeLayout rlIdLicense = ViewBindings.findChildViewById(rootView, id);
      if (rlIdLicense == null) {
        break missingId;
      }

      id = R.id.rl_name;
      RelativeLayout rlName = ViewBindings.findChildViewById(rootView, id);
      if (rlName == null) {
        break missingId;
      }

      id = R.id.rl_phone;
      RelativeLayout rlPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlPhone == null) {
        break missingId;
      }

      id = R.id.rl_plate;
      RelativeLayout rlPlate = ViewBindings.findChildViewById(rootView, id);
      if (rlPlate == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      // The two spinners come one after the other, so when both are absent only s_filter_center is
      // reported.
      id = R.id.s_filter_center;
      Spinner sFilterCenter = ViewBindings.findChildViewById(rootView, id);
      if (sFilterCenter == null) {
        break missingId;
      }

      id = R.id.s_filter_city;
      Spinner sFilterCity = ViewBindings.findChildViewById(rootView, id);
      if (sFilterCity == null) {
        break missingId;
      }

      // If a layout holds two views with this id, the first one found in child order is bound and
      // the other is ignored.
      id = R.id.step4_open_layout;
      NestedScrollView step4OpenLayout = ViewBindings.findChildViewById(rootView, id);
      if (step4OpenLayout == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_id_title;
      TextView tvIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIdTitle == null) {
        break missingId;
      }

      // The three maintenance description lookups are independent. An absent tv_maintenance_desc2
      // stops bind even when the other two are present.
      id = R.id.tv_maintenance_desc;
      TextView tvMaintenanceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenanceDesc == null) {
        break missingId;
      }

      id = R.id.tv_maintenance_desc2;
      TextView tvMaintenanceDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenanceDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_maintenance_desc3;
      TextView tvMaintenanceDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenanceDesc3 == null) {
        break missingId;
      }

      id = R.id.tv_name_title;
      TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_phone_title;
      TextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_photo_desc;
      TextView tvPhotoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoDesc == null) {
        break missingId;
      }

      id = R.id.tv_picture_desc;
      TextView tvPictureDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPictureDesc == null) {
        break missingId;
      }

      // This is the last lookup. Passing it means all 33 children were found, and control reaches
      // the return.
      id = R.id.tv_plate_title;
      TextView tvPlateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlateTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after every lookup, so a missing child is always
      // reported before a wrong root type.
      return new DialogUpdateMemberInfoBinding((RelativeLayout) rootView, bSubmit, etId, etName,
          etPhone, etPlate, ivBack, ivCarLicense, ivIdLicense, llCarLicense, llIdLicense,
          rlCarLicense, rlFilterCenter, rlFilterCity, rlHeader, rlId, rlIdLicense, rlName, rlPhone,
          rlPlate, rlTitle, sFilterCenter, sFilterCity, step4OpenLayout, tvDesc, tvIdTitle,
          tvMaintenanceDesc, tvMaintenanceDesc2, tvMaintenanceDesc3, tvNameTitle, tvPhoneTitle,
          tvPhotoDesc, tvPictureDesc, tvPlateTitle);
    }
    // id holds the last id tried, which is the absent one. For example, an absent tv_plate_title
    // gives "Missing required view with ID: com.valtanex.hyundai:id/tv_plate_title".
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get either a binding with all 33 views or this exception, never a partial result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
