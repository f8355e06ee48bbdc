/*
 * Shows a full-screen registration dialog that collects a phone number, SMS code, password,
 * profile fields and a city/region address, then signs the user up and logs them in through the
 * web service. The city and region spinners are filled from a bundled JSON asset, which is parsed
 * at most once per instance; picking a city rebuilds the region spinner from that city's counties.
 * The mail row sends a signup SMS for the entered phone. Submit checks the fields in a fixed
 * order, then chains the signup and login calls, stores the returned tokens and notifies the
 * listener. One instance and one listener live in static fields that newInstance sets and
 * onDestroy clears.
 */
package com.valtanex.hyundai.view.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtanex.hyundai.R;
import com.valtanex.hyundai.databinding.DialogRegisterBinding;
import com.valtanex.hyundai.helper.PrefHelper;
import com.valtanex.hyundai.model.BaseDataModel;
import com.valtanex.hyundai.model.CityRegionDataModel;
import com.valtanex.hyundai.model.LoginDataModel;
import com.valtanex.hyundai.model.RegionDataModel;
import com.valtanex.hyundai.model.SendSignupSmsDataModel;
import com.valtanex.hyundai.network.WebController;
import com.valtanex.hyundai.utils.Util;
import com.valtanex.hyundai.view.activity.WebViewActivity;
import com.valtanex.hyundai.view.widget.WidgetUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class RegisterDialogFragment extends DialogFragment {
    private static final String TAG = "MainActivity";

    /**
     * Set in onCreateView and read by every click handler and network callback to fetch the
     * current field values.
     */
    private DialogRegisterBinding binding;
    /**
     * Returned by every newInstance call while set, so repeated calls hand back the same fragment
     * together with its parsed city list.
     */
    private static RegisterDialogFragment registerDialogFragment;
    /**
     * Captured in onAttach and used for toasts and preference access inside the network callbacks.
     */
    private Context mContext;
    /**
     * Starts at the current date; the picker opens on it and it keeps the last chosen date, so
     * reopening the picker shows the previous choice.
     */
    private Calendar birthCalendar = Calendar.getInstance();
    /**
     * Null until getTwZipCode parses the asset, then kept so a recreated view reuses the list;
     * spinner positions index straight into it, so its order must match the city adapter.
     */
    private List<CityRegionDataModel> cityRegionDataModels;

    /**
     * Returns one shared instance, created again only once the last one is gone. Every call
     * replaces the static listener, so only the most recent caller receives onSuccess. The
     * arguments bundle is always empty.
     */
    public static RegisterDialogFragment newInstance(OnAlertClickListener listener) {
        onAlertClickListener = listener;
        if (registerDialogFragment == null)
            registerDialogFragment = new RegisterDialogFragment();
        Bundle bundle = new Bundle();

        registerDialogFragment.setArguments(bundle);
        return registerDialogFragment;
    }

    public interface OnAlertClickListener {
        void onSuccess();
    }

    /**
     * Called only after signup and the follow-up login both succeed; newInstance overwrites it and
     * onDestroy clears it.
     */
    private static OnAlertClickListener onAlertClickListener;

    @Override
    public void onAttach(Context context) {
        this.mContext = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built, for the full-screen,
        // title-less look to apply.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialogStyle);
    }
    @Override
    public void onResume() {
        super.onResume();
        // The dialog's window exists by onResume, so the status-bar flags are applied here and
        // again on every resume.
        setStatusBar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = DialogRegisterBinding.inflate(inflater, container, false);

        SpannableString ssPolicy = new SpannableString(getString(R.string.policy_desc));
        ClickableSpan clickableSpanPolicy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("BUNDLE_TITLE", "網站使用條款");
                intent.putExtra("BUNDLE_DATA", getString(R.string.app_privacy));
                startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.blue));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpanPrivacy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("BUNDLE_TITLE", "隱私權政策");
                intent.putExtra("BUNDLE_DATA", getString(R.string.app_membership));
                startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.blue));
                ds.setUnderlineText(false);
            }
        };
        // Character ranges of the two link titles inside the policy description text
        ssPolicy.setSpan(clickableSpanPolicy, 8, 14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The second link covers characters 15 to 19, since the end index is exclusive; character
        // 14, between the two titles, stays plain. Both ranges depend on the wording of the string
        // resource and must move with it.
        ssPolicy.setSpan(clickableSpanPrivacy, 15, 20, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvPolicy.setText(ssPolicy);
        // Without LinkMovementMethod the spans would draw in blue but taps on them would not reach
        // their onClick.
        binding.tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing with state loss avoids an exception if the host has already saved its
                // state.
                dismissAllowingStateLoss();
            }
        });

        // Starts hidden; only the phone checks in the mail and submit handlers show it again.
        binding.tvErrorPhone.setVisibility(View.GONE);

        // The birthday field cannot be typed into, so only the date picker fills it, always in
        // year-month-day form; taps are taken by the surrounding row.
        binding.etBirthday.setEnabled(false);
        binding.rlBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the soft keyboard so it does not stay over the picker.
                Util.hiddenInputKeyboard(getContext(), view);

                DatePickerDialog datePickerDialog;
                datePickerDialog = new DatePickerDialog(getContext(), android.R.style.Theme_Holo_Light_Dialog_MinWidth, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        String month_str, day_str;
                        // The picker's month is zero-based and both parts are zero-padded; for
                        // example year 1990, month 2, day 5 yields "1990-03-05".
                        if (month + 1 < 10) month_str = "0" + String.valueOf(month + 1);
                        else month_str = String.valueOf(month + 1);
                        if (day < 10) day_str = "0" + String.valueOf(day);
                        else day_str = String.valueOf(day);

                        binding.etBirthday.setText(String.format(Locale.getDefault(), "%s-%s-%s", year, month_str, day_str));
                        // Calendar months are also zero-based, so the picker's month is stored
                        // unchanged.
                        birthCalendar.set(year, month, day);
                        birthCalendar.set(year, month, day);
                    }
                }, birthCalendar.get(Calendar.YEAR), birthCalendar.get(Calendar.MONTH), birthCalendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                datePickerDialog.show();
            }
        });

        binding.rlMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = binding.etPhone.getText().toString();
                // Digits only, with at least one digit: the regex alone would accept an empty
                // string, which the isEmpty test rejects. There is no length limit, so
                // "0912345678" passes and "0912-345" shows the error.
                if (phone.isEmpty() || !phone.matches("^[0-9]*$")) {
                    binding.tvErrorPhone.setVisibility(View.VISIBLE);
                } else {
                    binding.tvErrorPhone.setVisibility(View.GONE);
                    sendSignupSms(phone);
                }
            }
        });

        binding.bSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = binding.etPhone.getText().toString();
                if (phone.isEmpty() || !phone.matches("^[0-9]*$")) {
                    binding.tvErrorPhone.setVisibility(View.VISIBLE);
                } else {
                    // The remaining checks run in order and only the first failing field gets a
                    // toast; the signup call is made only when all of them pass.
                    binding.tvErrorPhone.setVisibility(View.GONE);

                    if (binding.etValid.getText().toString().isEmpty())
                        Toast.makeText(mContext, "請輸入簡訊驗證碼", Toast.LENGTH_SHORT).show();
                    else if (binding.etPassword.getText().toString().isEmpty() || binding.etPassword.getText().toString().length() < 8)
                        Toast.makeText(mContext, "請輸入密碼", Toast.LENGTH_SHORT).show();
                    else if (binding.etConfirmPassword.getText().toString().isEmpty())
                        Toast.makeText(mContext, "請再次輸入密碼", Toast.LENGTH_SHORT).show();
                    else if (binding.etName.getText().toString().isEmpty())
                        Toast.makeText(mContext, "請輸入姓名", Toast.LENGTH_SHORT).show();
                    else if (binding.etEmail.getText().toString().isEmpty() || !binding.etEmail.getText().toString().matches("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,}|[0-9]{1,3})(\\]?)$"))
                        Toast.makeText(mContext, "郵件格式不正確", Toast.LENGTH_SHORT).show();
                    else if (binding.etBirthday.getText().toString().isEmpty())
                        Toast.makeText(mContext, "請選擇出生年月日", Toast.LENGTH_SHORT).show();
                    else if (binding.etAddress.getText().toString().isEmpty())
                        Toast.makeText(mContext, "請輸入地址", Toast.LENGTH_SHORT).show();
                    else if (!binding.cbPolicy.isChecked())
                        Toast.makeText(getContext(), "尚未同意使用條款", Toast.LENGTH_SHORT).show();
                    else {
                        // Gender code: 1 for male, 0 for female, and 2 when neither radio button
                        // is checked.
                        int sex = 2;
                        if (binding.rbMale.isChecked()) sex = 1;
                        else if (binding.rbFemale.isChecked()) sex = 0;

                        // Every response and error path below hides this waiting dialog again.
                        WidgetUtils.showWaitingDialog(getChildFragmentManager(), null);
                        // City and region are sent as the display text of the selected spinner
                        // items, and the birthday as the formatted field text, together with the
                        // stored FCM id.
                        WebController.getDataService(WebController.getService(getContext())
                                .signup(phone, binding.etPassword.getText().toString(), binding.etConfirmPassword.getText().toString(),
                                        binding.etValid.getText().toString(), binding.etName.getText().toString(), sex,
                                        binding.etEmail.getText().toString(), binding.etBirthday.getText().toString(),
                                        binding.sCity.getSelectedItem().toString(), binding.sRegion.getSelectedItem().toString(),
                                        binding.etAddress.getText().toString(), PrefHelper.getFCMInstanceID(mContext)),
                                new WebController.HyundaiResponse<BaseDataModel>() {
                            @Override
                            public void onResponse(BaseDataModel dataModel) {
                                WidgetUtils.hideWaitingDialog(getChildFragmentManager());
                                // After a successful signup the user is logged in right away, with
                                // the same phone and the password read again from the field.
                                if (dataModel.isResult()) {
                                    WebController.getDataService(WebController.getService(mContext).login(phone, binding.etPassword.getText().toString(), PrefHelper.getFCMInstanceID(getContext())),
                                            new WebController.HyundaiResponse<LoginDataModel>() {
                                        @Override
                                        public void onResponse(LoginDataModel loginDataModel) {
                                            WidgetUtils.hideWaitingDialog(getChildFragmentManager());

                                            // On login success the form is cleared except the
                                            // phone field, and both the refresh and the JWT tokens
                                            // are saved to preferences.
                                            if (loginDataModel.isResult()) {
                                                binding.tvErrorPhone.setVisibility(View.GONE);
                                                binding.etValid.setText("");
                                                binding.etPassword.setText("");
                                                binding.etConfirmPassword.setText("");
                                                binding.etName.setText("");
                                                binding.etEmail.setText("");
                                                binding.etBirthday.setText("");
                                                binding.etBirthday.setText("");
                                                binding.sCity.setSelection(0);
                                                binding.sRegion.setSelection(0);
                                                binding.etAddress.setText("");
                                                PrefHelper.setRefreshToken(mContext, loginDataModel.getRefreshtoken());
                                                PrefHelper.setjwtToken(mContext, loginDataModel.getToken());
                                                // Without a listener the tokens are still saved but
                                                // the dialog stays open; with one, it closes first
                                                // and then onSuccess runs.
                                                if (onAlertClickListener != null) {
                                                    dismissAllowingStateLoss();
                                                    onAlertClickListener.onSuccess();
                                                }
                                            } else {
                                                // A login refused by the server shows the server's
                                                // message, and the form keeps its values.
                                                Toast.makeText(getContext(), loginDataModel.getMsg(), Toast.LENGTH_SHORT).show();
                                            }
                                        }

                                        @Override
                                        public void onError(int errorCode, String errorMessage) {
                                            WidgetUtils.hideWaitingDialog(getChildFragmentManager());
                                            Log.d(TAG, "errorCode: " + errorCode + ", " + errorMessage);
                                            Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                } else {
                                    Toast.makeText(getContext(), dataModel.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(int errorCode, String errorMessage) {
                                WidgetUtils.hideWaitingDialog(getChildFragmentManager());
                                Log.d(TAG, errorMessage);
                                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }
        });

        // Runs after the binding is inflated, because it fills the spinners through it.
        getTwZipCode();
        return binding.getRoot();
    }

    private void setStatusBar() {
        // requireNonNull throws if the fragment is not showing as a dialog.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        if (window != null) {
            // LAYOUT_FULLSCREEN lets the content draw under the status bar, and LIGHT_STATUS_BAR
            // turns its icons dark. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for
            // setStatusBarColor to take effect.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    private void getTwZipCode() {
        try {
            // The asset is read and parsed only on the first call for this instance; later views
            // reuse the list.
            if (cityRegionDataModels == null) {
                AssetManager assetManager = requireActivity().getAssets();
                InputStream is = assetManager.open("taiwan_zip.json");
                InputStreamReader isReader = new InputStreamReader(is, StandardCharsets.UTF_8);
                BufferedReader reader = new BufferedReader(isReader);
                StringBuilder sb = new StringBuilder();
                String str;
                // readLine drops line breaks. Joining the lines without separators keeps the JSON
                // valid, because JSON strings cannot hold raw newlines.
                while ((str = reader.readLine()) != null) {
                    sb.append(str);
                }
                // Closing the buffered reader also closes the wrapped reader and the asset stream.
                reader.close();
                isReader.close();
                String jsonString = sb.toString();
                Gson gson = new Gson();
                // The TypeToken keeps the generic element type, so Gson builds CityRegionDataModel
                // objects instead of generic maps.
                Type listType = new TypeToken<List<CityRegionDataModel>>() {}.getType();
                cityRegionDataModels = gson.fromJson(jsonString, listType);
            }
            // Runs whether or not the list was cached, so each newly created view gets its
            // spinners filled.
            renderCities(cityRegionDataModels);
        } catch (IOException e) {
            // On a read failure the error is only printed and both spinners stay empty.
            e.printStackTrace();
        }
    }

    private void renderCities(List<CityRegionDataModel> cityRegionDataModels) {
        List<String> cities = new ArrayList<>();
        // Names are added in list order, so spinner position i matches list index i, which the
        // selection listener relies on.
        for (CityRegionDataModel city : cityRegionDataModels) {
            cities.add(city.getName());
        }
        ArrayAdapter<String> cityAdapter = new ArrayAdapter<>(getContext(), R.layout.item_spinner, cities);
        binding.sCity.setAdapter(cityAdapter);
        binding.sCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Looks up the city at the selected position and replaces the region spinner with
                // that city's counties.
                CityRegionDataModel cityRegion = cityRegionDataModels.get(i);
                renderRegions(cityRegion.getCounties());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Starts on the first city; the region list follows once the spinner reports that
        // selection to the listener.
        binding.sCity.setSelection(0);
    }

    /**
     * Builds a new adapter on every city change, so the region spinner only ever lists the
     * counties of the current city.
     */
    private void renderRegions(List<RegionDataModel> regionDataModels) {
        List<String> regions = new ArrayList<>();
        for (RegionDataModel region : regionDataModels) {
            regions.add(region.getName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.item_spinner, regions);
        binding.sRegion.setAdapter(adapter);
        // No action on selection; submit reads the chosen region directly with getSelectedItem.
        binding.sRegion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        binding.sRegion.setSelection(0);
    }

    private void sendSignupSms(String phone) {
        // Both the response and the error path hide this waiting dialog.
        WidgetUtils.showWaitingDialog(getChildFragmentManager(), null);

        WebController.getDataService(WebController.getService(getContext()).sendSignupSms(phone),
                new WebController.HyundaiResponse<SendSignupSmsDataModel>() {
            @Override
            public void onResponse(SendSignupSmsDataModel sendSignupSmsDataModel) {
                WidgetUtils.hideWaitingDialog(getChildFragmentManager());

                // On success a confirmation dialog is shown whose buttons do nothing more than
                // close it; otherwise the server's message is shown as a toast.
                if (sendSignupSmsDataModel.isResult()) {
                    WidgetUtils.showCommonMessageDialog(getChildFragmentManager(), "認證碼已發送", null, "確認", new CommonMessageDialogFragment.OnDialogListener() {
                        @Override
                        public void onPositiveClick() {
                        }

                        @Override
                        public void onNegativeClick() {
                        }
                    });
                } else
                    Toast.makeText(mContext, sendSignupSmsDataModel.getMsg(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                WidgetUtils.hideWaitingDialog(getChildFragmentManager());
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared instance and the caller's listener are let go once the dialog is gone, so
        // they keep no closed screen in memory; a dialog recreated for a configuration change
        // keeps them.
        if (registerDialogFragment == this && !requireActivity().isChangingConfigurations()) {
            registerDialogFragment = null;
            onAlertClickListener = null;
        }
    }
}
