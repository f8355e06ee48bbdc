/*
 * Shows two pages in a ViewPager2 under a tab header, with the owner shortcuts first and the
 * using-car tags second, and closes on the close button. The adapter builds each page the first
 * time it is needed. The mediator keeps the tab titles and the selected page in step.
 */
package com.valtanex.hyundai.view.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayoutMediator;
import com.valtanex.hyundai.databinding.ActivityIcareServiceSettingBinding;
import com.valtanex.hyundai.view.fragment.ICareServiceSettingFragment;
import com.valtanex.hyundai.view.fragment.UsingCarInfoServiceSettingFragment;

/**
 * Orders home's owner shortcuts and service tags. Each tab saves its order when it is destroyed,
 * that is when this screen closes.
 */
public class ModifySettingManageActivity extends AppCompatActivity {
    private static final String[] TITLES = {"車主專區", "用車資訊"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityIcareServiceSettingBinding binding = ActivityIcareServiceSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.closeBtn.setOnClickListener(v -> finish());
        // The adapter has to be set before the mediator attaches, because attach throws when the
        // pager has none.
        binding.vp2Main.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return position == 0 ? ICareServiceSettingFragment.newInstance() : UsingCarInfoServiceSettingFragment.newInstance();
            }

            @Override
            public int getItemCount() {
                // One page per title, so the title array sets the page count.
                return TITLES.length;
            }
        });
        new TabLayoutMediator(binding.tlHeader, binding.vp2Main, (tab, position) -> tab.setText(TITLES[position])).attach();
    }
}
