/*
 * Binds the fragment_member_modify layout, whose root must be a RelativeLayout, to 43 typed public
 * fields: buttons, a policy checkbox, six text inputs, radio buttons, two spinners, titles and the
 * row containers that hold them. Callers get an instance only through one of the inflate overloads
 * or through bind; inflate just inflates the layout and hands its root to bind. bind looks up
 * every id in a fixed order and stops at the first one that is absent, so a binding either has all
 * 43 views or is never created. The fields are final and set once, so a binding keeps pointing at
 * the views of one inflated tree.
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
 * Because it implements ViewBinding, code that knows only the interface can still reach the root
 * through getRoot.
 */
public final class FragmentMemberModifyBinding implements ViewBinding {
  /**
   * Kept private; outside code reaches it through getRoot, which returns it with its concrete
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field below is final and assigned once in the constructor, and bind passes only
   * values it has checked for null, so none of them is null on a built binding.
   */
  @NonNull
  public final Button bModify;

  @NonNull
  public final Button bModifySubmit;

  @NonNull
  public final CheckBox cbPolicy;

  /**
   * The six EditText fields are plain references; reading or writing their text is left to the
   * code that holds the binding.
   */
  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etBirthday;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivPen;

  @NonNull
  public final LinearLayout llCitySelector;

  @NonNull
  public final LinearLayout llFunc;

  @NonNull
  public final LinearLayout llFunc2;

  /**
   * bind finds these three radio buttons by id, one at a time; nothing here links them, so any
   * grouping comes from the layout itself.
   */
  @NonNull
  public final RadioButton rbFemale;

  @NonNull
  public final RadioButton rbMale;

  @NonNull
  public final RadioButton rbOther;

  @NonNull
  public final RelativeLayout rlAccount;

  @NonNull
  public final RelativeLayout rlAddress;

  @NonNull
  public final RelativeLayout rlBirthday;

  @NonNull
  public final RelativeLayout rlCity;

  @NonNull
  public final RelativeLayout rlEmail;

  @NonNull
  public final RelativeLayout rlGender;

  @NonNull
  public final RelativeLayout rlModify;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final RelativeLayout rlPassword;

  @NonNull
  public final RelativeLayout rlPolicy;

  @NonNull
  public final RelativeLayout rlRegion;

  @NonNull
  public final RelativeLayout rlReview;

  /**
   * Spinners are bound like any other view; no adapter or selection listener is set here.
   */
  @NonNull
  public final Spinner sCity;

  @NonNull
  public final Spinner sRegion;

  @NonNull
  public final TextView tvAccountTitle;

  @NonNull
  public final TextView tvAddressTitle;

  @NonNull
  public final TextView tvBirthdayTitle;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final TextView tvPasswordTitle;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvStuffLogin;

  /**
   * bind passes the 43 views by position, and many share a type, such as the six EditTexts, so
   * reordering that call would still compile but would bind the wrong view to a field.
   */
  private FragmentMemberModifyBinding(@NonNull RelativeLayout rootView, @NonNull Button bModify,
      @NonNull Button bModifySubmit, @NonNull CheckBox cbPolicy, @NonNull EditText etAccount,
      @NonNull EditText etAddress, @NonNull EditText etBirthday, @NonNull EditText etEmail,
      @NonNull EditText etName, @NonNull EditText etPassword, @NonNull ImageView ivPen,
      @NonNull LinearLayout llCitySelector, @NonNull LinearLayout llFunc,
      @NonNull LinearLayout llFunc2, @NonNull RadioButton rbFemale, @NonNull RadioButton rbMale,
      @NonNull RadioButton rbOther, @NonNull RelativeLayout rlAccount,
      @NonNull RelativeLayout rlAddress, @NonNull RelativeLayout rlBirthday,
      @NonNull RelativeLayout rlCity, @NonNull RelativeLayout rlEmail,
      @NonNull RelativeLayout rlGender, @NonNull RelativeLayout rlModify,
      @NonNull RelativeLayout rlName, @NonNull RelativeLayout rlPassword,
      @NonNull RelativeLayout rlPolicy, @NonNull RelativeLayout rlRegion,
      @NonNull RelativeLayout rlReview, @NonNull Spinner sCity, @NonNull Spinner sRegion,
      @NonNull TextView tvAccountTitle, @NonNull TextView tvAddressTitle,
      @NonNull TextView tvBirthdayTitle, @NonNull TextView tvDelete, @NonNull TextView tvDesc1,
      @NonNull TextView tvDesc2, @NonNull TextView tvEmailTitle, @NonNull TextView tvGender,
      @NonNull TextView tvLogout, @NonNull TextView tvNameTitle, @NonNull TextView tvPasswordTitle,
      @NonNull TextView tvPolicy, @NonNull TextView tvStuffLogin) {
    this.rootView = rootView;
    this.bModify = bModify;
    this.bModifySubmit = bModifySubmit;
    this.cbPolicy = cbPolicy;
    this.etAccount = etAccount;
    this.etAddress = etAddress;
    this.etBirthday = etBirthday;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etPassword = etPassword;
    this.ivPen = ivPen;
    this.llCitySelector = llCitySelector;
    this.llFunc = llFunc;
    this.llFunc2 = llFunc2;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.rbOther = rbOther;
    this.rlAccount = rlAccount;
    this.rlAddress = rlAddress;
    this.rlBirthday = rlBirthday;
    this.rlCity = rlCity;
    this.rlEmail = rlEmail;
    this.rlGender = rlGender;
    this.rlModify = rlModify;
    this.rlName = rlName;
    this.rlPassword = rlPassword;
    this.rlPolicy = rlPolicy;
    this.rlRegion = rlRegion;
    this.rlReview = rlReview;
    this.sCity = sCity;
    this.sRegion = sRegion;
    this.tvAccountTitle = tvAccountTitle;
    this.tvAddressTitle = tvAddressTitle;
    this.tvBirthdayTitle = tvBirthdayTitle;
    this.tvDelete = tvDelete;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvEmailTitle = tvEmailTitle;
    this.tvGender = tvGender;
    this.tvLogout = tvLogout;
    this.tvNameTitle = tvNameTitle;
    this.tvPasswordTitle = tvPasswordTitle;
    this.tvPolicy = tvPolicy;
    this.tvStuffLogin = tvStuffLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemberModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root, which bind
    // needs; a non-null parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.fragment_member_modify, parent, false);
    // Attaching is done by hand after inflating. With attachToParent true, parent must be non-null
    // or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws for a missing view while attachToParent was true, the root has already been
    // added to parent by then.
    return bind(root);
  }

