package com.valtanex.hyundai.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.valtanex.hyundai.view.fragment.CarBindingFragment;
import com.valtanex.hyundai.view.fragment.MemberModifyFragment;
import com.valtanex.hyundai.view.fragment.QuestionAnswerFragment;

/**
 * The member centre's three pages, in the order of its tab titles: profile, bound cars, FAQ.
 */
public class MemberTabAdapter extends FragmentStateAdapter {

    public MemberTabAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // None of the three fragments uses its newInstance parameters.
        switch (position) {
            case 0:
                return MemberModifyFragment.newInstance("", "");
            case 1:
                return CarBindingFragment.newInstance("", "");
            default:
                return QuestionAnswerFragment.newInstance("", "");
        }
    }

    @Override
    public int getItemCount() {
        return 3;
    }
}
