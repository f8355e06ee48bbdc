/*
 * Shows one advertising picture and reports taps on it with the position it was created for.
 * newInstance packs the position, picture and link into the argument bundle. onCreateView reads
 * them back, loads the picture into bannerImage with Glide and makes the fragment the image's
 * click listener. onClick then hands the stored position to the listener. The listener is a static
 * field, so it is shared by every instance, and the latest newInstance call decides who is told.
 */
package com.valtanex.hyundai.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.valtanex.hyundai.R;
import com.valtanex.hyundai.databinding.FragmentBannerBinding;

public class AdvertisePhotoFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "AdvertisePhotoFragment";
    private static final String BUNDLE_POSITION = "BUNDLE_POSITION";
    private static final String BUNDLE_PIC = "BUNDLE_PIC";
    private static final String BUNDLE_LINK = "BUNDLE_LINK";
    private Context mContext;
    private Activity mActivity;
    private AdvertisePhotoFragment mAdvertisePhotoFragment;
    private FragmentBannerBinding binding;
    /**
     * Static, so every instance reports to whichever listener the most recent newInstance call
     * passed.
     */
    private static OnItemListener mOnItemListener;
    private int mPosition;

    public static AdvertisePhotoFragment newInstance(int position, String pic, String link, OnItemListener onItemListener) {
        mOnItemListener = onItemListener;
        AdvertisePhotoFragment f = new AdvertisePhotoFragment();
        Bundle bdl = new Bundle();

        // Values go into the arguments rather than fields because the framework recreates
        // fragments with the no-argument constructor and restores only the arguments.
        bdl.putInt(BUNDLE_POSITION, position);
        bdl.putString(BUNDLE_PIC, pic);
        bdl.putString(BUNDLE_LINK, link);

        f.setArguments(bdl);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentBannerBinding.inflate(inflater, container, false);

        Bundle mBundle = getArguments();
        // Without arguments no picture loads, no click listener is set and mPosition keeps its
        // default of 0.
        if (mBundle != null) {
            Glide.with(this).load(mBundle.getString(BUNDLE_PIC)).into(binding.bannerImage);
            mPosition = mBundle.getInt(BUNDLE_POSITION);

            binding.bannerImage.setOnClickListener(this);
        }

        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        // Only taps on the banner image are forwarded, and only when a listener has been set.
        if (v.getId() == R.id.banner_image) {
            if (mOnItemListener != null) mOnItemListener.onItemClick(mPosition);
        }
    }

    public interface OnItemListener {
        void onItemClick(int position);
    }
}
