/*
 * Shows the member centre as a ViewPager2 whose pages come from MemberTabAdapter. A TabLayout
 * header is kept in step with the pager by TabLayoutMediator. Tab labels are taken from the titles
 * list by page position, and a screen view is tracked on every resume.
 */
package com.valtanex.hyundai.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.valtanex.hyundai.HyundaiApp;
import com.valtanex.hyundai.adapter.MemberTabAdapter;
import com.valtanex.hyundai.databinding.FragmentMemberBinding;

import java.util.ArrayList;
import java.util.Arrays;

public class MemberFragment extends Fragment {
    private FragmentMemberBinding binding;

    private MemberTabAdapter memberAdapter;
    private ArrayList<String> titles = new ArrayList<>();


    public static MemberFragment newInstance() {
        MemberFragment fragment = new MemberFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentMemberBinding.inflate(inflater, container, false);
        // Tab text is read by page position, so this list needs one entry per adapter page, in the
        // same order.
        titles = new ArrayList<>(Arrays.asList("會員資料編輯", "綁定車輛管理", "常見問題"));
        // Pages are built with the child fragment manager and this fragment's lifecycle, so they
        // are nested inside this fragment.
        memberAdapter = new MemberTabAdapter(getChildFragmentManager(), getLifecycle());
        binding.vp2Main.setAdapter(memberAdapter);
        // attach() needs the pager to have an adapter already, so it comes after setAdapter. The
        // true flag rebuilds the tabs when the adapter's data changes.
        new TabLayoutMediator(binding.tlHeader, binding.vp2Main, true, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(titles.get(position));
            }
        }).attach();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracked on each resume, so returning to this screen counts again.
        HyundaiApp.getGAFunction().trackScreenView(getActivity(), "會員中心");
    }

}
