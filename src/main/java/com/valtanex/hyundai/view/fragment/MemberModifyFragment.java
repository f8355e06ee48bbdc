/*
 * Shows the signed-in member's profile, lets the user edit it and send it back, and offers logout,
 * account deletion and policy links. On each resume, initData wires the listeners and calls
 * getMemberInfo, which fills the fields, loads the city and region lists from a bundled JSON
 * asset, and selects the saved city and area. The same method then calls setModifyOrNot, which
 * enables the inputs and greys out any field the server names as locked. updateMemberInfo
 * validates the form, posts it, and on success reloads the profile through getMemberInfo. The
 * profile response, the cached city list and the `initial` flag are shared across these steps.
 */
package com.valtanex.hyundai.view.fragment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtanex.hyundai.R;
import com.valtanex.hyundai.databinding.FragmentMemberModifyBinding;
import com.valtanex.hyundai.event.LogoutEvent;
import com.valtanex.hyundai.helper.PrefHelper;
import com.valtanex.hyundai.model.BaseDataModel;
import com.valtanex.hyundai.model.CityRegionDataModel;
import com.valtanex.hyundai.model.GetMemberInfoDataModel;
import com.valtanex.hyundai.model.MemberInfoDataModel;
import com.valtanex.hyundai.model.RegionDataModel;
import com.valtanex.hyundai.model.UpdateMemberDataModel;
import com.valtanex.hyundai.network.WebController;
import com.valtanex.hyundai.utils.Util;
import com.valtanex.hyundai.view.activity.WebViewActivity;
import com.valtanex.hyundai.view.widget.WidgetUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Bound to its layout through view binding and registered on the default EventBus from onCreate to
 * onDestroy. It therefore receives LogoutEvent even while its view is gone.
 */
public class MemberModifyFragment extends Fragment {

