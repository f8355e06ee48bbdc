/*
 * Ties the dialog_register layout to typed references for its root RelativeLayout and forty-five
 * child views: edit texts, radio buttons, spinners, a check box, a button, an image, one linear
 * and many relative containers, and labels. Both inflate overloads create the tree from
 * dialog_register and hand its root to bind. bind looks up each child by id in the order the
 * fields are declared and builds the binding through the private constructor only after every
 * lookup succeeds. The first absent id ends the search with a NullPointerException naming it, so
 * no instance ever carries a null view and a half-built binding is never returned. Beyond these
 * final references the class holds no state.
 */
package com.valtanex.hyundai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtanex.hyundai.R;

/**
 * Implementing ViewBinding gives callers a common getRoot; every field is public and final,
 * assigned exactly once in the constructor and never replaced.
 */
public final class DialogRegisterBinding implements ViewBinding {
  /**
   * Private; getRoot is the only way to reach it, and it returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button bSubmit;

  /**
   * Only references are held: the binding sets no checked state, listener or adapter on cbPolicy,
   * the radio buttons or the spinners.
   */
  @NonNull
  public final CheckBox cbPolicy;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etBirthday;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etValid;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llCitySelector;

  @NonNull
  public final RadioButton rbFemale;

  @NonNull
  public final RadioButton rbMale;

  @NonNull
  public final RadioButton rbOther;

  @NonNull
  public final RelativeLayout rlAddress;

  @NonNull
  public final RelativeLayout rlBirthday;

  @NonNull
  public final RelativeLayout rlCity;

  @NonNull
  public final RelativeLayout rlConfirmPassword;

  @NonNull
  public final RelativeLayout rlEmail;

  @NonNull
  public final RelativeLayout rlGender;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlMail;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final RelativeLayout rlPassword;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final RelativeLayout rlPolicy;

  @NonNull
  public final RelativeLayout rlRegion;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rlValid;

  @NonNull
  public final Spinner sCity;

  @NonNull
  public final Spinner sRegion;

  @NonNull
  public final TextView tvAddressTitle;

  @NonNull
  public final TextView tvBirthdayTitle;

  @NonNull
  public final TextView tvConfirmPasswordTitle;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvErrorPhone;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final TextView tvPasswordTitle;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvValidTitle;

  /**
   * Private and called only from bind with the forty-six looked-up views; parameter order matches
   * field order, so adding a view means changing the fields, this signature, the assignments and
   * the call in bind together.
   */
  private DialogRegisterBinding(@NonNull RelativeLayout rootView, @NonNull Button bSubmit,
      @NonNull CheckBox cbPolicy, @NonNull EditText etAddress, @NonNull EditText etBirthday,
      @NonNull EditText etConfirmPassword, @NonNull EditText etEmail, @NonNull EditText etName,
      @NonNull EditText etPassword, @NonNull EditText etPhone, @NonNull EditText etValid,
      @NonNull ImageView ivBack, @NonNull LinearLayout llCitySelector, @NonNull RadioButton rbFemale,
      @NonNull RadioButton rbMale, @NonNull RadioButton rbOther, @NonNull RelativeLayout rlAddress,
      @NonNull RelativeLayout rlBirthday, @NonNull RelativeLayout rlCity,
      @NonNull RelativeLayout rlConfirmPassword, @NonNull RelativeLayout rlEmail,
      @NonNull RelativeLayout rlGender, @NonNull RelativeLayout rlHeader,
      @NonNull RelativeLayout rlMail, @NonNull RelativeLayout rlName,
      @NonNull RelativeLayout rlPassword, @NonNull RelativeLayout rlPhone,
      @NonNull RelativeLayout rlPolicy, @NonNull RelativeLayout rlRegion,
      @NonNull RelativeLayout rlTitle, @NonNull RelativeLayout rlValid, @NonNull Spinner sCity,
      @NonNull Spinner sRegion, @NonNull TextView tvAddressTitle, @NonNull TextView tvBirthdayTitle,
      @NonNull TextView tvConfirmPasswordTitle, @NonNull TextView tvDesc1,
      @NonNull TextView tvDesc2, @NonNull TextView tvEmailTitle, @NonNull TextView tvErrorPhone,
      @NonNull TextView tvGender, @NonNull TextView tvNameTitle,
      @NonNull TextView tvPasswordTitle, @NonNull TextView tvPhoneTitle,
      @NonNull TextView tvPolicy, @NonNull TextView tvValidTitle) {
    // Assignments only; no view is touched, so constructing the binding has no effect on the tree.
    this.rootView = rootView;
    this.bSubmit = bSubmit;
    this.cbPolicy = cbPolicy;
    this.etAddress = etAddress;
    this.etBirthday = etBirthday;
    this.etConfirmPassword = etConfirmPassword;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.etValid = etValid;
    this.ivBack = ivBack;
    this.llCitySelector = llCitySelector;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.rbOther = rbOther;
    this.rlAddress = rlAddress;
    this.rlBirthday = rlBirthday;
    this.rlCity = rlCity;
    this.rlConfirmPassword = rlConfirmPassword;
    this.rlEmail = rlEmail;
    this.rlGender = rlGender;
    this.rlHeader = rlHeader;
    this.rlMail = rlMail;
    this.rlName = rlName;
    this.rlPassword = rlPassword;
    this.rlPhone = rlPhone;
    this.rlPolicy = rlPolicy;
    this.rlRegion = rlRegion;
    this.rlTitle = rlTitle;
    this.rlValid = rlValid;
    this.sCity = sCity;
    this.sRegion = sRegion;
    this.tvAddressTitle = tvAddressTitle;
    this.tvBirthdayTitle = tvBirthdayTitle;
    this.tvConfirmPasswordTitle = tvConfirmPasswordTitle;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvEmailTitle = tvEmailTitle;
    this.tvErrorPhone = tvErrorPhone;
    this.tvGender = tvGender;
    this.tvNameTitle = tvNameTitle;
    this.tvPasswordTitle = tvPasswordTitle;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvPolicy = tvPolicy;
    this.tvValidTitle = tvValidTitle;
  }

