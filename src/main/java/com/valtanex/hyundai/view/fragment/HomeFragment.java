/*
 * Builds the home tab. It has a title bar that changes style once the page scrolls past a
 * threshold, and two horizontal shortcut rows whose entries are saved as JSON through PrefHelper.
 * A topic panel shows an image, an item list and an info dialog for the chosen car-use entry. The
 * server-driven sections are a car summary, two self-rotating banner pagers, and store and
 * used-car carousels. onCreateView calls initData, which builds the local rows first; with a
 * stored token it then fetches the owner's cars, whose spinner selection requests home info per
 * plate, and without one it requests home info with an empty plate. EventBus events rebuild the
 * rows or repeat the fetch, and network callbacks return early once the fragment is no longer
 * added.
 */
package com.valtanex.hyundai.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtanex.hyundai.HyundaiApp;
import com.valtanex.hyundai.R;
import com.valtanex.hyundai.adapter.CarOwnerAreaAdapter;
import com.valtanex.hyundai.adapter.OldCarAdapter;
import com.valtanex.hyundai.adapter.OnlineShoppingAdapter;
import com.valtanex.hyundai.adapter.UsingCarInfoAreaAdapter;
import com.valtanex.hyundai.adapter.UsingCarInfoServiceListAdapter;
import com.valtanex.hyundai.databinding.FragmentHomeBinding;
import com.valtanex.hyundai.decoration.HorizontalItemDecoration;
import com.valtanex.hyundai.event.RefreshICareServiceEvent;
import com.valtanex.hyundai.event.RefreshMemberInfoEvent;
import com.valtanex.hyundai.event.RefreshUsingCarInfoServiceEvent;
import com.valtanex.hyundai.event.SwitchTabEvent;
import com.valtanex.hyundai.helper.PrefHelper;
import com.valtanex.hyundai.model.AdBannerDataModel;
import com.valtanex.hyundai.model.CarDataModel;
import com.valtanex.hyundai.model.CarInfoDataModel;
import com.valtanex.hyundai.model.CarOwnerAreaModel;
import com.valtanex.hyundai.model.GetHomeInfoDataModel;
import com.valtanex.hyundai.model.GetOwnerCarsDataModel;
import com.valtanex.hyundai.model.IndexBannerDataModel;
import com.valtanex.hyundai.model.OnlineShoppingItemDataModel;
import com.valtanex.hyundai.model.UsedCarsItemDataModel;
import com.valtanex.hyundai.model.UsingCarInfoModel;
import com.valtanex.hyundai.model.UsingCarInfoServiceModel;
import com.valtanex.hyundai.network.WebController;
import com.valtanex.hyundai.utils.IGoogleAnalyticsFunction;
import com.valtanex.hyundai.utils.Util;
import com.valtanex.hyundai.view.activity.MainActivity;
import com.valtanex.hyundai.view.activity.ModifySettingManageActivity;
import com.valtanex.hyundai.view.activity.WebViewActivity;
import com.valtanex.hyundai.view.widget.WidgetUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with the default EventBus from onCreate until onDestroy, so the three subscriber
 * methods can be called at any point in that span and run on the main thread.
 */
public class HomeFragment extends Fragment {

    private static final String TAG = "HomeFragment";

    /**
     * Assigned in onCreateView and read by every render method, click listener, scroll listener
     * and network callback in this class.
     */
    private FragmentHomeBinding binding;
    /**
     * Owner-service shortcut entries in display order. setCarOwnerArea may replace this field with
     * a freshly parsed list, so the adapter receives the current instance through setData on every
     * redraw after the first.
     */
    private ArrayList<CarOwnerAreaModel> carOwnerAreaModels = new ArrayList<>();
    /**
     * Car-use topic entries in display order, each carrying its own selected flag. Whatever flags
     * the models hold when setUsingCarInfoArea writes the list back to preferences are saved with
     * it.
     */
    private ArrayList<UsingCarInfoModel> usingCarInfoModels = new ArrayList<>();
    /**
     * First and last visible item positions of the owner-service row, written by its scroll
     * listener and read by its two arrow buttons; both stay 0 until the first scroll callback.
     */
    private int lastCarServiceItemPosition = 0;
    private int firstCarServiceItemPosition = 0;
    /**
     * Same pair for the online store carousel, updated by its scroll listener and read by its
     * arrows.
     */
    private int lastOnlineShoppingItemPosition = 0;
    private int firstOnlineShoppingItemPosition = 0;
    /**
     * Same pair for the used-car carousel, updated by its scroll listener and read by its arrows.
     */
    private int lastOldCarItemPosition = 0;
    private int firstOldCarItemPosition = 0;
    private final int visibleThreshold = 1;
    /**
     * Last car list response that had at least one car; renderCars reads its cars right after it
     * is assigned.
     */
    private GetOwnerCarsDataModel getOwnerCarsDataModel = null;
    /**
     * Latest home-info response, assigned before its result flag is checked. The two banner
     * runnables read their list sizes from it on every tick, so a newer response changes where
     * they wrap around or stops them.
     */
    private GetHomeInfoDataModel mGetHomeInfoDataModel;
    /**
     * Vertical scroll offset of the main NestedScrollView. It is a fragment field, so it outlives
     * a destroyed view and lets onCreateView set the title bar style before any new scroll event.
     */
    private int mScrollY = 0;

    /**
     * Serializes and parses the two shortcut lists kept in preferences.
     */
    private final Gson gson = new Gson();
    /**
     * Item lists for the topic panel, one per car-use entry. They are final and refilled in place
     * by setUsingCarInfoServiceArea, so an adapter given one of them keeps seeing the same
     * instance; each list's order must match the position branches of its listener below.
     */
    private final ArrayList<UsingCarInfoServiceModel> carBeauty = new ArrayList<>();
    private final ArrayList<UsingCarInfoServiceModel> newPowerCar = new ArrayList<>();
    private final ArrayList<UsingCarInfoServiceModel> usingCarSchool = new ArrayList<>();
    private final ArrayList<UsingCarInfoServiceModel> oilUsedHelper = new ArrayList<>();
    private final ArrayList<UsingCarInfoServiceModel> myCarGroup = new ArrayList<>();
    private final ArrayList<UsingCarInfoServiceModel> myInsurance = new ArrayList<>();
    private final ArrayList<UsingCarInfoServiceModel> myFinancing = new ArrayList<>();
    /**
     * Glide transformation for the topic image; RoundedCorners takes its radius in pixels, so this
     * is 15 px on every screen.
     */
    private final RoundedCorners roundedCorners = new RoundedCorners(15);

