/*
 * Lists the member's bound car plates and offers binding, unbinding and logout. The fragment is
 * registered on the default EventBus from onCreate to onDestroy. It reloads the plate list when a
 * RefreshMemberInfoEvent arrives while a token is stored. initData, run from onCreateView, wires
 * the bind and logout links and makes the first getOwnerCars request. Each reply is kept in
 * getOwnerCarsDataModel, and renderCarPlate rebuilds the rows in rlPlate from it. A successful
 * bind or unbind posts RefreshMemberInfoEvent, and logout clears the stored tokens and posts
 * LogoutEvent.
 */
package com.valtanex.hyundai.view.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valtanex.hyundai.databinding.FragmentCarBindingBinding;
import com.valtanex.hyundai.databinding.ItemCarBinding;
import com.valtanex.hyundai.event.LogoutEvent;
import com.valtanex.hyundai.event.RefreshMemberInfoEvent;
import com.valtanex.hyundai.helper.PrefHelper;
import com.valtanex.hyundai.model.BaseDataModel;
import com.valtanex.hyundai.model.CarDataModel;
import com.valtanex.hyundai.model.GetOwnerCarsDataModel;
import com.valtanex.hyundai.network.WebController;
import com.valtanex.hyundai.view.widget.WidgetUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarBindingFragment extends Fragment {

    private static final String TAG = "CarBindingFragment";

    private FragmentCarBindingBinding binding;
    /**
     * Holds the latest reply. renderCarPlate reads it, so it must be set before rendering.
     */
    private GetOwnerCarsDataModel getOwnerCarsDataModel;

    public static CarBindingFragment newInstance(String param1, String param2) {
        CarBindingFragment fragment = new CarBindingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unregister in onDestroy. EventBus throws if the same object registers
        // twice, so registration stays in this once-per-instance callback.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentCarBindingBinding.inflate(inflater, container, false);
        initData();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMemberInfoEvent(RefreshMemberInfoEvent refreshMemberInfoEvent) {
        // Written with the literal first so a null token cannot throw. Logout stores an empty
        // token, so refresh events after logout cause no request.
        if (!"".equals(PrefHelper.getjwtToken(requireContext()))) getOwnerCars();
    }

    private void initData() {
        // setFlags replaces all paint flags with only the underline flag, which is why
        // anti-aliasing is switched back on in the next line.
        binding.tvLogout.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.tvLogout.getPaint().setAntiAlias(true);

        binding.tvBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On success the list reloads and RefreshMemberInfoEvent tells other subscribers.
                // This fragment is a subscriber too.
                WidgetUtils.showBindingCarDialog(getChildFragmentManager(), new BindingCarDialogFragment.OnAlertClickListener() {
                    @Override
                    public void onSuccess() {
                        getOwnerCars();
                        EventBus.getDefault().post(new RefreshMemberInfoEvent());
                    }
                });
            }
        });

        binding.tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WidgetUtils.showCommonMessageDialog(
                        getChildFragmentManager(),
                        "是否確定要登出？",
                        "取消",
                        "確認",
                        new CommonMessageDialogFragment.OnDialogListener() {
                            @Override
                            public void onPositiveClick() {
                                // Runs only after the user confirms in the message dialog.
                                WidgetUtils.showWaitingDialog(getChildFragmentManager(), null);

                                WebController.getDataService(WebController.getService(requireContext())
                                        .logout(PrefHelper.getjwtToken(requireContext())), new WebController.HyundaiResponse<BaseDataModel>() {
                                    @Override
                                    public void onResponse(BaseDataModel dataModel) {
                                        WidgetUtils.hideWaitingDialog(getChildFragmentManager());

                                        // Runs on any server reply, whatever its result. Only a
                                        // transport error, handled below, leaves the stored tokens
                                        // in place.
                                        PrefHelper.setRefreshToken(requireContext(), "");
                                        PrefHelper.setjwtToken(requireContext(), "");
                                        PrefHelper.setICareService(requireContext(), "");
                                        PrefHelper.setUsingCarInfoService(requireContext(), "");
                                        EventBus.getDefault().post(new LogoutEvent());
                                    }

                                    @Override
                                    public void onError(int code, String message) {
                                        WidgetUtils.hideWaitingDialog(getChildFragmentManager());
                                        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                            @Override
                            public void onNegativeClick() {

                            }
                        });
            }
        });

        // The first load happens each time the view is created.
        getOwnerCars();
    }

    private void getOwnerCars() {
        WidgetUtils.showWaitingDialog(getChildFragmentManager(), null);
        // This request sends the token with a "Bearer " prefix. The bind and unbind requests in
        // these files pass it without one.
        WebController.getDataService(WebController.getService(requireContext())
                .getOwnerCars("Bearer " + PrefHelper.getjwtToken(requireContext())), new WebController.HyundaiResponse<GetOwnerCarsDataModel>() {
            @Override
            public void onResponse(GetOwnerCarsDataModel dataModel) {
                // The reply can arrive after the fragment is detached, when requireContext would
                // throw IllegalStateException, so it is dropped then.
                if (!isAdded()) return;
                WidgetUtils.hideWaitingDialog(getChildFragmentManager());

                // Stored even when the result is false. Rendering runs only on success, so a
                // failed reload leaves the previous rows on screen.
                getOwnerCarsDataModel = dataModel;
                if (dataModel.isResult()) {
                    renderCarPlate();
                } else {

                    Toast.makeText(
                            requireContext(),
                            dataModel.getMsg(),
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (!isAdded()) return;
                WidgetUtils.hideWaitingDialog(getChildFragmentManager());
                Log.d(TAG, message);
                Toast.makeText(
                        requireContext(),
                        message,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void renderCarPlate() {
        ItemCarBinding subBinding;
        // Rows are cleared before rebuilding, so each render replaces the list rather than adding
        // to it. A null model or an empty list leaves rlPlate empty.
        binding.rlPlate.removeAllViews();
        if (getOwnerCarsDataModel != null) {
            List<CarDataModel> mList = getOwnerCarsDataModel.getCars();
            if (mList != null && mList.size() > 0) {
                for (final CarDataModel item : mList) {
                    subBinding = ItemCarBinding.inflate(LayoutInflater.from(requireContext()));

                    subBinding.tvPlate.setText(item.getcPlateNo());
                    // Each row's listener captures its own item, so unbinding sends that row's
                    // plate.
                    subBinding.tvUnbind.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WidgetUtils.showCommonMessageDialog(
                                    getChildFragmentManager(),
                                    "是否確定解除綁定？",
                                    "取消",
                                    "確認",
                                    new CommonMessageDialogFragment.OnDialogListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            WidgetUtils.showWaitingDialog(getChildFragmentManager(), null);
                                            WebController.getDataService(WebController.getService(requireContext())
                                                    .unbindCar(PrefHelper.getjwtToken(requireContext()), item.getcPlateNo()), new WebController.HyundaiResponse<BaseDataModel>() {
                                                @Override
                                                public void onResponse(BaseDataModel dataModel) {
                                                    WidgetUtils.hideWaitingDialog(getChildFragmentManager());
                                                    // On success the list is fetched again to drop the
                                                    // unbound plate, and other subscribers are told to
                                                    // refresh.
                                                    if (dataModel.isResult()) {
                                                        Toast.makeText(requireContext(), "已解除車牌綁定", Toast.LENGTH_SHORT).show();
                                                        EventBus.getDefault().post(new RefreshMemberInfoEvent());
                                                        getOwnerCars();
                                                    } else {
                                                        Toast.makeText(
                                                                requireContext(),
                                                                dataModel.getMsg(),
                                                                Toast.LENGTH_SHORT)
                                                                .show();
                                                    }
                                                }

                                                @Override
                                                public void onError(int code, String message) {
                                                    // A transport failure only reports the message, and
                                                    // the row stays in the list.
                                                    WidgetUtils.hideWaitingDialog(getChildFragmentManager());
                                                    Toast.makeText(
                                                            requireContext(),
                                                            message,
                                                            Toast.LENGTH_SHORT)
                                                            .show();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onNegativeClick() {

                                        }
                                    }
                            );
                        }
                    });
                    binding.rlPlate.addView(subBinding.getRoot());
                }
            }
        }
    }
}