    /**
     * Assigned in onCreateView. Every method below reads views through it, so none of them may run
     * before the view is created.
     */
    private FragmentMemberModifyBinding binding;
    /**
     * Last profile response. It supplies the saved city and area for selectInitCityAndRegion and
     * the locked-field list for setModifyOrNot, and onLogoutEvent sets it to null.
     */
    private GetMemberInfoDataModel getMemberInfoDataModel;
    /**
     * Parsed once from the asset and kept, with the placeholder entry at index 0. Spinner
     * positions index straight into this list.
     */
    private List<CityRegionDataModel> cityRegionDataModels;
    /**
     * Selects the editable branch of setModifyOrNot when true and the read-only branch when false.
     */
    private boolean canModify = false;
    /**
     * One-shot guard. It is reset to false before each profile fetch, and the region spinner's
     * first selection callback sets it back to true after it re-applies the saved city and area.
     */
    private boolean initial = false;
    /**
     * Seeds the date picker. It starts at the current date and follows the user's last pick; the
     * loaded birthday text does not change it.
     */
    private Calendar birthCalendar = Calendar.getInstance();
    private final DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.TAIWAN);

    private static final String TAG = "MemberModifyFragment";

    /**
     * Returns a fragment whose argument bundle is empty; param1 and param2 are not stored.
     */
    public static MemberModifyFragment newInstance(String param1, String param2) {
        MemberModifyFragment fragment = new MemberModifyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in onDestroy. Registering twice without
        // unregistering would make EventBus throw.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentMemberModifyBinding.inflate(inflater, container, false);
        binding.tvLogout.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);  //下底線
        // setFlags replaces the whole flag set, so the underline call clears anti-aliasing and
        // this line turns it back on. The same pairing is used for the two views below.
        binding.tvLogout.getPaint().setAntiAlias(true);
        binding.tvDelete.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);  //下底線
        binding.tvDelete.getPaint().setAntiAlias(true);
        binding.tvStuffLogin.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);  //下底線
        binding.tvStuffLogin.getPaint().setAntiAlias(true);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so listeners are rebuilt and the profile is fetched again each
        // time the fragment returns to the foreground.
        initData();
    }

    /**
     * Delivered on the main thread. It drops the cached profile so that locked fields and the
     * saved address from the old account are not applied again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        this.getMemberInfoDataModel = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate. The subscription spans the fragment's whole life, not
        // just its view's.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sets up the policy links and the click handlers, then resets `initial` and starts the
     * profile fetch. The steps run in that order, so the handlers are in place before any response
     * arrives.
     */
    private void initData() {
        this.canModify = true;
        SpannableString ss = new SpannableString(getString(R.string.policy_desc));

        ClickableSpan span1 = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Intent myIntent = new Intent(getContext(), WebViewActivity.class);
                myIntent.putExtra("BUNDLE_TITLE", "網站使用條款");
                myIntent.putExtra("BUNDLE_DATA", getString(R.string.app_privacy));
                startActivity(myIntent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.blue));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan span2 = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Intent myIntent = new Intent(getContext(), WebViewActivity.class);
                myIntent.putExtra("BUNDLE_TITLE", "隱私權政策");
                myIntent.putExtra("BUNDLE_DATA", getString(R.string.app_membership));
                startActivity(myIntent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.blue));
                ds.setUnderlineText(false);
            }
        };

        // The offsets are fixed character positions in policy_desc: span1 covers characters 8 to
        // 13 and span2 covers 15 to 19. They must be changed if that string's wording changes.
        ss.setSpan(span1, 8, 14, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(span2, 15, 20, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        binding.tvPolicy.setText(ss);
        // Without LinkMovementMethod the TextView ignores touches on the ClickableSpans.
        binding.tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());

        binding.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The local clear runs only after the dialog reports success. It removes both
                // tokens and the two service values, and posting LogoutEvent lets subscribers,
                // including this fragment, react.
                WidgetUtils.showDeleteMemberDialog(getChildFragmentManager(), new DeleteMemberDialogFragment.OnAlertClickListener() {
                    @Override
                    public void onSuccess() {
                        PrefHelper.setRefreshToken(getContext(), "");
                        PrefHelper.setjwtToken(getContext(), "");
                        PrefHelper.setICareService(getContext(), "");
                        PrefHelper.setUsingCarInfoService(requireContext(), "");
                        EventBus.getDefault().post(new LogoutEvent());
                    }
                });
            }
        });
        binding.tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WidgetUtils.showCommonMessageDialog(getChildFragmentManager(), "是否確定要登出？", "取消", "確認", new CommonMessageDialogFragment.OnDialogListener() {
                    @Override
                    public void onPositiveClick() {

                        // The waiting dialog stays up until either callback hides it. Only a
                        // successful response clears the stored tokens and posts LogoutEvent.
                        WidgetUtils.showWaitingDialog(getChildFragmentManager(), null);
                        WebController.getDataService(WebController.getService(getContext()).logout(PrefHelper.getjwtToken(getContext())), new WebController.HyundaiResponse<BaseDataModel>() {
                            @Override
                            public void onResponse(BaseDataModel responseModel) {
                                WidgetUtils.hideWaitingDialog(getChildFragmentManager());
                                PrefHelper.setRefreshToken(getContext(), "");
                                PrefHelper.setjwtToken(getContext(), "");
                                PrefHelper.setICareService(getContext(), "");
                                PrefHelper.setUsingCarInfoService(requireContext(), "");
                                EventBus.getDefault().post(new LogoutEvent());
                            }

                            // On failure the dialog is closed and the error shown. Tokens stay
                            // stored and no LogoutEvent is posted, so the user stays logged in.
                            @Override
                            public void onError(int status, String error) {
                                WidgetUtils.hideWaitingDialog(getChildFragmentManager());
                                Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                });

            }
        });
        binding.bModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forces the editable branch. The form state is redrawn from the current locked
                // list without a new fetch.
                canModify = true;
                setModifyOrNot();
            }
        });
        binding.tvStuffLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(getContext(), WebViewActivity.class);
                myIntent.putExtra("BUNDLE_TITLE", "Example Auto");
                myIntent.putExtra("BUNDLE_DATA", "https://www.dealer.example/app/v23/sales/login.html");
                startActivity(myIntent);
            }
        });
        binding.bModifySubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateMemberInfo();
            }
        });

        // Cleared before the fetch so the region spinner's next first selection re-applies the
        // saved city and area.
        initial = false;
        getMemberInfo();
    }

    /**
     * Reads the asset only while the cache is null, joining lines without separators, which is
     * harmless for JSON. Gson builds an ArrayList for the List type, which is why an insert at
     * index 0 works below. If the read throws an IOException, the trace is printed, renderCities
     * is skipped and the cache stays null.
     */
    private void getTwZipCode() {
        try {
            if (cityRegionDataModels == null) {
                String json = null;
                AssetManager manager = requireActivity().getAssets();
                InputStreamReader inputStreamReader = new InputStreamReader(manager.open("taiwan_zip.json"), StandardCharsets.UTF_8);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                StringBuilder stringBuilder = new StringBuilder();
                String line;
                while ((line = bufferedReader.readLine()) != null)
                    stringBuilder.append(line);
                bufferedReader.close();
                inputStreamReader.close();

                json = stringBuilder.toString();
                Gson gson = new Gson();
                Type type = new TypeToken<List<CityRegionDataModel>>() {
                }.getType();
                cityRegionDataModels = gson.fromJson(json, type);
            }
            // Put a "please choose" entry at the top of the city list
            if (cityRegionDataModels.isEmpty() || !"請選擇".equals(cityRegionDataModels.get(0).getName())) {
                // The name check keeps repeated calls from stacking placeholders. The placeholder
                // city carries one placeholder region with zip "000", so choosing it still gives
                // the region spinner one entry.
                CityRegionDataModel defaultCityRegionDataModel = new CityRegionDataModel();
                defaultCityRegionDataModel.setName("請選擇");
                RegionDataModel model = new RegionDataModel();
                model.setName("請選擇");
                model.setZip("000");
                List<RegionDataModel> models = new ArrayList<>();
                models.add(model);
                defaultCityRegionDataModel.setCounties(models);
                cityRegionDataModels.add(0, defaultCityRegionDataModel);
            }


            // Runs on every call, cached or not, so the spinners get fresh adapters and listeners
            // each time a profile loads.
            renderCities(cityRegionDataModels);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void renderCities(List<CityRegionDataModel> cityRegionDataModels) {
        List<String> cities = new ArrayList<>();
        for (CityRegionDataModel cityRegionDataModel : cityRegionDataModels
        ) {
            cities.add(cityRegionDataModel.getName());
        }
        // Spinner position i maps to cityRegionDataModels.get(i) because the labels are added in
        // list order.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.item_spinner, cities);
        binding.rlCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the whole row opens the spinner's dropdown.
                binding.sCity.performClick();
            }
        });
        binding.sCity.setAdapter(adapter);
        binding.sCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each city selection rebuilds the region spinner from that city's counties, so
                // the region list always belongs to the selected city.
                CityRegionDataModel selectedModel = cityRegionDataModels.get(position);
                renderRegions(selectedModel.getCounties());
                // ArrayAdapter uses the position as the item id, so id 0 is the placeholder city.
                // Choosing it clears the typed address.
                if (id == 0) {
                    binding.etAddress.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Starts on the placeholder. Spinner delivers the selection callback later, not during
        // this call.
        binding.sCity.setSelection(0);
    }

    /**
     * Builds the region adapter from the given list in order, so position j matches
     * regionDataModels.get(j).
     */
    private void renderRegions(List<RegionDataModel> regionDataModels) {
        List<String> regions = new ArrayList<>();
        for (RegionDataModel regionDataModel : regionDataModels
        ) {
            regions.add(regionDataModel.getName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.item_spinner, regions);
        binding.rlRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.sRegion.performClick();
            }
        });
        binding.sRegion.setAdapter(adapter);
        binding.sRegion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the first region callback after a reset re-applies the saved city and area.
                // Spinner callbacks arrive after the direct call in getMemberInfo, and the city
                // listener may have rebuilt this list to the placeholder city's single region by
                // then.
                if (!initial) {
                    selectInitCityAndRegion();
                    initial = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Like the city spinner, the selection callback from this call arrives later, which is
        // what triggers the guarded block above.
        binding.sRegion.setSelection(0);
    }

    @SuppressWarnings("ConstantConditions")
    private void getMemberInfo() {
        WidgetUtils.showWaitingDialog(getChildFragmentManager(), null);
        // The profile and update calls send the token with the "Bearer " prefix.
        String token = "Bearer " + PrefHelper.getjwtToken(getContext());
        WebController.getDataService(WebController.getService(getContext()).getMemberInfo(token), new WebController.HyundaiResponse<GetMemberInfoDataModel>() {
            @Override
            public void onResponse(GetMemberInfoDataModel responseModel) {
                // The response can arrive after the fragment is detached. Returning early keeps
                // the code from touching the child fragment manager or the views then.
                if (!isAdded()) return;
                WidgetUtils.hideWaitingDialog(getChildFragmentManager());
                MemberModifyFragment.this.getMemberInfoDataModel = responseModel;
                MemberInfoDataModel memberInfoDataModel = MemberModifyFragment.this.getMemberInfoDataModel.getData();
                if (memberInfoDataModel != null) {
                    binding.etAccount.setText(memberInfoDataModel.getAccount());
                    binding.etEmail.setText(memberInfoDataModel.getEmail());
                    binding.etName.setText(memberInfoDataModel.getName());
                    // The gender code is text. "1" checks male and "0" checks female, and any
                    // other number checks other. Non-numeric text is caught and printed, leaving
                    // all three buttons as they were.
                    String genderText = memberInfoDataModel.getGender();
                    if (genderText != null) {
                        try {
                            if (Integer.parseInt(genderText) == 1) {
                                binding.rbMale.setChecked(true);
                            } else if (Integer.parseInt(genderText) == 0) {
                                binding.rbFemale.setChecked(true);
                            } else {
                                binding.rbOther.setChecked(true);
                            }
                        } catch (Exception ignore) {
                            ignore.printStackTrace();
                        }

                    }
                    binding.etBirthday.setText(memberInfoDataModel.getBirthday());
                    // The city list must exist before selectInitCityAndRegion, which indexes into
                    // it.
                    getTwZipCode();
                    selectInitCityAndRegion();
                    // The address is filled after the city and region selection calls.
                    binding.etAddress.setText(memberInfoDataModel.getAddress());
                }
                // The policy box is unchecked after every load, so the user must agree again
                // before each submit.
                binding.cbPolicy.setChecked(false);
                canModify = true;
                setModifyOrNot();
            }

            @Override
            public void onError(int status, String error) {
                if (!isAdded()) return;
                Log.d(TAG, error);
                WidgetUtils.hideWaitingDialog(getChildFragmentManager());
                binding.cbPolicy.setChecked(false);
                // The form is unlocked even when the fetch fails. The lock list then comes from
                // any earlier response still held.
                canModify = true;
                setModifyOrNot();
            }
        });

    }

    /**
     * Matches the saved city by exact name. If a region of that city equals the saved area, it
     * selects it and returns; otherwise it stops at the first matching city. With no matching
     * city, both spinners are left as they are.
     */
    private void selectInitCityAndRegion() {
        if (getMemberInfoDataModel != null) {
            MemberInfoDataModel memberInfoDataModel = MemberModifyFragment.this.getMemberInfoDataModel.getData();
            if (memberInfoDataModel.getCity() != null) {
                for (int i = 0; i < cityRegionDataModels.size(); i++
                ) {
                    CityRegionDataModel cityRegionDataModel = cityRegionDataModels.get(i);
                    if (memberInfoDataModel.getCity().equals(cityRegionDataModel.getName())) {
                        // Sets the city first and then installs that city's region adapter
                        // directly. The region position can be chosen now, instead of waiting for
                        // the city callback to rebuild the list.
                        binding.sCity.setSelection(i);
                        List<String> regions = new ArrayList<>();
                        for (RegionDataModel model : cityRegionDataModels.get(i).getCounties()
                        ) {
                            regions.add(model.getName());
                        }
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.item_spinner, regions);
                        binding.sRegion.setAdapter(adapter);
                        List<RegionDataModel> regionDataModels = cityRegionDataModels.get(i).getCounties();
                        for (int j = 0; j < regionDataModels.size(); j++
                        ) {
                            RegionDataModel regionDataModel = regionDataModels.get(j);
                            if (regionDataModel.getName().equals(memberInfoDataModel.getArea())) {
                                binding.sRegion.setSelection(j);
                                return;
                            }

                        }
                        // The city was found but no region name matched. The region spinner keeps
                        // its default selection.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Both branches keep the account read-only and the password row non-editable, with the pen
     * icon opening the change-password dialog. In the editable branch every other field is enabled
     * first, then each locked name disables its controls again. A field that is no longer locked
     * after a reload therefore becomes editable again.
     */
    @SuppressWarnings("ConstantConditions")
    private void setModifyOrNot() {
        binding.etAccount.setFocusable(false);
        if (canModify) {
            //修改後
            binding.etAccount.setFocusable(false);
            binding.etAccount.setEnabled(false);
            binding.rlAccount.setBackgroundColor(getResources().getColor(R.color.grey));
            binding.etPassword.setFocusable(false);
            binding.etPassword.setEnabled(false);
            binding.rlPassword.setBackgroundColor(getResources().getColor(android.R.color.white));
            binding.ivPen.setVisibility(View.VISIBLE);
            // A password change refreshes the form and fetches the profile again with `initial`
            // reset.
            binding.ivPen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WidgetUtils.showChangePasswordDialog(getChildFragmentManager(), new ChangePasswordDialogFragment.OnAlertClickListener() {
                        @Override
                        public void onSuccess() {
                            canModify = true;
                            setModifyOrNot();
                            initial = false;
                            getMemberInfo();
                        }
                    });
                }
            });
            binding.etBirthday.setEnabled(false);
            // The birthday text field stays disabled, and the date comes only from this picker on
            // the row. A locked birthday removes this listener below.
            binding.rlBirthday.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Util.hiddenInputKeyboard(getContext(), v);
                    DatePickerDialog datePickerDialog = new DatePickerDialog(
                            getContext(), android.R.style.Theme_Holo_Light_Dialog_MinWidth, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            // DatePicker months are zero-based. For example, year 1990, month 2
                            // and day 5 become "1990-03-05", with month and day padded to two
                            // digits to fit the yyyy-MM-dd form.
                            String m = String.valueOf(month + 1);
                            if (month + 1 < 10) {
                                m = "0" + m;
                            }
                            String d = String.valueOf(dayOfMonth);
                            if (dayOfMonth < 10) {
                                d = "0" + d;
                            }
                            binding.etBirthday.setText(String.format(Locale.getDefault(), "%s-%s-%s", year, m, d));
                            // Storing the pick makes the next dialog open on the same date.
                            birthCalendar.set(year, month, dayOfMonth);
                        }
                    }, birthCalendar.get(Calendar.YEAR), birthCalendar.get(Calendar.MONTH), birthCalendar.get(Calendar.DAY_OF_MONTH));
                    // The dialog window is created by this point, so getWindow can be used before
                    // show.
                    datePickerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    datePickerDialog.show();
                }
            });
            binding.rlBirthday.setBackgroundColor(getResources().getColor(android.R.color.white));
            binding.etEmail.setEnabled(true);
            binding.rlEmail.setBackgroundColor(getResources().getColor(android.R.color.white));
            binding.etName.setEnabled(true);
            binding.rlName.setBackgroundColor(getResources().getColor(android.R.color.white));
            binding.rbMale.setEnabled(true);
            binding.rbFemale.setEnabled(true);
            binding.rbOther.setEnabled(true);
            binding.rlGender.setBackgroundColor(getResources().getColor(android.R.color.white));
            binding.sCity.setEnabled(true);
            binding.sRegion.setEnabled(true);
            binding.etAddress.setEnabled(true);
            binding.rlAddress.setBackgroundColor(getResources().getColor(android.R.color.white));

            // Each locked name disables its controls and greys its row. "address" locks both
            // spinners and the street field together, and names not handled here are ignored.
            if (getMemberInfoDataModel != null && getMemberInfoDataModel.getLocked() != null) {
                List<String> locked = getMemberInfoDataModel.getLocked();
                for (String s : locked
                ) {
                    if ("birthday".equals(s)) {
                        binding.etBirthday.setEnabled(false);
                        binding.rlBirthday.setOnClickListener(null);
                        binding.rlBirthday.setBackgroundColor(getResources().getColor(R.color.grey));

                    } else if ("gender".equals(s)) {
                        binding.rbMale.setEnabled(false);
                        binding.rbFemale.setEnabled(false);
                        binding.rbOther.setEnabled(false);
                        binding.rlGender.setBackgroundColor(getResources().getColor(R.color.grey));

                    } else if ("name".equals(s)) {
                        binding.etName.setEnabled(false);
                        binding.rlName.setBackgroundColor(getResources().getColor(R.color.grey));
                    } else if ("email".equals(s)) {
                        binding.etEmail.setEnabled(false);
                        binding.rlEmail.setBackgroundColor(getResources().getColor(R.color.grey));
                    } else if ("address".equals(s)) {
                        binding.sCity.setEnabled(false);
                        binding.sRegion.setEnabled(false);
                        binding.etAddress.setEnabled(false);
                        binding.rlAddress.setBackgroundColor(getResources().getColor(R.color.grey));
                    }
                }
            }
            // rlModify is shown and rlReview hidden here; the read-only branch swaps them.
            binding.rlModify.setVisibility(View.VISIBLE);
            binding.rlReview.setVisibility(View.GONE);
        } else {
            //原始
            binding.etAccount.setFocusable(false);
            // Read-only mode disables every profile input and detaches the birthday row's click
            // listener. Rows keep a white background, except that the editable branch greys the
            // account row.
            binding.etAccount.setEnabled(false);
            binding.rlAccount.setBackgroundColor(getResources().getColor(android.R.color.white));
            binding.etPassword.setFocusable(false);
            binding.etPassword.setEnabled(false);
            binding.rlPassword.setBackgroundColor(getResources().getColor(android.R.color.white));
            binding.ivPen.setVisibility(View.VISIBLE);
            binding.ivPen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WidgetUtils.showChangePasswordDialog(getChildFragmentManager(), new ChangePasswordDialogFragment.OnAlertClickListener() {
                        @Override
                        public void onSuccess() {
                            canModify = true;
                            setModifyOrNot();
                            initial = false;
                            getMemberInfo();
                        }
                    });
                }
            });
            binding.etEmail.setEnabled(false);
            binding.rlEmail.setBackgroundColor(getResources().getColor(android.R.color.white));
            binding.etName.setEnabled(false);
            binding.rlName.setBackgroundColor(getResources().getColor(android.R.color.white));
            binding.rbMale.setEnabled(false);
            binding.rbFemale.setEnabled(false);
            binding.rbOther.setEnabled(false);
            binding.rlGender.setBackgroundColor(getResources().getColor(android.R.color.white));
            binding.etBirthday.setEnabled(false);
            binding.rlBirthday.setBackgroundColor(getResources().getColor(android.R.color.white));
            binding.sCity.setEnabled(false);
            binding.sRegion.setEnabled(false);
            binding.etAddress.setEnabled(false);
            binding.rlAddress.setBackgroundColor(getResources().getColor(android.R.color.white));

            binding.rlBirthday.setOnClickListener(null);
            binding.rlPassword.setOnClickListener(null);
            binding.rlModify.setVisibility(View.GONE);
            binding.rlReview.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Email and policy failures each show a toast but let checking go on. A missing name, birthday
     * or gender returns at once. The request is sent only when every check passes, so one tap can
     * show two toasts.
     */
    @SuppressWarnings("ConstantConditions")
    private void updateMemberInfo() {
        String email = binding.etEmail.getText().toString();
        // The placeholder entry is sent as an empty string, not as its label.
        // With no list loaded (the profile did not load) nothing is selected, sent as empty too.
        String city = binding.sCity.getSelectedItem() == null || "請選擇".equals(binding.sCity.getSelectedItem().toString()) ? "" : binding.sCity.getSelectedItem().toString();
        String region = binding.sRegion.getSelectedItem() == null || "請選擇".equals(binding.sRegion.getSelectedItem().toString()) ? "" : binding.sRegion.getSelectedItem().toString();
        String addr = binding.etAddress.getText().toString();
        String name = binding.etName.getText().toString();
        String birthday = binding.etBirthday.getText().toString();
        boolean canContinue = true;

        if (!email.matches("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,}|[0-9]{1,3})(\\]?)$")) {
            Toast.makeText(getContext(), "email 格式不正確", Toast.LENGTH_SHORT).show();
            canContinue = false;
        }
        if (name.isEmpty()) {
            Toast.makeText(getContext(), "未輸入姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        // The box is cleared after every profile load, so this check fails until the user ticks it
        // again.
        if (!binding.cbPolicy.isChecked()) {
            Toast.makeText(getContext(), "尚未同意使用條款", Toast.LENGTH_SHORT).show();
            canContinue = false;
        }
        if (birthday.isEmpty()) {
            Toast.makeText(getContext(), "請選擇出生年月日", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!binding.rbMale.isChecked() && !binding.rbFemale.isChecked() && !binding.rbOther.isChecked()) {
            Toast.makeText(getContext(), "請選擇性別", Toast.LENGTH_SHORT).show();
            return;
        }
        // The codes mirror the parsing in getMemberInfo: male 1 and female 0, while other is sent
        // as 2.
        int gender;
        if (binding.rbMale.isChecked()) {
            gender = 1;
        } else if (binding.rbFemale.isChecked()) {
            gender = 0;
        } else {
            gender = 2;
        }
        if (canContinue) {
            WidgetUtils.showWaitingDialog(getChildFragmentManager(), null);
            String token = "Bearer " + PrefHelper.getjwtToken(getContext());
            WebController.getDataService(WebController.getService(getContext()).updateMember(token, name, gender, email, birthday, city, region, addr), new WebController.HyundaiResponse<UpdateMemberDataModel>() {
                @Override
                public void onResponse(UpdateMemberDataModel responseModel) {
                    WidgetUtils.hideWaitingDialog(getChildFragmentManager());
                    // On success, `initial` is reset and the profile is fetched again, so the form
                    // shows the stored values and the newest lock list. A false result shows the
                    // server's message and leaves the inputs as typed.
                    if (responseModel.isResult()) {
                        Toast.makeText(getContext(), "會員資料已修改", Toast.LENGTH_SHORT).show();
                        initial = false;
                        getMemberInfo();
                    } else {
                        Toast.makeText(getContext(), responseModel.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(int status, String error) {
                    // A transport error is only logged; the waiting dialog is closed and nothing
                    // is shown to the user.
                    Log.d(TAG, error);
                    WidgetUtils.hideWaitingDialog(getChildFragmentManager());
                }
            });
        }

    }
}
