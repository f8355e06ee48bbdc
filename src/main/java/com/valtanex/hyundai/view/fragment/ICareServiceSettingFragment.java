/*
 * Shows the service shortcut list so the user can reorder it by dragging in a RecyclerView. The
 * list is read from preferences as JSON; if nothing is saved, it is filled with nine defaults,
 * which are saved at once. onMove and onSwiped edit the fragment's list and then notify the
 * adapter, which was built with that list. onDestroy writes the final order back as JSON and posts
 * RefreshICareServiceEvent. LocationFragment's appLogout clears the saved value, which brings back
 * the defaults on the next load.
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
import com.valtanex.hyundai.adapter.ICareServiceAdapter;
import com.valtanex.hyundai.adapter.ICareServiceTouchHelper;
import com.valtanex.hyundai.adapter.IDragListener;
import com.valtanex.hyundai.adapter.OnItemTouchCallbackListener;
import com.valtanex.hyundai.adapter.TouchCallback;
import com.valtanex.hyundai.databinding.FragmentIcareServiceSettingBinding;
import com.valtanex.hyundai.event.RefreshICareServiceEvent;
import com.valtanex.hyundai.helper.PrefHelper;
import com.valtanex.hyundai.model.CarOwnerAreaModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ICareServiceSettingFragment extends Fragment implements OnItemTouchCallbackListener, IDragListener{

    public static ICareServiceSettingFragment newInstance() {
        ICareServiceSettingFragment fragment = new ICareServiceSettingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private FragmentIcareServiceSettingBinding binding;
    /**
     * Starts empty so initData's size check adds defaults when no JSON is saved; replaced by the
     * parsed list when JSON is found.
     */
    private List<CarOwnerAreaModel> carOwnerAreaModels = new ArrayList<>();
    private ICareServiceTouchHelper touchHelper;
    private ICareServiceAdapter adapter;
    /**
     * One Gson instance serves both reading in initData and writing in onDestroy.
     */
    private final Gson gson = new Gson();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentIcareServiceSettingBinding.inflate(inflater,container,false);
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
        // The order is saved when the fragment is destroyed, and the event is posted only after
        // the write, so subscribers that reload from preferences see the new order.
        PrefHelper.setICareService(requireContext(), gson.toJson(carOwnerAreaModels));
        EventBus.getDefault().post(new RefreshICareServiceEvent());
    }

    //item drag start
    @Override
    public void startDrag(RecyclerView.ViewHolder holder) {
        // A 70 ms vibration marks the start of the drag before control passes to the touch helper.
        Vibrator vibrator = (Vibrator) requireContext().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(70);
        touchHelper.startDrag(holder);
    }

    @Override
    public void onSwiped(int position) {
        // Positions outside the list are ignored; with nine items, position 9 or -1 removes
        // nothing.
        if (carOwnerAreaModels != null && position >= 0 && position < carOwnerAreaModels.size()) {
            carOwnerAreaModels.remove(position);
            adapter.notifyItemRemoved(position);
        }
    }
    @Override
    public boolean onMove(final int srcPosition, final int targetPosition) {
        // Returns false for an empty list or any position out of range, so no swap or notification
        // happens for a stale index.
        if (carOwnerAreaModels == null || carOwnerAreaModels.size() == 0 || srcPosition < 0 || srcPosition >= carOwnerAreaModels.size() || targetPosition < 0 || targetPosition >= carOwnerAreaModels.size()) return false;
        // Swaps the two entries; dragging from 0 to 1 turns [A, B, C] into [B, A, C], and repeated
        // callbacks walk an item along one slot at a time.
        Collections.swap(carOwnerAreaModels, srcPosition, targetPosition);
        adapter.notifyItemMoved(srcPosition, targetPosition);
        return true;
    }

    private void initView() {
        binding.rvIcareServices.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.rvIcareServices.setHasFixedSize(true);
        // Must run before the adapter is created, because it may replace the list reference with
        // the parsed one.
        initData();
        //bind to adapter
        adapter = new ICareServiceAdapter(requireContext(), carOwnerAreaModels, new ICareServiceAdapter.OnItemListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
        binding.rvIcareServices.setAdapter(adapter);
        //item drag and move initialize
        TouchCallback touchCallback = new TouchCallback(this);
        // The callback is given this fragment, so drag and swipe events reach onMove and onSwiped
        // above.
        touchHelper = new ICareServiceTouchHelper(touchCallback);
        touchHelper.setEnableDrag(true);
        touchHelper.setEnableSwipe(false);
        //add touch callback to recycler view
        touchHelper.attachToRecyclerView(binding.rvIcareServices);
    }

    private void initData() {
        String iCareService = PrefHelper.getICareService(requireContext());
        // Saved JSON is parsed only when the stored string is not empty; an empty string leaves
        // the list empty so the defaults below apply.
        if (!"".equals(iCareService) && iCareService.length() > 0) {
            // The TypeToken gives Gson the full generic type, so elements are built as
            // CarOwnerAreaModel objects rather than generic maps.
            TypeToken<List<CarOwnerAreaModel>> token = new TypeToken<List<CarOwnerAreaModel>>() {};
            carOwnerAreaModels = gson.fromJson(iCareService, token.getType());
        }
        // Defaults are nine entries of icon resource and label, written straight back to
        // preferences so the next load reads them as saved data.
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
        }
    }
}
