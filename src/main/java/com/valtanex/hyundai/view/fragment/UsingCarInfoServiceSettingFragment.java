/*
 * Lets the user reorder the list of car-info service entries by dragging, and saves the order to
 * preferences when the fragment is destroyed. initData loads the saved JSON list, or seeds and
 * saves a default list of seven entries when none is stored. initView then hands that same list
 * object to the adapter and attaches a drag-only touch helper. onMove and onSwiped edit the list
 * in place and notify the adapter, so the list and the rows stay aligned. onDestroy writes the
 * list back and posts RefreshUsingCarInfoServiceEvent for subscribers.
 */
package com.valtanex.hyundai.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtanex.hyundai.R;
import com.valtanex.hyundai.adapter.ICareServiceTouchHelper;
import com.valtanex.hyundai.adapter.IDragListener;
import com.valtanex.hyundai.adapter.ModifyUsingCarInfoServiceAdapter;
import com.valtanex.hyundai.adapter.OnItemTouchCallbackListener;
import com.valtanex.hyundai.adapter.TouchCallback;
import com.valtanex.hyundai.databinding.FragmentIcareServiceSettingBinding;
import com.valtanex.hyundai.event.RefreshUsingCarInfoServiceEvent;
import com.valtanex.hyundai.helper.PrefHelper;
import com.valtanex.hyundai.model.UsingCarInfoModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UsingCarInfoServiceSettingFragment extends Fragment implements OnItemTouchCallbackListener, IDragListener {
    private FragmentIcareServiceSettingBinding binding;
    private ICareServiceTouchHelper touchHelper;
    private ModifyUsingCarInfoServiceAdapter adapter;
    /**
     * The adapter holds this same list object. initData may replace it with a parsed list, so
     * initData has to run before the adapter is built.
     */
    private List<UsingCarInfoModel> usingCarInfoServiceModels = new ArrayList<>();
    private final Gson gson = new Gson();

    public static UsingCarInfoServiceSettingFragment newInstance() {
        UsingCarInfoServiceSettingFragment fragment = new UsingCarInfoServiceSettingFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentIcareServiceSettingBinding.inflate(inflater, container, false);
        initView();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The order reaches preferences only here, so changes made on this screen are saved when
        // the fragment is destroyed, not on each move.
        PrefHelper.setUsingCarInfoService(requireContext(), gson.toJson(usingCarInfoServiceModels));
        EventBus.getDefault().post(new RefreshUsingCarInfoServiceEvent());
    }

    @Override
    public void startDrag(RecyclerView.ViewHolder holder) {
        // A 70 ms vibration gives feedback before the touch helper starts dragging the pressed
        // row.
        Vibrator vibrator = (Vibrator) requireContext().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(70);
        touchHelper.startDrag(holder);
    }

    @Override
    public void onSwiped(int position) {
        // Positions outside the list are ignored; swiping is disabled in initView, so this path is
        // normally not reached.
        if (usingCarInfoServiceModels != null && position >= 0 && position < usingCarInfoServiceModels.size()) {
            usingCarInfoServiceModels.remove(position);
            adapter.notifyItemRemoved(position);
        }
    }

    @Override
    public boolean onMove(int srcPosition, int targetPosition) {
        // Rejecting out-of-range positions returns false, so the helper does not move the row.
        // Otherwise the two entries swap; for example, 0 to 1 on the defaults puts the Car Beauty
        // entry first.
        if (usingCarInfoServiceModels == null || usingCarInfoServiceModels.size() == 0
                || srcPosition < 0 || srcPosition >= usingCarInfoServiceModels.size()
                || targetPosition < 0 || targetPosition >= usingCarInfoServiceModels.size()) {
            return false;
        } else {
            Collections.swap(usingCarInfoServiceModels, srcPosition, targetPosition);
            adapter.notifyItemMoved(srcPosition, targetPosition);
            return true;
        }
    }

    private void initView() {
        binding.rvIcareServices.setLayoutManager(new LinearLayoutManager(this.getContext(), RecyclerView.VERTICAL, false));
        binding.rvIcareServices.setHasFixedSize(true);
        initData();
        // Item clicks do nothing; the list is changed only by dragging.
        adapter = new ModifyUsingCarInfoServiceAdapter(requireContext(), usingCarInfoServiceModels, new ModifyUsingCarInfoServiceAdapter.OnItemListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        binding.rvIcareServices.setAdapter(adapter);
        // TouchCallback reports drags back to onMove and onSwiped on this fragment.
        touchHelper = new ICareServiceTouchHelper(new TouchCallback(this));
        touchHelper.setEnableDrag(true);
        touchHelper.setEnableSwipe(false);
        touchHelper.attachToRecyclerView(binding.rvIcareServices);
    }

    private void initData() {
        String jsonString = PrefHelper.getUsingCarInfoService(requireContext());
        // An empty stored string leaves the initial empty list in place, which the next check then
        // fills.
        if (!"".equals(jsonString) && jsonString.length() > 0) {
            usingCarInfoServiceModels = gson.fromJson(jsonString, new TypeToken<List<UsingCarInfoModel>>() {
            }.getType());
        }
        // A stored "[]" also parses to an empty list and gets the defaults. Only the first default
        // is created with the flag true; the list is saved right away so the stored value is never
        // empty afterwards.
        if (usingCarInfoServiceModels.size() == 0) {
            usingCarInfoServiceModels.add(new UsingCarInfoModel(R.drawable.icon_oil_used, true, "油耗摘錄"));
            usingCarInfoServiceModels.add(new UsingCarInfoModel(R.drawable.icon_car_beauty, false, "Car Beauty"));
            usingCarInfoServiceModels.add(new UsingCarInfoModel(R.drawable.icon_new_power_car, false, "新能源車"));
            usingCarInfoServiceModels.add(new UsingCarInfoModel(R.drawable.icon_using_car_school, false, "用車小學堂"));
            usingCarInfoServiceModels.add(new UsingCarInfoModel(R.drawable.icon_my_car_group, false, "我的車隊"));
            usingCarInfoServiceModels.add(new UsingCarInfoModel(R.drawable.icon_my_insurance, false, "我要投保"));
            usingCarInfoServiceModels.add(new UsingCarInfoModel(R.drawable.icon_my_financing, false, "我要融資"));
            PrefHelper.setUsingCarInfoService(requireContext(), gson.toJson(usingCarInfoServiceModels));
        }
    }
}