    /**
     * The framework recreates fragments through a public no-argument constructor, so this must
     * stay.
     */
    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Attaches an empty arguments Bundle; no argument is read back anywhere in this class.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate rather than onCreateView keeps the subscription for the whole
        // fragment lifetime, paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        // Runs on every scroll change and switches the title bar between its two styles.
        binding.nsvMain.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                mScrollY = scrollY;
                // The threshold is 85 passed through Util.dp2px. Above it the title logo shows
                // with dark artwork and a white bar; at or below it the logo is hidden, the
                // settings icon is white and the bar is transparent, so an offset exactly equal to
                // the threshold still gets the transparent style.
                if (scrollY > Util.dp2px(requireContext(), 85)) {
                    binding.ivSubtitle.setVisibility(View.VISIBLE);
                    binding.ivSubtitle.setImageResource(R.drawable.hyundai_logo);
                    binding.ivSubtitleSetting.setImageResource(R.drawable.setting);
                    binding.rlSubtitle.setBackgroundColor(getResources().getColor(android.R.color.white));
                } else {
                    binding.ivSubtitle.setVisibility(View.GONE);
                    binding.ivSubtitle.setImageResource(R.drawable.hyundai_logo_white);
                    binding.ivSubtitleSetting.setImageResource(R.drawable.setting_white);
                    binding.rlSubtitle.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                }
            }
        });
        // The listener fires only when the scroll position changes, so the style for the saved
        // mScrollY is applied once here; without it a recreated view after scrolling down would
        // keep the layout's default look until the next scroll.
        if (mScrollY > Util.dp2px(requireContext(), 85)) {
            binding.ivSubtitle.setVisibility(View.VISIBLE);
            binding.ivSubtitle.setImageResource(R.drawable.hyundai_logo);
            binding.ivSubtitleSetting.setImageResource(R.drawable.setting);
            binding.rlSubtitle.setBackgroundColor(getResources().getColor(android.R.color.white));
        } else {
            binding.ivSubtitle.setVisibility(View.GONE);
            binding.ivSubtitle.setImageResource(R.drawable.hyundai_logo_white);
            binding.ivSubtitleSetting.setImageResource(R.drawable.setting_white);
            binding.rlSubtitle.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
        // The settings icon logs a button click, then opens ModifySettingManageActivity from the
        // host activity.
        binding.ivSubtitleSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Click events pass a function name, a label and an optional target; here the
                // target is null, while clicks that open a page pass its address.
                HyundaiApp.getGAFunction().trackClickEvent(IGoogleAnalyticsFunction.FunctionName.BUTTON.getName(),
                        "設定", null);
                Intent intent = new Intent(requireContext(), ModifySettingManageActivity.class);
                requireActivity().startActivity(intent);
            }
        });
        // initData uses binding, so it must run after the inflate above and before the root view
        // is handed back.
        initData();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reported on every resume, including each return from the WebView and settings screens
        // opened from here.
        HyundaiApp.getGAFunction().trackScreenView(getActivity(), "首頁");
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Stops the banner and advert timers, which would otherwise repost themselves forever.
        mBannerHandler.removeCallbacks(mBannerRunnable);
        mAdvertiseHandler.removeCallbacks(mAdvertiseRunnable);
        super.onDestroy();
    }

    /**
     * Runs on the main thread, so it redraws the owner-service row directly from whatever list is
     * now saved in preferences.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshICareServiceEvent(RefreshICareServiceEvent event) {
        setCarOwnerArea();
    }

    /**
     * Redraws the car-use row from preferences; the topic panel below keeps whatever topic it last
     * showed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUsingCarInfoServiceEvent(RefreshUsingCarInfoServiceEvent event) {
        setUsingCarInfoArea();
    }

    /**
     * Repeats the token-dependent branch of initData: with a stored token it fetches the owner's
     * cars, otherwise it hides the car section, whitens the owner area and requests home info with
     * an empty plate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMemberInfoEvent(RefreshMemberInfoEvent event) {
        if (!"".equals(PrefHelper.getjwtToken(requireContext()))) {
            getOwnerCars();
        } else {
            binding.rlMyCar.setVisibility(View.GONE);
            binding.rlCarOwner.setBackgroundColor(getResources().getColor(android.R.color.white));
            getHomeInfo("");
        }
    }

    /**
     * Loads the saved owner-service list, falls back to nine default entries when nothing usable
     * is saved, reassigns icons from names, writes the result back and redraws. The saved JSON
     * holds resource IDs, which are valid only for the build that wrote them, so icons are always
     * rebuilt from the name.
     */
    private void setCarOwnerArea() {
        String iCareServiceString = PrefHelper.getICareService(requireContext());
        // When nothing is saved the field keeps its current content: the empty initial list on the
        // first call, or the list from the previous call afterwards, so defaults are not appended
        // twice.
        if (!"".equals(iCareServiceString) && iCareServiceString.length() > 0) {
            // The parsed list is a new instance, so an adapter created earlier still holds the old
            // list until renderCarOwnerArea passes this one through setData.
            carOwnerAreaModels = gson.fromJson(iCareServiceString, new TypeToken<List<CarOwnerAreaModel>>() {
            }.getType());
        }

        // An empty list gets the defaults in display order, and they are saved at once so the next
        // load finds nine entries.
        if (carOwnerAreaModels.size() == 0) {
            carOwnerAreaModels.add(new CarOwnerAreaModel(R.drawable.ic_icon7, "預約回廠"));
            carOwnerAreaModels.add(new CarOwnerAreaModel(R.drawable.ic_icon3, "維修履歷"));
            carOwnerAreaModels.add(new CarOwnerAreaModel(R.drawable.ic_icon5, "i-Care"));
            carOwnerAreaModels.add(new CarOwnerAreaModel(R.drawable.ic_icon2, "定保套餐"));
            carOwnerAreaModels.add(new CarOwnerAreaModel(R.drawable.ic_icon4, "車主手冊"));
            carOwnerAreaModels.add(new CarOwnerAreaModel(R.drawable.ic_icon6, "我的保固"));
            carOwnerAreaModels.add(new CarOwnerAreaModel(R.drawable.icon_owner_policy, "我的保單"));
            carOwnerAreaModels.add(new CarOwnerAreaModel(R.drawable.ic_icon1, "預約查詢"));
            carOwnerAreaModels.add(new CarOwnerAreaModel(R.drawable.ic_icon8, "維修進度查詢"));
            PrefHelper.setICareService(requireContext(), gson.toJson(carOwnerAreaModels));
        } else {
            // Any other size, for example eight entries saved by a build with fewer shortcuts, is
            // discarded in favour of the defaults, which also drops any saved order. The icon loop
            // below then runs over the defaults.
            if (carOwnerAreaModels.size() != 9) {
                carOwnerAreaModels.clear();
                carOwnerAreaModels.add(new CarOwnerAreaModel(R.drawable.ic_icon7, "預約回廠"));
                carOwnerAreaModels.add(new CarOwnerAreaModel(R.drawable.ic_icon3, "維修履歷"));
                carOwnerAreaModels.add(new CarOwnerAreaModel(R.drawable.ic_icon5, "i-Care"));
                carOwnerAreaModels.add(new CarOwnerAreaModel(R.drawable.ic_icon2, "定保套餐"));
                carOwnerAreaModels.add(new CarOwnerAreaModel(R.drawable.ic_icon4, "車主手冊"));
                carOwnerAreaModels.add(new CarOwnerAreaModel(R.drawable.ic_icon6, "我的保固"));
                carOwnerAreaModels.add(new CarOwnerAreaModel(R.drawable.icon_owner_policy, "我的保單"));
                carOwnerAreaModels.add(new CarOwnerAreaModel(R.drawable.ic_icon1, "預約查詢"));
                carOwnerAreaModels.add(new CarOwnerAreaModel(R.drawable.ic_icon8, "維修進度查詢"));
                PrefHelper.setICareService(requireContext(), gson.toJson(carOwnerAreaModels));
            }
            // Icons are matched by name; entries with a null name or a name outside these nine
            // keep the icon stored in the JSON.
            for (CarOwnerAreaModel areaModel : carOwnerAreaModels) {
                if (areaModel.getName() != null) {
                    if ("i-Care".equals(areaModel.getName())) {
                        areaModel.setResourceImage(R.drawable.ic_icon5);
                    } else if ("維修進度查詢".equals(areaModel.getName())) {
                        areaModel.setResourceImage(R.drawable.ic_icon8);
                    } else if ("預約回廠".equals(areaModel.getName())) {
                        areaModel.setResourceImage(R.drawable.ic_icon7);
                    } else if ("預約查詢".equals(areaModel.getName())) {
                        areaModel.setResourceImage(R.drawable.ic_icon1);
                    } else if ("維修履歷".equals(areaModel.getName())) {
                        areaModel.setResourceImage(R.drawable.ic_icon3);
                    } else if ("定保套餐".equals(areaModel.getName())) {
                        areaModel.setResourceImage(R.drawable.ic_icon2);
                    } else if ("車主手冊".equals(areaModel.getName())) {
                        areaModel.setResourceImage(R.drawable.ic_icon4);
                    } else if ("我的保固".equals(areaModel.getName())) {
                        areaModel.setResourceImage(R.drawable.ic_icon6);
                    } else if ("我的保單".equals(areaModel.getName())) {
                        areaModel.setResourceImage(R.drawable.icon_owner_policy);
                    }
                }
            }
            // Saved again even when nothing changed, so the stored JSON always carries this
            // build's resource IDs.
            PrefHelper.setICareService(requireContext(), gson.toJson(carOwnerAreaModels));
        }
        // Drawn only after the list is final, so the adapter never shows the unsorted or stale
        // version.
        renderCarOwnerArea();
    }

    /**
     * Same load, default, size check, icon remap and save cycle as setCarOwnerArea, for the seven
     * car-use entries, followed by a redraw.
     */
    private void setUsingCarInfoArea() {
        String usingCarInfoServiceString = PrefHelper.getUsingCarInfoService(requireContext());
        if (!"".equals(usingCarInfoServiceString) && usingCarInfoServiceString.length() > 0) {
            usingCarInfoModels = gson.fromJson(usingCarInfoServiceString, new TypeToken<List<UsingCarInfoModel>>() {
            }.getType());
        }

        if (usingCarInfoModels.size() == 0) {
            // Only the first default is marked selected, matching the topic initData shows first.
            usingCarInfoModels.add(new UsingCarInfoModel(R.drawable.icon_oil_used, true, "油耗摘錄"));
            usingCarInfoModels.add(new UsingCarInfoModel(R.drawable.icon_car_beauty, false, "Car Beauty"));
            usingCarInfoModels.add(new UsingCarInfoModel(R.drawable.icon_new_power_car, false, "新能源車"));
            usingCarInfoModels.add(new UsingCarInfoModel(R.drawable.icon_using_car_school, false, "用車小學堂"));
            usingCarInfoModels.add(new UsingCarInfoModel(R.drawable.icon_my_car_group, false, "我的車隊"));
            usingCarInfoModels.add(new UsingCarInfoModel(R.drawable.icon_my_insurance, false, "我要投保"));
            usingCarInfoModels.add(new UsingCarInfoModel(R.drawable.icon_my_financing, false, "我要融資"));
            PrefHelper.setUsingCarInfoService(requireContext(), gson.toJson(usingCarInfoModels));
        } else {
            // Any size other than seven resets to the defaults, which also moves the selection
            // back to the first entry.
            if (usingCarInfoModels.size() != 7) {
                usingCarInfoModels.clear();
                usingCarInfoModels.add(new UsingCarInfoModel(R.drawable.icon_oil_used, true, "油耗摘錄"));
                usingCarInfoModels.add(new UsingCarInfoModel(R.drawable.icon_car_beauty, false, "Car Beauty"));
                usingCarInfoModels.add(new UsingCarInfoModel(R.drawable.icon_new_power_car, false, "新能源車"));
                usingCarInfoModels.add(new UsingCarInfoModel(R.drawable.icon_using_car_school, false, "用車小學堂"));
                usingCarInfoModels.add(new UsingCarInfoModel(R.drawable.icon_my_car_group, false, "我的車隊"));
                usingCarInfoModels.add(new UsingCarInfoModel(R.drawable.icon_my_insurance, false, "我要投保"));
                usingCarInfoModels.add(new UsingCarInfoModel(R.drawable.icon_my_financing, false, "我要融資"));
                PrefHelper.setUsingCarInfoService(requireContext(), gson.toJson(usingCarInfoModels));
            }
            // Only icons are rebuilt here; the selected flags keep the values read from the JSON.
            for (UsingCarInfoModel infoModel : usingCarInfoModels) {
                if (infoModel.getName() != null) {
                    if ("Car Beauty".equals(infoModel.getName())) {
                        infoModel.setResourceImage(R.drawable.icon_car_beauty);
                    } else if ("新能源車".equals(infoModel.getName())) {
                        infoModel.setResourceImage(R.drawable.icon_new_power_car);
                    } else if ("用車小學堂".equals(infoModel.getName())) {
                        infoModel.setResourceImage(R.drawable.icon_using_car_school);
                    } else if ("油耗摘錄".equals(infoModel.getName())) {
                        infoModel.setResourceImage(R.drawable.icon_oil_used);
                    } else if ("我的車隊".equals(infoModel.getName())) {
                        infoModel.setResourceImage(R.drawable.icon_my_car_group);
                    } else if ("我要投保".equals(infoModel.getName())) {
                        infoModel.setResourceImage(R.drawable.icon_my_insurance);
                    } else if ("我要融資".equals(infoModel.getName())) {
                        infoModel.setResourceImage(R.drawable.icon_my_financing);
                    }
                }
            }
            // Written back so the stored JSON carries the current resource IDs.
            PrefHelper.setUsingCarInfoService(requireContext(), gson.toJson(usingCarInfoModels));
        }
        // Redraws the row with the list just loaded.
        renderUsingCarInfoArea();
    }

    /**
     * Refills the seven topic lists. Each is cleared first so repeated calls do not duplicate
     * entries, and the position of every entry must match the branch order in the listener that
     * handles that list, e.g. carBeauty position 0 opens the plan page and any other position
     * opens the booking page.
     */
    private void setUsingCarInfoServiceArea() {
        carBeauty.clear();
        carBeauty.add(new UsingCarInfoServiceModel(R.drawable.unit_carbeauty_1, "美容方案"));
        carBeauty.add(new UsingCarInfoServiceModel(R.drawable.unit_carbeauty_2, "我要預約"));

        newPowerCar.clear();
        newPowerCar.add(new UsingCarInfoServiceModel(R.drawable.unit_ev_1, "充電站點"));
        newPowerCar.add(new UsingCarInfoServiceModel(R.drawable.unit_ev_2, "超快充夥伴"));
        newPowerCar.add(new UsingCarInfoServiceModel(R.drawable.unit_ev_3, "電動車專修站"));
        newPowerCar.add(new UsingCarInfoServiceModel(R.drawable.unit_ev_4, "常見問題"));

        usingCarSchool.clear();
        usingCarSchool.add(new UsingCarInfoServiceModel(R.drawable.unit_school_3, "保養指南"));
        usingCarSchool.add(new UsingCarInfoServiceModel(R.drawable.unit_school_1, "儀表燈號"));
        usingCarSchool.add(new UsingCarInfoServiceModel(R.drawable.unit_school_2, "汽車學院"));

        oilUsedHelper.clear();
        oilUsedHelper.add(new UsingCarInfoServiceModel(R.drawable.unit_fuel_1, "油價資訊"));
        oilUsedHelper.add(new UsingCarInfoServiceModel(R.drawable.unit_fuel_2, "油耗紀錄器"));
        oilUsedHelper.add(new UsingCarInfoServiceModel(R.drawable.unit_fuel_3, "加油站查詢"));

        myCarGroup.clear();
        myCarGroup.add(new UsingCarInfoServiceModel(R.drawable.unit_rent_1, "無人租賃"));
        myCarGroup.add(new UsingCarInfoServiceModel(R.drawable.unit_rent_3, "長期租車"));

        myInsurance.clear();
        myInsurance.add(new UsingCarInfoServiceModel(R.drawable.unit_insurance_2, "險種介紹"));
        myInsurance.add(new UsingCarInfoServiceModel(R.drawable.unit_insurance_3, "投保申請"));

        myFinancing.clear();
        myFinancing.add(new UsingCarInfoServiceModel(R.drawable.unit_financing_1, "融資介紹"));
        myFinancing.add(new UsingCarInfoServiceModel(R.drawable.unit_financing_2, "貸款試算"));
        myFinancing.add(new UsingCarInfoServiceModel(R.drawable.unit_financing_3, "融資申請"));
    }

    /**
     * Order matters: both shortcut rows are drawn first, the topic lists are filled before
     * renderHyundaiService hands one to an adapter, and only then does the network fetch start.
     */
    private void initData() {
        setCarOwnerArea();
        setUsingCarInfoArea();
        setUsingCarInfoServiceArea();
        // The first topic shown matches the first default car-use entry, which is the one marked
        // selected.
        renderHyundaiService("油耗摘錄");
        // With a non-empty token the car list is requested; otherwise the car section is hidden
        // and home info is requested without a plate.
        if (!"".equals(PrefHelper.getjwtToken(requireContext()))) {
            getOwnerCars();
        } else {
            binding.rlMyCar.setVisibility(View.GONE);
            binding.rlCarOwner.setBackgroundColor(getResources().getColor(android.R.color.white));
            getHomeInfo("");
        }
    }

    /**
     * Shows a waiting dialog, then requests the owner's cars with a Bearer header. With one or
     * more cars it shows the car section and calls renderCars, whose spinner selection triggers
     * getHomeInfo for a plate; with none it falls back to home info for an empty plate. A failed
     * result or network error hides the dialog and shows a toast.
     */
    private void getOwnerCars() {
        WidgetUtils.showWaitingDialog(getChildFragmentManager(), null);
        if (!"".equals(PrefHelper.getjwtToken(requireContext()))) {
            WebController.getDataService(WebController.getService(requireContext())
                            .getOwnerCars("Bearer " + PrefHelper.getjwtToken(requireContext())),
                    new WebController.HyundaiResponse<GetOwnerCarsDataModel>() {
                        @Override
                        public void onResponse(GetOwnerCarsDataModel response) {
                            // The response can arrive after the fragment has been detached, when
                            // requireContext and getChildFragmentManager would throw, so it is
                            // dropped.
                            if (!isAdded()) return;
                            WidgetUtils.hideWaitingDialog(getChildFragmentManager());
                            // A false result shows the server's message and leaves every section
                            // as it was.
                            if (response.isResult()) {
                                if (response.getCars() != null && response.getCars().size() > 0) {
                                    binding.rlMyCar.setVisibility(View.VISIBLE);
                                    binding.rlCarOwner.setBackgroundColor(getResources().getColor(R.color.main_bg));
                                    // Stored before renderCars, which reads the car list from this
                                    // field.
                                    getOwnerCarsDataModel = response;
                                    renderCars();
                                } else {
                                    binding.rlMyCar.setVisibility(View.GONE);
                                    binding.rlCarOwner.setBackgroundColor(getResources().getColor(android.R.color.white));
                                    // An account without cars is handled like a signed-out one:
                                    // the car section hides and home info is fetched without a
                                    // plate.
                                    getHomeInfo("");
                                }
                            } else {
                                Toast.makeText(requireContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(int code, String message) {
                            if (!isAdded()) return;
                            WidgetUtils.hideWaitingDialog(getChildFragmentManager());
                            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    /**
     * Fills the plate spinner in the same order as the car list, so a spinner position indexes
     * carDataModels directly. Every selection requests home info for that plate and saves it; the
     * saved plate is then reselected if it is still among the cars.
     */
    private void renderCars() {
        List<CarDataModel> carDataModels = getOwnerCarsDataModel.getCars();
        ArrayList<String> plateNoList = new ArrayList<>();
        for (CarDataModel carDataModel : carDataModels) {
            plateNoList.add(carDataModel.getcPlateNo());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), R.layout.item_spinner, plateNoList);
        // Tapping the surrounding layout opens the spinner, so the whole row acts as the picker.
        binding.rlFilterCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.sFilterCar.performClick();
            }
        });
        binding.sFilterCar.setAdapter(adapter);
        binding.sFilterCar.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Valid because plateNoList was built from carDataModels in the same order.
                CarDataModel car = carDataModels.get(position);
                // Each selection issues a fresh home-info request, and the plate is saved so the
                // next renderCars can reselect it.
                getHomeInfo(car.getcPlateNo());
                PrefHelper.setPlateNo(requireContext(), car.getcPlateNo());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // For example, with a saved plate equal to the third car's, the loop selects index 2. If
        // the saved plate is not in the list, no selection is set here and the spinner keeps its
        // current position.
        if (!PrefHelper.getPlateNo(requireContext()).isEmpty()) {
            for (int i = 0; i < carDataModels.size(); i++) {
                if (PrefHelper.getPlateNo(requireContext()).equals(carDataModels.get(i).getcPlateNo())) {
                    binding.sFilterCar.setSelection(i);
                    PrefHelper.setPlateNo(requireContext(), carDataModels.get(i).getcPlateNo());
                    break;
                }
            }
        } else {
            // Without a saved plate the first car is selected.
            binding.sFilterCar.setSelection(0);
        }
    }

    /**
     * Requests home info for one plate, an empty string when there is no car, with a Bearer header
     * built from the stored token. A successful result fills the car summary, both banner pagers
     * and the store and used-car sections, and may show the incomplete-profile prompt.
     */
    private void getHomeInfo(String plateNo) {
        WidgetUtils.showWaitingDialog(getChildFragmentManager(), null);
        WebController.getDataService(WebController.getService(requireContext())
                        .getHomeInfo("Bearer " + PrefHelper.getjwtToken(requireContext()),
                                plateNo),
                new WebController.HyundaiResponse<GetHomeInfoDataModel>() {
                    @Override
                    public void onResponse(GetHomeInfoDataModel response) {
                        // Dropped once the fragment is no longer added, because the code below
                        // needs a context and the child fragment manager.
                        if (!isAdded()) return;
                        WidgetUtils.hideWaitingDialog(getChildFragmentManager());
                        // Assigned even for a failed result, so running banner timers read this
                        // response's lists from now on; if they are null the timers stop
                        // reposting.
                        mGetHomeInfoDataModel = response;
                        if (response.isResult()) {
                            CarInfoDataModel carInfoDataModel = response.getCarInfoDataModel();
                            // Each summary field shows "N/A" when its value is null or empty. When
                            // the whole car info is null, the previously shown texts stay.
                            if (carInfoDataModel != null) {
                                binding.lastDate.setText((carInfoDataModel.getLastDate() == null
                                        || carInfoDataModel.getLastDate().isEmpty()) ? "N/A" : carInfoDataModel.getLastDate());
                                binding.tvMile.setText((carInfoDataModel.getMile() == null
                                        || carInfoDataModel.getMile().isEmpty()) ? "N/A" : carInfoDataModel.getMile());
                                binding.tvInspectionDate.setText((carInfoDataModel.getInspectDate() == null
                                        || carInfoDataModel.getInspectDate().isEmpty()) ? "N/A" : carInfoDataModel.getInspectDate());
                                binding.nextDate.setText((carInfoDataModel.getNextDate() == null
                                        || carInfoDataModel.getNextDate().isEmpty()) ? "N/A" : carInfoDataModel.getNextDate());
                                binding.tvInsuranceDueDate.setText((carInfoDataModel.getBodyInsuExpireDate() == null
                                        || carInfoDataModel.getBodyInsuExpireDate().isEmpty()) ? "N/A" : carInfoDataModel.getBodyInsuExpireDate());
                                binding.tvHyPoints.setText((carInfoDataModel.getHyPoints() == null
                                        || carInfoDataModel.getHyPoints().isEmpty()) ? "N/A" : carInfoDataModel.getHyPoints());
                            }
                            // Both pagers hide their section for a null or empty list and restart
                            // their timer only when there is more than one banner.
                            renderBanner(response.getIndexBanners());
                            renderAdvertise(response.getAdBanners());
                            if (response.getOnlineShoppingDataModel() != null) {
                                // The "more" link is wired only when it contains "http"; otherwise
                                // the view's click listener is left as it was.
                                if (response.getOnlineShoppingDataModel().getMoreLink() != null && response.getOnlineShoppingDataModel().getMoreLink().contains("http")) {
                                    binding.tvStoreMore.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The link is read from the captured response at click
                                            // time, so it always belongs to the response that
                                            // installed this listener.
                                            HyundaiApp.getGAFunction().trackClickEvent(IGoogleAnalyticsFunction.FunctionName.BUTTON.getName(),
                                                    "Brand Mall_看更多", response.getOnlineShoppingDataModel().getMoreLink());
                                            Intent intent = new Intent(requireContext(), WebViewActivity.class);
                                            intent.putExtra("BUNDLE_TITLE", "Brand Mall");
                                            intent.putExtra("BUNDLE_DATA", response.getOnlineShoppingDataModel().getMoreLink());
                                            requireActivity().startActivity(intent);
                                        }
                                    });
                                }
                                // A null item list skips the call, so the section keeps its
                                // current visibility; an empty list reaches renderOnlineStore,
                                // which hides it.
                                if (response.getOnlineShoppingDataModel().getData() != null) {
                                    renderOnlineStore(response.getOnlineShoppingDataModel().getData());
                                }
                            }
                            // Same handling for the used-car section: the more link needs "http",
                            // and a null list leaves the section untouched.
                            if (response.getUsedCarsDataModel() != null) {
                                if (response.getUsedCarsDataModel().getMoreLink() != null && response.getUsedCarsDataModel().getMoreLink().contains("http")) {
                                    binding.tvCarMore.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            HyundaiApp.getGAFunction().trackClickEvent(IGoogleAnalyticsFunction.FunctionName.BUTTON.getName(),
                                                    "PROMISE原廠認證中古車_看更多", response.getUsedCarsDataModel().getMoreLink());
                                            Intent intent = new Intent(requireContext(), WebViewActivity.class);
                                            intent.putExtra("BUNDLE_TITLE", "PROMISE原廠認證中古車");
                                            intent.putExtra("BUNDLE_DATA", response.getUsedCarsDataModel().getMoreLink());
                                            requireActivity().startActivity(intent);
                                        }
                                    });
                                }
                                if (response.getUsedCarsDataModel().getData() != null) {
                                    renderOldCars(response.getUsedCarsDataModel().getData());
                                }
                            }
                            // The prompt appears only when the local flag is unset, the server
                            // reports incomplete data and a token is stored. The flag is set
                            // before the dialog is shown, so it never appears again even if the
                            // user cancels.
                            if (!PrefHelper.isFinishInfo(requireContext()) && !response.isFinishInfo() && !"".equals(PrefHelper.getjwtToken(requireContext()))) {
                                PrefHelper.setFinishInfo(requireContext(), true);
                                WidgetUtils.showCommonMessageDialog(getChildFragmentManager(),
                                        "使用者資料未完整，是否前往",
                                        "取消",
                                        "確認", new CommonMessageDialogFragment.OnDialogListener() {
                                            @Override
                                            public void onPositiveClick() {
                                                // Asks the tab host to switch to the member tab.
                                                EventBus.getDefault().post(new SwitchTabEvent(MainActivity.TAB_MEMBER));
                                            }

                                            @Override
                                            public void onNegativeClick() {

                                            }
                                        });
                            }
                        } else {
                            // A false result only shows the server's message; the dialog is
                            // already hidden and the sections keep their previous content.
                            Toast.makeText(requireContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Dropped once the fragment is detached; otherwise the error is logged,
                        // the dialog hidden and the message shown.
                        if (!isAdded()) return;
                        Log.d(TAG, message);
                        WidgetUtils.hideWaitingDialog(getChildFragmentManager());
                        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The first call sets up the horizontal layout manager, spacing and adapter. Later calls only
     * pass the current list through setData, because the field may now point to a newly parsed
     * list.
     */
    private void renderUsingCarInfoArea() {
        if (binding.rvUsingCar.getAdapter() == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            binding.rvUsingCar.setLayoutManager(layoutManager);
            // Checked so repeated setup never stacks a second spacing decoration onto the row.
            if (binding.rvUsingCar.getItemDecorationCount() == 0) {
                binding.rvUsingCar.addItemDecoration(
                        new HorizontalItemDecoration(0, 0,
                                getResources().getDimensionPixelSize(R.dimen.card_item_divider_center),
                                getResources().getDimensionPixelSize(R.dimen.card_item_divider_center),
                                getResources().getDimensionPixelSize(R.dimen.card_item_divider_center)));
            }
            binding.rvUsingCar.setAdapter(new UsingCarInfoAreaAdapter(requireContext(), usingCarInfoModels,
                    new UsingCarInfoAreaAdapter.OnItemListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Single selection: every flag is cleared and then the tapped entry is
                            // set, so exactly one entry ends up selected.
                            UsingCarInfoModel item = usingCarInfoModels.get(position);

                            for (UsingCarInfoModel model : usingCarInfoModels) {
                                model.setSelected(false);
                            }
                            item.setSelected(true);
                            // The previous and the new selection both change, so the whole list is
                            // refreshed.
                            Objects.requireNonNull(binding.rvUsingCar.getAdapter()).notifyDataSetChanged();

                            HyundaiApp.getGAFunction().trackClickEvent(IGoogleAnalyticsFunction.FunctionName.BUTTON.getName(),
                                    item.getName(), null);

                            // The tapped entry's name is the topic key; renderHyundaiService
                            // reacts only to the seven known names.
                            renderHyundaiService(item.getName());
                        }
                    }));
        } else {
            ((UsingCarInfoAreaAdapter) binding.rvUsingCar.getAdapter()).setData(usingCarInfoModels);
        }
    }

    /**
     * The first call sets up the layout manager, spacing, adapter, scroll listener and both
     * arrows; later calls only hand the current list to the adapter through setData.
     */
    private void renderCarOwnerArea() {
        if (binding.rvCarServices.getAdapter() == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            binding.rvCarServices.setLayoutManager(layoutManager);
            if (binding.rvCarServices.getItemDecorationCount() == 0) {
                binding.rvCarServices.addItemDecoration(
                        new HorizontalItemDecoration(0, 0,
                                getResources().getDimensionPixelSize(R.dimen.card_item_divider_center),
                                getResources().getDimensionPixelSize(R.dimen.card_item_divider_center),
                                getResources().getDimensionPixelSize(R.dimen.card_item_divider_center)));
            }
            binding.rvCarServices.setAdapter(new CarOwnerAreaAdapter(requireContext(), carOwnerAreaModels,
                    new CarOwnerAreaAdapter.OnItemListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Dispatch is by the name at the tapped position rather than by the
                            // position itself, so reordering the saved list does not change what
                            // an entry opens. A name outside these nine does nothing.
                            if ("i-Care".equals(carOwnerAreaModels.get(position).getName())) {
                                HyundaiApp.getGAFunction().trackClickEvent(IGoogleAnalyticsFunction.FunctionName.BUTTON.getName(),
                                        "i-Care", "https://www.carmaker.example/icare-area/index.html");
                                Intent intent = new Intent(requireContext(), WebViewActivity.class);
                                intent.putExtra("BUNDLE_TITLE", "i-Care");
                                intent.putExtra("BUNDLE_DATA", "https://www.carmaker.example/icare-area/index.html");
                                requireActivity().startActivity(intent);
                            } else if ("維修進度查詢".equals(carOwnerAreaModels.get(position).getName())) {
                                HyundaiApp.getGAFunction().trackClickEvent(IGoogleAnalyticsFunction.FunctionName.BUTTON.getName(),
                                        "維修進度查詢", "https://www.carmaker.example/maintain.html?mtype=1");
                                Intent intent = new Intent(requireContext(), WebViewActivity.class);
                                intent.putExtra("BUNDLE_TITLE", "維修進度查詢");
                                intent.putExtra("BUNDLE_DATA", "https://www.carmaker.example/maintain.html?mtype=1");
                                requireActivity().startActivity(intent);
                            } else if ("預約回廠".equals(carOwnerAreaModels.get(position).getName())) {
                                HyundaiApp.getGAFunction().trackClickEvent(IGoogleAnalyticsFunction.FunctionName.BUTTON.getName(),
                                        "預約回廠", "https://www.carmaker.example/maintain.html?mtype=0");
                                Intent intent = new Intent(requireContext(), WebViewActivity.class);
                                intent.putExtra("BUNDLE_TITLE", "預約回廠");
                                intent.putExtra("BUNDLE_DATA", "https://www.carmaker.example/maintain.html?mtype=0");
                                requireActivity().startActivity(intent);
                            } else if ("預約查詢".equals(carOwnerAreaModels.get(position).getName())) {
                                HyundaiApp.getGAFunction().trackClickEvent(IGoogleAnalyticsFunction.FunctionName.BUTTON.getName(),
                                        "預約查詢", "https://www.carmaker.example/maintain.html?mtype=2");
                                Intent intent = new Intent(requireContext(), WebViewActivity.class);
                                intent.putExtra("BUNDLE_TITLE", "預約查詢");
                                intent.putExtra("BUNDLE_DATA", "https://www.carmaker.example/maintain.html?mtype=2");
                                requireActivity().startActivity(intent);
                            } else if ("維修履歷".equals(carOwnerAreaModels.get(position).getName())) {
                                HyundaiApp.getGAFunction().trackClickEvent(IGoogleAnalyticsFunction.FunctionName.BUTTON.getName(),
                                        "維修履歷", "https://www.carmaker.example/repair-history.html");
                                Intent intent = new Intent(requireContext(), WebViewActivity.class);
                                intent.putExtra("BUNDLE_TITLE", "維修履歷");
                                intent.putExtra("BUNDLE_DATA", "https://www.carmaker.example/repair-history.html");
                                requireActivity().startActivity(intent);
                            } else if ("定保套餐".equals(carOwnerAreaModels.get(position).getName())) {
                                HyundaiApp.getGAFunction().trackClickEvent(IGoogleAnalyticsFunction.FunctionName.BUTTON.getName(),
                                        "定保套餐", "https://www.carmaker.example/app/v23/mainten-area.html");
                                Intent intent = new Intent(requireContext(), WebViewActivity.class);
                                intent.putExtra("BUNDLE_TITLE", "定保套餐");
                                intent.putExtra("BUNDLE_DATA", "https://www.carmaker.example/app/v23/mainten-area.html");
                                requireActivity().startActivity(intent);
                            } else if ("車主手冊".equals(carOwnerAreaModels.get(position).getName())) {
                                HyundaiApp.getGAFunction().trackClickEvent(IGoogleAnalyticsFunction.FunctionName.BUTTON.getName(),
                                        "車主手冊", "https://www.carmaker.example/carbook.html");
                                Intent intent = new Intent(requireContext(), WebViewActivity.class);
                                intent.putExtra("BUNDLE_TITLE", "車主手冊");
                                intent.putExtra("BUNDLE_DATA", "https://www.carmaker.example/carbook.html");
                                requireActivity().startActivity(intent);
                            } else if ("我的保固".equals(carOwnerAreaModels.get(position).getName())) {
                                HyundaiApp.getGAFunction().trackClickEvent(IGoogleAnalyticsFunction.FunctionName.BUTTON.getName(),
                                        "我的保固", "https://www.carmaker.example/app/v23/user-warranty.html?mtype=0");
                                Intent intent = new Intent(requireContext(), WebViewActivity.class);
                                intent.putExtra("BUNDLE_TITLE", "我的保固");
                                intent.putExtra("BUNDLE_DATA", "https://www.carmaker.example/app/v23/user-warranty.html?mtype=0");
                                requireActivity().startActivity(intent);
                            } else if ("我的保單".equals(carOwnerAreaModels.get(position).getName())) {
                                HyundaiApp.getGAFunction().trackClickEvent(IGoogleAnalyticsFunction.FunctionName.BUTTON.getName(),
                                        "我的保單", "https://www.carmaker.example/app/v23/user-insurance.html");
                                Intent intent = new Intent(requireContext(), WebViewActivity.class);
                                intent.putExtra("BUNDLE_TITLE", "我的保單");
                                intent.putExtra("BUNDLE_DATA", "https://www.carmaker.example/app/v23/user-insurance.html");
                                requireActivity().startActivity(intent);
                            }
                        }
                    }));

            // Records the first and last visible positions on each scroll and toggles the arrows.
            // For example, with 9 entries and positions 0 to 3 visible, 3 + 1 < 9 shows the right
            // arrow and first == 0 hides the left one. Until the first scroll callback the arrows
            // keep the visibility set in the layout.
            binding.rvCarServices.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // dx 水平滾動距離， dy 垂直滾動距離
                    int totalItemCount = layoutManager.getItemCount();
                    lastCarServiceItemPosition = layoutManager.findLastVisibleItemPosition();
                    firstCarServiceItemPosition = layoutManager.findFirstVisibleItemPosition();

                    if (lastCarServiceItemPosition + 1 < totalItemCount) {
                        // 可以向右滾動
                        binding.ivActivityRight.setVisibility(View.VISIBLE);
                    } else {
                        // 不能向右滾動
                        binding.ivActivityRight.setVisibility(View.INVISIBLE);
                    }
                    if (firstCarServiceItemPosition == 0) {
                        // 不能向左滾動
                        binding.ivActivityLeft.setVisibility(View.INVISIBLE);
                    } else {
                        // 可以向左滾動
                        binding.ivActivityLeft.setVisibility(View.VISIBLE);
                    }
                }
            });

            binding.ivActivityRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the last visible entry is already the final one, it scrolls to that entry
                    // to bring it fully into view; otherwise it moves one past it. For example,
                    // with last = 3 it scrolls to 4.
                    if (Objects.requireNonNull(binding.rvCarServices.getAdapter()).getItemCount() - 1 == lastCarServiceItemPosition) {
                        binding.rvCarServices.smoothScrollToPosition(lastCarServiceItemPosition);
                    } else {
                        binding.rvCarServices.smoothScrollToPosition(lastCarServiceItemPosition + 1);
                    }
                }
            });

            binding.ivActivityLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mirror of the right arrow: it stays at 0 when the first entry is visible,
                    // otherwise it moves one entry back.
                    if (firstCarServiceItemPosition == 0) {
                        binding.rvCarServices.smoothScrollToPosition(0);
                    } else {
                        binding.rvCarServices.smoothScrollToPosition(firstCarServiceItemPosition - 1);
                    }
                }
            });
        } else {
            ((CarOwnerAreaAdapter) binding.rvCarServices.getAdapter()).setData(carOwnerAreaModels);
        }
    }

    /**
     * Advances the main banner pager every 5 seconds and wraps around. For example, with 3 banners
     * on item 2, next = 3 is not below 3, so it returns to item 0. It reposts itself only while
     * the latest response and its banner list are non-null, so a response without banners ends the
     * cycle.
     */
    private final Runnable mBannerRunnable = new Runnable() {
        @Override
        public void run() {
            if (mGetHomeInfoDataModel != null && mGetHomeInfoDataModel.getIndexBanners() != null) {
                int nextItem = binding.viewPager.getCurrentItem() + 1;
                if (nextItem < mGetHomeInfoDataModel.getIndexBanners().size()) {
                    binding.viewPager.setCurrentItem(nextItem, true);
                } else {
                    binding.viewPager.setCurrentItem(0, true);
                }
                mBannerHandler.postDelayed(this, 1000 * 5);
            }
        }
    };

    /**
     * Created by a field initializer, so it uses the looper of the thread that constructs the
     * fragment, and posted runnables run on that thread.
     */
    private final Handler mBannerHandler = new Handler(Looper.myLooper());

    /**
     * Replaces the pager adapter with one that reads the given list, reattaches the indicator and
     * restarts the 5-second timer when there are two or more banners. It runs on every home-info
     * response, such as each plate change.
     */
    private void renderBanner(List<IndexBannerDataModel> indexBannerDataModels) {
        if (indexBannerDataModels != null && indexBannerDataModels.size() > 0) {
            binding.bannerLayout.setVisibility(View.VISIBLE);
            // The old adapter and the indicator's pager are detached before the new adapter is
            // set, so the indicator never stays bound to the previous adapter.
            binding.viewPager.setAdapter(null);
            binding.indicator.setViewPager(null);
            binding.viewPager.setAdapter(new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
                @Override
                public int getItemCount() {
                    return indexBannerDataModels.size();
                }

                @Override
                public Fragment createFragment(int position) {
                    // Each page is a BannerPhotoFragment built from one list entry. Its click logs
                    // the banner and opens the link through Util.goToWebBrowser; any exception
                    // there is only printed.
                    return BannerPhotoFragment.newInstance(position, indexBannerDataModels.get(position).getPic(),
                            indexBannerDataModels.get(position).getAlt(), indexBannerDataModels.get(position).getLink(),
                            new BannerPhotoFragment.OnItemListener() {
                                @Override
                                public void onItemClick(int position) {
                                    Log.d(TAG, "position: " + position);
                                    try {
                                        HyundaiApp.getGAFunction().trackClickEvent(IGoogleAnalyticsFunction.FunctionName.BANNER.getName(),
                                                "Main Banner", indexBannerDataModels.get(position).getLink());
                                        Util.goToWebBrowser(requireContext(), indexBannerDataModels.get(position).getLink());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            });
            binding.indicator.setViewPager(binding.viewPager);
            if (indexBannerDataModels != null && indexBannerDataModels.size() > 1) {
                // Any pending tick is removed first, so repeated responses never stack two
                // runnables onto the timer.
                mBannerHandler.removeCallbacks(mBannerRunnable);
                mBannerHandler.postDelayed(mBannerRunnable, 1000 * 5);
            }
        } else {
            binding.bannerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same 5-second rotation for the secondary pager, with the wrap-around and stop rule of
     * mBannerRunnable applied to the ad banner list.
     */
    private final Runnable mAdvertiseRunnable = new Runnable() {
        @Override
        public void run() {
            if (mGetHomeInfoDataModel != null && mGetHomeInfoDataModel.getAdBanners() != null) {
                int nextItem = binding.vpAdv.getCurrentItem() + 1;
                if (nextItem < mGetHomeInfoDataModel.getAdBanners().size()) {
                    binding.vpAdv.setCurrentItem(nextItem, true);
                } else {
                    binding.vpAdv.setCurrentItem(0, true);
                }
                mAdvertiseHandler.postDelayed(this, 1000 * 5);
            }
        }
    };

    /**
     * Uses the looper of the constructing thread, like mBannerHandler.
     */
    private final Handler mAdvertiseHandler = new Handler(Looper.myLooper());

    /**
     * Same procedure as renderBanner for the secondary pager: detach, rebuild the adapter from the
     * list, reattach the indicator and restart the timer when there are two or more ads.
     */
    private void renderAdvertise(List<AdBannerDataModel> adBannerDataModels) {
        if (adBannerDataModels != null && adBannerDataModels.size() > 0) {
            binding.rlAdv.setVisibility(View.VISIBLE);
            binding.vpAdv.setAdapter(null);
            binding.ciAdv.setViewPager(null);
            binding.vpAdv.setAdapter(new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
                @Override
                public int getItemCount() {
                    return adBannerDataModels.size();
                }

                @Override
                public Fragment createFragment(int position) {
                    // Each page gets its position, picture and link. A click logs it and opens the
                    // link in the browser, and exceptions are only printed.
                    return AdvertisePhotoFragment.newInstance(position, adBannerDataModels.get(position).getPic(),
                            adBannerDataModels.get(position).getLink(), new AdvertisePhotoFragment.OnItemListener() {
                                @Override
                                public void onItemClick(int position) {
                                    Log.d(TAG, "position: " + position);
                                    try {
                                        HyundaiApp.getGAFunction().trackClickEvent(IGoogleAnalyticsFunction.FunctionName.BANNER.getName(),
                                                "Sub Banner", adBannerDataModels.get(position).getLink());
                                        Util.goToWebBrowser(requireContext(), adBannerDataModels.get(position).getLink());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            });
            binding.ciAdv.setViewPager(binding.vpAdv);
            if (adBannerDataModels != null && adBannerDataModels.size() > 1) {
                // Removing before posting keeps a single pending tick, however often this runs.
                mAdvertiseHandler.removeCallbacks(mAdvertiseRunnable);
                mAdvertiseHandler.postDelayed(mAdvertiseRunnable, 1000 * 5);
            }
        } else {
            binding.rlAdv.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the store carousel for a non-empty list and hides it otherwise. Only the first call
     * creates the adapter, scroll listener and arrows; later calls with a non-empty list only set
     * the section visible, and the adapter keeps the list it was built with.
     */
    private void renderOnlineStore(List<OnlineShoppingItemDataModel> onlineShoppingItemDataModels) {
        if (onlineShoppingItemDataModels != null && onlineShoppingItemDataModels.size() > 0) {
            binding.rlOnlineStore.setVisibility(View.VISIBLE);

            if (binding.rvOnlineStore.getAdapter() == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                binding.rvOnlineStore.setLayoutManager(layoutManager);
                if (binding.rvOnlineStore.getItemDecorationCount() == 0) {
                    binding.rvOnlineStore.addItemDecoration(
                            new HorizontalItemDecoration(0, 0,
                                    getResources().getDimensionPixelSize(R.dimen.card_item_divider_left),
                                    getResources().getDimensionPixelSize(R.dimen.card_item_divider_right),
                                    getResources().getDimensionPixelSize(R.dimen.card_item_divider_center)));
                }
                binding.rvOnlineStore.setAdapter(new OnlineShoppingAdapter(requireContext(), onlineShoppingItemDataModels,
                        new OnlineShoppingAdapter.OnItemListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Opens the tapped item's link in WebViewActivity; exceptions are
                                // caught and printed so a bad item does not crash the page.
                                try {
                                    HyundaiApp.getGAFunction().trackClickEvent(IGoogleAnalyticsFunction.FunctionName.BUTTON.getName(),
                                            "Brand Mall", onlineShoppingItemDataModels.get(position).getLink());
                                    Intent intent = new Intent(requireContext(), WebViewActivity.class);
                                    intent.putExtra("BUNDLE_TITLE", "Brand Mall");
                                    intent.putExtra("BUNDLE_DATA", onlineShoppingItemDataModels.get(position).getLink());
                                    requireActivity().startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }));

                // Same arrow logic as the owner-service row, reading this carousel's layout
                // manager.
                binding.rvOnlineStore.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // dx 水平滾動距離， dy 垂直滾動距離
                        int totalItemCount = layoutManager.getItemCount();
                        lastOnlineShoppingItemPosition = layoutManager.findLastVisibleItemPosition();
                        firstOnlineShoppingItemPosition = layoutManager.findFirstVisibleItemPosition();

                        if (lastOnlineShoppingItemPosition + 1 < totalItemCount) {
                            // 可以向右滾動
                            binding.ivOnlineStoreRight.setVisibility(View.VISIBLE);
                        } else {
                            // 不能向右滾動
                            binding.ivOnlineStoreRight.setVisibility(View.INVISIBLE);
                        }
                        if (firstOnlineShoppingItemPosition == 0) {
                            // 不能向左滾動
                            binding.ivOnlineStoreLeft.setVisibility(View.INVISIBLE);
                        } else {
                            // 可以向左滾動
                            binding.ivOnlineStoreLeft.setVisibility(View.VISIBLE);
                        }
                    }
                });

                // Moves one item past the last visible one, or brings the final item fully into
                // view when it is already the last visible.
                binding.ivOnlineStoreRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Objects.requireNonNull(binding.rvOnlineStore.getAdapter()).getItemCount() - 1
                                == lastOnlineShoppingItemPosition) {
                            binding.rvOnlineStore.smoothScrollToPosition(lastOnlineShoppingItemPosition);
                        } else {
                            binding.rvOnlineStore.smoothScrollToPosition(lastOnlineShoppingItemPosition + 1);
                        }
                    }
                });

                // Moves one item back, or stays at 0 when the first item is visible.
                binding.ivOnlineStoreLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (firstOnlineShoppingItemPosition == 0) {
                            binding.rvOnlineStore.smoothScrollToPosition(0);
                        } else {
                            binding.rvOnlineStore.smoothScrollToPosition(firstOnlineShoppingItemPosition - 1);
                        }
                    }
                });
            }
        } else {
            binding.rlOnlineStore.setVisibility(View.GONE);
        }
    }

    /**
     * Same structure as renderOnlineStore: only the first non-empty list creates the adapter and
     * controls, and an empty list hides the section. Taps open the item link in the external
     * browser instead of WebViewActivity.
     */
    private void renderOldCars(List<UsedCarsItemDataModel> usedCarsItemDataModels) {
        if (usedCarsItemDataModels != null && usedCarsItemDataModels.size() > 0) {
            binding.rlOldCar.setVisibility(View.VISIBLE);

            if (binding.rvOldCar.getAdapter() == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                binding.rvOldCar.setLayoutManager(layoutManager);
                if (binding.rvOldCar.getItemDecorationCount() == 0) {
                    binding.rvOldCar.addItemDecoration(
                            new HorizontalItemDecoration(0, 0,
                                    getResources().getDimensionPixelSize(R.dimen.card_item_divider_left),
                                    getResources().getDimensionPixelSize(R.dimen.card_item_divider_right),
                                    getResources().getDimensionPixelSize(R.dimen.card_item_divider_center)));
                }
                binding.rvOldCar.setAdapter(new OldCarAdapter(requireContext(), usedCarsItemDataModels,
                        new OldCarAdapter.OnItemListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Logs the tap with the item's link, then hands the link to
                                // Util.goToWebBrowser; exceptions are printed.
                                try {
                                    HyundaiApp.getGAFunction().trackClickEvent(IGoogleAnalyticsFunction.FunctionName.BUTTON.getName(),
                                            "PROMISE原廠認證中古車", usedCarsItemDataModels.get(position).getLink());
                                    Util.goToWebBrowser(requireContext(), usedCarsItemDataModels.get(position).getLink());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }));

                // Records the visible range and toggles the used-car arrows like the other
                // carousels.
                binding.rvOldCar.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // dx 水平滾動距離， dy 垂直滾動距離
                        int totalItemCount = layoutManager.getItemCount();
                        lastOldCarItemPosition = layoutManager.findLastVisibleItemPosition();
                        firstOldCarItemPosition = layoutManager.findFirstVisibleItemPosition();

                        if (lastOldCarItemPosition + 1 < totalItemCount) {
                            // 可以向右滾動
                            binding.ivOldCarRight.setVisibility(View.VISIBLE);
                        } else {
                            // 不能向右滾動
                            binding.ivOldCarRight.setVisibility(View.VISIBLE);
                            binding.ivOldCarRight.setVisibility(View.INVISIBLE);
                        }
                        if (firstOldCarItemPosition == 0) {
                            // 不能向左滾動
                            binding.ivOldCarLeft.setVisibility(View.INVISIBLE);
                        } else {
                            // 可以向左滾動
                            binding.ivOldCarLeft.setVisibility(View.VISIBLE);
                        }
                    }
                });

                // Moves one item past the last visible one, or scrolls to the final item when it
                // is already visible.
                binding.ivOldCarRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Objects.requireNonNull(binding.rvOldCar.getAdapter()).getItemCount() - 1
                                == lastOldCarItemPosition) {
                            binding.rvOldCar.smoothScrollToPosition(lastOldCarItemPosition);
                        } else {
                            binding.rvOldCar.smoothScrollToPosition(lastOldCarItemPosition + 1);
                        }
                    }
                });

                // Moves one item back, or stays at the start.
                binding.ivOldCarLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (firstOldCarItemPosition == 0) {
                            binding.rvOldCar.smoothScrollToPosition(0);
                        } else {
                            binding.rvOldCar.smoothScrollToPosition(firstOldCarItemPosition - 1);
                        }
                    }
                });
            }
        } else {
            binding.rlOldCar.setVisibility(View.GONE);
        }
    }

    /**
     * 依選取的標籤顯示用車服務
     */
    private void renderHyundaiService(String tag) {
        // Shared options: the 15 px rounded corners and a fixed target size of 300 by 136 passed
        // through Util.dp2px.
        RequestOptions requestOptions = new RequestOptions()
                .transform(roundedCorners)
                .override(
                        Util.dp2px(requireContext(), 300),
                        Util.dp2px(requireContext(), 136));
        // The title always follows the given tag, even one that matches no branch below.
        binding.tvTag.setText(tag);
        // Default dialog text. An unknown tag keeps it and leaves the image and the list
        // unchanged.
        String alertComment = getString(R.string.car_beauty);
        // The first call creates the adapter. Later calls swap both the list and its listener
        // through setData, so the items shown and the handler for their positions always come from
        // the same branch.
        if (binding.rvTagList.getAdapter() == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            binding.rvTagList.setLayoutManager(layoutManager);
            if (binding.rvTagList.getItemDecorationCount() == 0) {
                binding.rvTagList.addItemDecoration(
                        new HorizontalItemDecoration(0, 0,
                                getResources().getDimensionPixelSize(R.dimen.service_item_divider_left),
                                getResources().getDimensionPixelSize(R.dimen.service_item_divider_right),
                                getResources().getDimensionPixelSize(R.dimen.card_item_divider_center)));
            }

            // Each branch loads the topic's image, picks its dialog text and installs its item
            // list with the matching listener.
            if ("Car Beauty".equals(tag)) {
                Glide.with(binding.ivTagMain)
                        .load(AppCompatResources.getDrawable(requireContext(), R.drawable.banner_carbeauty))
                        .override(
                                Util.dp2px(requireContext(), 300),
                                Util.dp2px(requireContext(), 136))
                        .apply(requestOptions)
                        .into(binding.ivTagMain);
                alertComment = getString(R.string.car_beauty);
                binding.rvTagList.setAdapter(new UsingCarInfoServiceListAdapter(requireContext(), carBeauty,
                        carBeautyListener));
            } else if ("新能源車".equals(tag)) {
                Glide.with(binding.ivTagMain)
                        .load(AppCompatResources.getDrawable(requireContext(), R.drawable.banner_ev))
                        .apply(requestOptions)
                        .into(binding.ivTagMain);
                alertComment = getString(R.string.new_power_car);
                binding.rvTagList.setAdapter(new UsingCarInfoServiceListAdapter(requireContext(), newPowerCar,
                        newPowerCarListener));
            } else if ("用車小學堂".equals(tag)) {
                Glide.with(binding.ivTagMain)
                        .load(AppCompatResources.getDrawable(requireContext(), R.drawable.banner_school))
                        .apply(requestOptions)
                        .into(binding.ivTagMain);
                alertComment = getString(R.string.using_car_school);
                binding.rvTagList.setAdapter(new UsingCarInfoServiceListAdapter(requireContext(), usingCarSchool,
                        usingCarSchoolListener));
            } else if ("油耗摘錄".equals(tag)) {
                Glide.with(binding.ivTagMain)
                        .load(AppCompatResources.getDrawable(requireContext(), R.drawable.banner_fuel))
                        .apply(requestOptions)
                        .into(binding.ivTagMain);
                alertComment = getString(R.string.oil_used);
                binding.rvTagList.setAdapter(new UsingCarInfoServiceListAdapter(requireContext(), oilUsedHelper,
                        oilUsedHelperListener));
            } else if ("我的車隊".equals(tag)) {
                Glide.with(binding.ivTagMain)
                        .load(AppCompatResources.getDrawable(requireContext(), R.drawable.banner_rent))
                        .apply(requestOptions)
                        .into(binding.ivTagMain);
                alertComment = getString(R.string.my_car_group);
                binding.rvTagList.setAdapter(new UsingCarInfoServiceListAdapter(requireContext(), myCarGroup,
                        myCarGroupListener));
            } else if ("我要投保".equals(tag)) {
                Glide.with(binding.ivTagMain)
                        .load(AppCompatResources.getDrawable(requireContext(), R.drawable.banner_insurance))
                        .apply(requestOptions)
                        .into(binding.ivTagMain);
                alertComment = getString(R.string.my_insurance);
                binding.rvTagList.setAdapter(new UsingCarInfoServiceListAdapter(requireContext(), myInsurance,
                        myInsuranceListener));
            } else if ("我要融資".equals(tag)) {
                Glide.with(binding.ivTagMain)
                        .load(AppCompatResources.getDrawable(requireContext(), R.drawable.banner_financing))
                        .apply(requestOptions)
                        .into(binding.ivTagMain);
                alertComment = getString(R.string.my_financing);
                binding.rvTagList.setAdapter(new UsingCarInfoServiceListAdapter(requireContext(), myFinancing,
                        myFinancingListener));
            }
        } else {
            // The adapter exists, so each branch only reloads the image and hands the adapter the
            // list and listener pair for the tag.
            if ("Car Beauty".equals(tag)) {
                Glide.with(binding.ivTagMain)
                        .load(AppCompatResources.getDrawable(requireContext(), R.drawable.banner_carbeauty))
                        .apply(requestOptions)
                        .into(binding.ivTagMain);
                alertComment = getString(R.string.car_beauty);
                ((UsingCarInfoServiceListAdapter) binding.rvTagList.getAdapter()).setData(carBeauty, carBeautyListener);
            } else if ("新能源車".equals(tag)) {
                Glide.with(binding.ivTagMain)
                        .load(AppCompatResources.getDrawable(requireContext(), R.drawable.banner_ev))
                        .apply(requestOptions)
                        .into(binding.ivTagMain);
                alertComment = getString(R.string.new_power_car);
                ((UsingCarInfoServiceListAdapter) binding.rvTagList.getAdapter()).setData(newPowerCar, newPowerCarListener);
            } else if ("用車小學堂".equals(tag)) {
                Glide.with(binding.ivTagMain)
                        .load(AppCompatResources.getDrawable(requireContext(), R.drawable.banner_school))
                        .apply(requestOptions)
                        .into(binding.ivTagMain);
                alertComment = getString(R.string.using_car_school);
                ((UsingCarInfoServiceListAdapter) binding.rvTagList.getAdapter()).setData(usingCarSchool, usingCarSchoolListener);
            } else if ("油耗摘錄".equals(tag)) {
                Glide.with(binding.ivTagMain)
                        .load(AppCompatResources.getDrawable(requireContext(), R.drawable.banner_fuel))
                        .apply(requestOptions)
                        .into(binding.ivTagMain);
                alertComment = getString(R.string.oil_used);
                ((UsingCarInfoServiceListAdapter) binding.rvTagList.getAdapter()).setData(oilUsedHelper, oilUsedHelperListener);
            } else if ("我的車隊".equals(tag)) {
                Glide.with(binding.ivTagMain)
                        .load(AppCompatResources.getDrawable(requireContext(), R.drawable.banner_rent))
                        .apply(requestOptions)
                        .into(binding.ivTagMain);
                alertComment = getString(R.string.my_car_group);
                ((UsingCarInfoServiceListAdapter) binding.rvTagList.getAdapter()).setData(myCarGroup, myCarGroupListener);
            } else if ("我要投保".equals(tag)) {
                Glide.with(binding.ivTagMain)
                        .load(AppCompatResources.getDrawable(requireContext(), R.drawable.banner_insurance))
                        .apply(requestOptions)
                        .into(binding.ivTagMain);
                alertComment = getString(R.string.my_insurance);
                ((UsingCarInfoServiceListAdapter) binding.rvTagList.getAdapter()).setData(myInsurance, myInsuranceListener);
            } else if ("我要融資".equals(tag)) {
                Glide.with(binding.ivTagMain)
                        .load(AppCompatResources.getDrawable(requireContext(), R.drawable.banner_financing))
                        .apply(requestOptions)
                        .into(binding.ivTagMain);
                alertComment = getString(R.string.my_financing);
                ((UsingCarInfoServiceListAdapter) binding.rvTagList.getAdapter()).setData(myFinancing, myFinancingListener);
            }
        }
        // The anonymous listener below can capture only an effectively final local, so the chosen
        // text is copied here.
        String finalAlertComment = alertComment;
        // Replaced on every call, so tapping the image shows the text for the topic currently
        // displayed. The dialog has only a confirm label and both callbacks do nothing.
        binding.ivTagMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WidgetUtils.showCommonMessageDialog(getChildFragmentManager(),
                        finalAlertComment,
                        null,
                        "了解", new CommonMessageDialogFragment.OnDialogListener() {
                            @Override
                            public void onNegativeClick() {
                            }

                            @Override
                            public void onPositiveClick() {
                            }
                        });
            }
        });
    }

    /**
     * Handles carBeauty, whose entries are the plan and the booking. Position 0 opens the plan
     * page and any other position opens the booking page, both in WebViewActivity after logging
     * the click.
     */
    private final UsingCarInfoServiceListAdapter.OnItemListener carBeautyListener = new UsingCarInfoServiceListAdapter.OnItemListener() {
        @Override
        public void onItemClick(int position) {
            Intent intent = new Intent(requireContext(), WebViewActivity.class);
            if (position == 0) {
                HyundaiApp.getGAFunction().trackClickEvent(IGoogleAnalyticsFunction.FunctionName.BUTTON.getName(),
                        "美容方案", "https://www.carmaker.example/app/v23/car-beauty.html");
                intent.putExtra("BUNDLE_TITLE", "美容方案");
                intent.putExtra("BUNDLE_DATA", "https://www.carmaker.example/app/v23/car-beauty.html");
            } else {
                HyundaiApp.getGAFunction().trackClickEvent(IGoogleAnalyticsFunction.FunctionName.BUTTON.getName(),
                        "我要預約", "https://www.carmaker.example/maintain.html?mtype=0");
                intent.putExtra("BUNDLE_TITLE", "我要預約");
                intent.putExtra("BUNDLE_DATA", "https://www.carmaker.example/maintain.html?mtype=0");
            }
            requireActivity().startActivity(intent);
        }
    };

    /**
     * Position 0 opens the charging map in the external browser. Positions 1 and 3 take their
     * addresses from string resources, position 2 opens a fixed page, and any position above 2
     * falls to the last branch.
     */
    private final UsingCarInfoServiceListAdapter.OnItemListener newPowerCarListener = new UsingCarInfoServiceListAdapter.OnItemListener() {
        @Override
        public void onItemClick(int position) {
            if (position == 0) {
                HyundaiApp.getGAFunction().trackClickEvent(IGoogleAnalyticsFunction.FunctionName.BUTTON.getName(),
                        "充電站點", "https://charging.carmaker.example/76UZ");
                Util.goToWebBrowser(requireContext(), "https://charging.carmaker.example/76UZ");
            } else if (position == 1) {
                HyundaiApp.getGAFunction().trackClickEvent(IGoogleAnalyticsFunction.FunctionName.BUTTON.getName(),
                        "超快充夥伴", getString(R.string.icare_area));
                Intent intent = new Intent(requireContext(), WebViewActivity.class);
                intent.putExtra("BUNDLE_TITLE", "超快充夥伴");
                intent.putExtra("BUNDLE_DATA", getString(R.string.icare_area));
                requireActivity().startActivity(intent);
            } else if (position == 2) {
                HyundaiApp.getGAFunction().trackClickEvent(IGoogleAnalyticsFunction.FunctionName.BUTTON.getName(),
                        "電動車專修站", "https://www.carmaker.example/app/v23/electric-location.html");
                Intent intent = new Intent(requireContext(), WebViewActivity.class);
                intent.putExtra("BUNDLE_TITLE", "電動車專修站");
                intent.putExtra("BUNDLE_DATA", "https://www.carmaker.example/app/v23/electric-location.html");
                requireActivity().startActivity(intent);
            } else {
                HyundaiApp.getGAFunction().trackClickEvent(IGoogleAnalyticsFunction.FunctionName.BUTTON.getName(),
                        "常見問題", getString(R.string.electric));
                Intent intent = new Intent(requireContext(), WebViewActivity.class);
                intent.putExtra("BUNDLE_TITLE", "常見問題");
                intent.putExtra("BUNDLE_DATA", getString(R.string.electric));
                requireActivity().startActivity(intent);
            }
        }
    };

    /**
     * Positions 0 and 1 open two modes of the same knowledge page in WebViewActivity. Any other
     * position opens a video channel in the external browser without logging a click event.
     */
    private final UsingCarInfoServiceListAdapter.OnItemListener usingCarSchoolListener = new UsingCarInfoServiceListAdapter.OnItemListener() {
        @Override
        public void onItemClick(int position) {
            if (position == 0) {
                HyundaiApp.getGAFunction().trackClickEvent(IGoogleAnalyticsFunction.FunctionName.BUTTON.getName(),
                        "保養指南", "https://www.carmaker.example/app/v23/car-knowledge.html?mtype=0");
                Intent intent = new Intent(requireContext(), WebViewActivity.class);
                intent.putExtra("BUNDLE_TITLE", "保養指南");
                intent.putExtra("BUNDLE_DATA", "https://www.carmaker.example/app/v23/car-knowledge.html?mtype=0");
                requireActivity().startActivity(intent);
            } else if (1 == position) {
                HyundaiApp.getGAFunction().trackClickEvent(IGoogleAnalyticsFunction.FunctionName.BUTTON.getName(),
                        "儀表燈號", "https://www.carmaker.example/app/v23/car-knowledge.html?mtype=1");
                Intent intent = new Intent(requireContext(), WebViewActivity.class);
                intent.putExtra("BUNDLE_TITLE", "儀表燈號");
                intent.putExtra("BUNDLE_DATA", "https://www.carmaker.example/app/v23/car-knowledge.html?mtype=1");
                requireActivity().startActivity(intent);
            } else {
                Util.goToWebBrowser(requireContext(), "https://www.youtube.com/channel/UC3j99irHXT49R5kdyt1cpGg");
            }
        }
    };

    /**
     * Positions 0 and 1 open two modes of the fuel helper page in WebViewActivity; any other
     * position opens a map search for gas stations in the external browser.
     */
    private final UsingCarInfoServiceListAdapter.OnItemListener oilUsedHelperListener = new UsingCarInfoServiceListAdapter.OnItemListener() {
        @Override
        public void onItemClick(int position) {
            if (position == 0) {
                HyundaiApp.getGAFunction().trackClickEvent(IGoogleAnalyticsFunction.FunctionName.BUTTON.getName(),
                        "油價資訊", "https://www.carmaker.example/app/v23/fuel-helper.html?mtype=0");
                Intent intent = new Intent(requireContext(), WebViewActivity.class);
                intent.putExtra("BUNDLE_TITLE", "油價資訊");
                intent.putExtra("BUNDLE_DATA", "https://www.carmaker.example/app/v23/fuel-helper.html?mtype=0");
                requireActivity().startActivity(intent);
            } else if (1 == position) {
                HyundaiApp.getGAFunction().trackClickEvent(IGoogleAnalyticsFunction.FunctionName.BUTTON.getName(),
                        "油耗紀錄器", "https://www.carmaker.example/app/v23/fuel-helper.html?mtype=1");
                Intent intent = new Intent(requireContext(), WebViewActivity.class);
                intent.putExtra("BUNDLE_TITLE", "油耗紀錄器");
                intent.putExtra("BUNDLE_DATA", "https://www.carmaker.example/app/v23/fuel-helper.html?mtype=1");
                requireActivity().startActivity(intent);
            } else {
                HyundaiApp.getGAFunction().trackClickEvent(IGoogleAnalyticsFunction.FunctionName.BUTTON.getName(),
                        "加油站查詢", "https://www.google.com/maps/search/?api=1&query=中油加油站");
                Util.goToWebBrowser(requireContext(), "https://www.google.com/maps/search/?api=1&query=中油加油站");
            }
        }
    };

    /**
     * Position 0 opens the rental link in the external browser; any other position opens the
     * long-term rental page in WebViewActivity.
     */
    private final UsingCarInfoServiceListAdapter.OnItemListener myCarGroupListener = new UsingCarInfoServiceListAdapter.OnItemListener() {
        @Override
        public void onItemClick(int position) {
            if (position == 0) {
                HyundaiApp.getGAFunction().trackClickEvent(IGoogleAnalyticsFunction.FunctionName.BUTTON.getName(),
                        "無人租賃", "https://wemoscooter.onelink.me/a864/RenTourS");
                Util.goToWebBrowser(requireContext(), "https://wemoscooter.onelink.me/a864/RenTourS");
            } else {
                HyundaiApp.getGAFunction().trackClickEvent(IGoogleAnalyticsFunction.FunctionName.BUTTON.getName(),
                        "長期租車", "https://www.carmaker.example/app/v23/user-motorcade.html?mtype=1");
                Intent intent = new Intent(requireContext(), WebViewActivity.class);
                intent.putExtra("BUNDLE_TITLE", "長期租車");
                intent.putExtra("BUNDLE_DATA", "https://www.carmaker.example/app/v23/user-motorcade.html?mtype=1");
                requireActivity().startActivity(intent);
            }
        }
    };

    /**
     * A single intent is built first; position 0 sets the insurance overview and any other
     * position sets the application page, and then it starts.
     */
    private final UsingCarInfoServiceListAdapter.OnItemListener myInsuranceListener = new UsingCarInfoServiceListAdapter.OnItemListener() {
        @Override
        public void onItemClick(int position) {
            Intent intent = new Intent(requireContext(), WebViewActivity.class);
            if (position == 0) {
                HyundaiApp.getGAFunction().trackClickEvent(IGoogleAnalyticsFunction.FunctionName.BUTTON.getName(),
                        "險種介紹", "https://www.carmaker.example/app/v23/service-insurance.html?mtype=0");
                intent.putExtra("BUNDLE_TITLE", "險種介紹");
                intent.putExtra("BUNDLE_DATA", "https://www.carmaker.example/app/v23/service-insurance.html?mtype=0");
            } else {
                HyundaiApp.getGAFunction().trackClickEvent(IGoogleAnalyticsFunction.FunctionName.BUTTON.getName(),
                        "投保申請", "https://www.carmaker.example/app/v23/service-insurance.html?mtype=1");
                intent.putExtra("BUNDLE_TITLE", "投保申請");
                intent.putExtra("BUNDLE_DATA", "https://www.carmaker.example/app/v23/service-insurance.html?mtype=1");
            }
            requireActivity().startActivity(intent);
        }
    };

    /**
     * Positions 0 to 2 match the three myFinancing entries and set the title and address for their
     * page; the intent built above is started after the branch.
     */
    private final UsingCarInfoServiceListAdapter.OnItemListener myFinancingListener = new UsingCarInfoServiceListAdapter.OnItemListener() {
        @Override
        public void onItemClick(int position) {
            Intent intent = new Intent(requireContext(), WebViewActivity.class);
            if (position == 0) {
                HyundaiApp.getGAFunction().trackClickEvent(IGoogleAnalyticsFunction.FunctionName.BUTTON.getName(),
                        "融資介紹", "https://www.carmaker.example/app/v23/financing.html?mtype=0");
                intent.putExtra("BUNDLE_TITLE", "融資介紹");
                intent.putExtra("BUNDLE_DATA", "https://www.carmaker.example/app/v23/financing.html?mtype=0");
            } else if (position == 1) {
                HyundaiApp.getGAFunction().trackClickEvent(IGoogleAnalyticsFunction.FunctionName.BUTTON.getName(),
                        "貸款試算", "https://www.carmaker.example/app/v23/financing.html?mtype=1");
                intent.putExtra("BUNDLE_TITLE", "貸款試算");
                intent.putExtra("BUNDLE_DATA", "https://www.carmaker.example/app/v23/financing.html?mtype=1");
            } else if (position == 2) {
                HyundaiApp.getGAFunction().trackClickEvent(IGoogleAnalyticsFunction.FunctionName.BUTTON.getName(),
                        "融資申請", "https://www.carmaker.example/app/v23/financing.html?mtype=2");
                intent.putExtra("BUNDLE_TITLE", "融資申請");
                intent.putExtra("BUNDLE_DATA", "https://www.carmaker.example/app/v23/financing.html?mtype=2");
            }
            requireActivity().startActivity(intent);
        }
    };
}