  /**
   * Returns the same root view that bind received, whether inflate created it or the caller
   * supplied it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root detached and without container
    // layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the layout root itself, which bind needs;
    // a non-null parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_register, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException; with a
    // parent, the root is added before bind runs, so a bind failure leaves it already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegisterBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    // id is reassigned before every lookup so that a break leaves it holding the failing id; with
    // forty-five checks in declaration order, only the first missing one is reported, e.g. if
    // et_email and tv_policy are both absent, et_email is named.
    missingId: {
      id = R.id.b_submit;
      // findChildViewById searches below rootView and returns null when the id is absent; the
      // target type comes from the variable, so a view of another class throws ClassCastException
      // instead of being skipped.
      Button bSubmit = ViewBindings.findChildViewById(rootView, id);
      if (bSubmit == null) {
        break missingId;
      }

      id = R.id.cb_policy;
      CheckBox cbPolicy = ViewBindings.findChildViewById(rootView, id);
      if (cbPolicy == null) {
        break missingId;
      }

      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_birthday;
      EditText etBirthday = ViewBindings.findChildViewById(rootView, id);
      if (etBirthday == null) {
        break missingId;
      }

      id = R.id.et_confirm_password;
      EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_valid;
      EditText etValid = ViewBindings.findChildViewById(rootView, id);
      if (etValid == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // ll_city_selector must be a LinearLayout in the layout; changing its class there also
      // requires changing this field type and the constructor parameter.
      id = R.id.ll_city_selector;
      LinearLayout llCitySelector = ViewBindings.findChildViewById(rootView, id);
      if (llCitySelector == null) {
        break missingId;
      }

      id = R.id.rb_female;
      RadioButton rbFemale = ViewBindings.findChildViewById(rootView, id);
      if (rbFemale == null) {
        break missingId;
      }

      id = R.id.rb_male;
      RadioButton rbMale = ViewBindings.findChildViewById(rootView, id);
      if (rbMale == null) {
        break missingId;
      }

      id = R.id.rb_other;
      RadioButton rbOther = ViewBindings.findChildViewById(rootView, id);
      if (rbOther == null) {
        break missingId;
      }

      // Each rl_ container is required in its own right, even when its inner views are bound too;
      // a layout that drops a wrapper but keeps its children still fails here.
      id = R.id.rl_address;
      RelativeLayout rlAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlAddress == null) {
        break missingId;
      }

      id = R.id.rl_birthday;
      RelativeLayout rlBirthday = ViewBindings.findChildViewById(rootView, id);
      if (rlBirthday == null) {
        break missingId;
      }

      id = R.id.rl_city;
      RelativeLayout rlCity = ViewBindings.findChildViewById(rootView, id);
      if (rlCity == null) {
        break missingId;
      }

      id = R.id.rl_confirm_password;
      RelativeLayout rlConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (rlConfirmPassword == null) {
        break missingId;
      }

      id = R.id.rl_email;
      RelativeLayout rlEmail = ViewBindings.findChildViewById(rootView, id);
      if (rlEmail == null) {
        break missingId;
      }

      id = R.id.rl_gender;
      RelativeLayout rlGender = ViewBindings.findChildViewById(rootView, id);
      if (rlGender == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      // rl_mail and rl_email are distinct ids and both are required; removing either from the
      // layout makes bind throw.
      id = R.id.rl_mail;
      RelativeLayout rlMail = ViewBindings.findChildViewById(rootView, id);
      if (rlMail == null) {
        break missingId;
      }

      id = R.id.rl_name;
      RelativeLayout rlName = ViewBindings.findChildViewById(rootView, id);
      if (rlName == null) {
        break missingId;
      }

      id = R.id.rl_password;
      RelativeLayout rlPassword = ViewBindings.findChildViewById(rootView, id);
      if (rlPassword == null) {
        break missingId;
      }

      id = R.id.rl_phone;
      RelativeLayout rlPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlPhone == null) {
        break missingId;
      }

      id = R.id.rl_policy;
      RelativeLayout rlPolicy = ViewBindings.findChildViewById(rootView, id);
      if (rlPolicy == null) {
        break missingId;
      }

      id = R.id.rl_region;
      RelativeLayout rlRegion = ViewBindings.findChildViewById(rootView, id);
      if (rlRegion == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rl_valid;
      RelativeLayout rlValid = ViewBindings.findChildViewById(rootView, id);
      if (rlValid == null) {
        break missingId;
      }

      // Both spinner ids must be declared on Spinner views in the layout, or these typed lookups
      // fail with ClassCastException; no adapter or selection is set here.
      id = R.id.s_city;
      Spinner sCity = ViewBindings.findChildViewById(rootView, id);
      if (sCity == null) {
        break missingId;
      }

      id = R.id.s_region;
      Spinner sRegion = ViewBindings.findChildViewById(rootView, id);
      if (sRegion == null) {
        break missingId;
      }

      id = R.id.tv_address_title;
      TextView tvAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_birthday_title;
      TextView tvBirthdayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayTitle == null) {
        break missingId;
      }

      id = R.id.tv_confirm_password_title;
      TextView tvConfirmPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPasswordTitle == null) {
        break missingId;
      }

      // Labels are required just like the inputs: a layout without tv_desc1, for instance, fails
      // here even though the binding never reads its text.
      id = R.id.tv_desc1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_desc2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_email_title;
      TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      // tv_error_phone is bound like the other labels; the binding sets no text or visibility on
      // it, so showing it is left to the caller.
      id = R.id.tv_error_phone;
      TextView tvErrorPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorPhone == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_name_title;
      TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_password_title;
      TextView tvPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordTitle == null) {
        break missingId;
      }

      id = R.id.tv_phone_title;
      TextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tv_valid_title;
      TextView tvValidTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvValidTitle == null) {
        break missingId;
      }

      // Reached only after all forty-five lookups return non-null; the cast needs the layout root
      // to be a RelativeLayout, or it throws ClassCastException.
      return new DialogRegisterBinding((RelativeLayout) rootView, bSubmit, cbPolicy, etAddress,
          etBirthday, etConfirmPassword, etEmail, etName, etPassword, etPhone, etValid, ivBack,
          llCitySelector, rbFemale, rbMale, rbOther, rlAddress, rlBirthday, rlCity,
          rlConfirmPassword, rlEmail, rlGender, rlHeader, rlMail, rlName, rlPassword, rlPhone,
          rlPolicy, rlRegion, rlTitle, rlValid, sCity, sRegion, tvAddressTitle, tvBirthdayTitle,
          tvConfirmPasswordTitle, tvDesc1, tvDesc2, tvEmailTitle, tvErrorPhone, tvGender,
          tvNameTitle, tvPasswordTitle, tvPhoneTitle, tvPolicy, tvValidTitle);
    }
    // The int id is turned into its full resource name in package:id/entry form, so the message
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a plain NullPointerException, not a dedicated exception type, for any layout
    // that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