  @NonNull
  public static FragmentMemberModifyBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is written before each lookup so the code after
    // the labeled block can report exactly which view was missing.
    int id;
    // The labeled block acts as a single exit. Every failed check breaks out of it to the error
    // path, while success returns from inside it, so the code after the block runs only on
    // failure.
    missingId: {
      // Lookups run in alphabetical order of the field names, from b_modify to tv_stuff_login, and
      // the first missing one ends the search. If both et_name and tv_policy were absent, only
      // et_name would be reported.
      id = R.id.b_modify;
      // findChildViewById returns whatever type the local is declared as, so a view with this id
      // of an unrelated class fails with ClassCastException at this assignment rather than giving
      // null.
      Button bModify = ViewBindings.findChildViewById(rootView, id);
      if (bModify == null) {
        break missingId;
      }

      id = R.id.b_modify_submit;
      Button bModifySubmit = ViewBindings.findChildViewById(rootView, id);
      if (bModifySubmit == null) {
        break missingId;
      }

      id = R.id.cb_policy;
      CheckBox cbPolicy = ViewBindings.findChildViewById(rootView, id);
      if (cbPolicy == null) {
        break missingId;
      }

      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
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

      id = R.id.iv_pen;
      ImageView ivPen = ViewBindings.findChildViewById(rootView, id);
      if (ivPen == null) {
        break missingId;
      }

      id = R.id.ll_city_selector;
      LinearLayout llCitySelector = ViewBindings.findChildViewById(rootView, id);
      if (llCitySelector == null) {
        break missingId;
      }

      id = R.id.ll_func;
      LinearLayout llFunc = ViewBindings.findChildViewById(rootView, id);
      if (llFunc == null) {
        break missingId;
      }

      id = R.id.ll_func2;
      LinearLayout llFunc2 = ViewBindings.findChildViewById(rootView, id);
      if (llFunc2 == null) {
        break missingId;
      }

      // As with every check here, a null result stops binding at once, so later views such as the
      // spinners are never looked up.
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

      id = R.id.rl_account;
      RelativeLayout rlAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlAccount == null) {
        break missingId;
      }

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

      id = R.id.rl_modify;
      RelativeLayout rlModify = ViewBindings.findChildViewById(rootView, id);
      if (rlModify == null) {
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

      id = R.id.rl_review;
      RelativeLayout rlReview = ViewBindings.findChildViewById(rootView, id);
      if (rlReview == null) {
        break missingId;
      }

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

      id = R.id.tv_account_title;
      TextView tvAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTitle == null) {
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

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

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

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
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

      id = R.id.tv_policy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      // This is the last of the 43 checks; passing it means every field of the new binding is
      // non-null.
      id = R.id.tv_stuff_login;
      TextView tvStuffLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvStuffLogin == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a RelativeLayout
      // fails here with ClassCastException rather than with the missing-view message.
      return new FragmentMemberModifyBinding((RelativeLayout) rootView, bModify, bModifySubmit,
          cbPolicy, etAccount, etAddress, etBirthday, etEmail, etName, etPassword, ivPen,
          llCitySelector, llFunc, llFunc2, rbFemale, rbMale, rbOther, rlAccount, rlAddress,
          rlBirthday, rlCity, rlEmail, rlGender, rlModify, rlName, rlPassword, rlPolicy, rlRegion,
          rlReview, sCity, sRegion, tvAccountTitle, tvAddressTitle, tvBirthdayTitle, tvDelete,
          tvDesc1, tvDesc2, tvEmailTitle, tvGender, tvLogout, tvNameTitle, tvPasswordTitle,
          tvPolicy, tvStuffLogin);
    }
    // Reached only through a break, with id still naming the failed lookup; getResourceName gives
    // a full name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without cb_policy, but with b_modify and b_modify_submit, fails with
    // "Missing required view with ID: " followed by the resource name for cb_policy.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
