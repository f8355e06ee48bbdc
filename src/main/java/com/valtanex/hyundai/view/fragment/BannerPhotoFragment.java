/*
 * Shows one banner picture, scaled with fitCenter, and reports taps on it with the position it was
 * built for. newInstance stores the position, picture, alt text and link in the argument bundle.
 * onCreateView reads the picture and position back, loads the image through Glide and sets the
 * fragment as the image's click listener. onClick passes the stored position to the listener. The
 * listener is kept in a static field, so all instances share it and the last newInstance call
 * replaces it for each of them.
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

public class BannerPhotoFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "BannerPhotoFragment";
    private static final String BUNDLE_POSITION = "BUNDLE_POSITION";
    private static final String BUNDLE_PIC = "BUNDLE_PIC";
    private static final String BUNDLE_ALT = "BUNDLE_ALT";
    private static final String BUNDLE_LINK = "BUNDLE_LINK";
    private Context mContext;
    private Activity mActivity;
    private BannerPhotoFragment mBannerPhotoFragment;
    private FragmentBannerBinding binding;
    /**
     * Static and shared: a later newInstance call redirects clicks from banners created earlier.
     */
    private static OnItemListener mOnItemListener;
    private int mPosition;

    public static BannerPhotoFragment newInstance(int position, String pic, String alt, String link, OnItemListener onItemListener) {
        mOnItemListener = onItemListener;
        BannerPhotoFragment f = new BannerPhotoFragment();
        Bundle bdl = new Bundle();

        // Kept in the arguments because the framework restores them, but not ordinary fields, when
        // it recreates the fragment.
        bdl.putInt(BUNDLE_POSITION, position);
        bdl.putString(BUNDLE_PIC, pic);
        bdl.putString(BUNDLE_ALT, alt);
        bdl.putString(BUNDLE_LINK, link);

        f.setArguments(bdl);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentBannerBinding.inflate(inflater, container, false);

        Bundle mBundle = getArguments();
        // With no arguments the image stays empty, taps are not handled and mPosition stays 0.
        if (mBundle != null) {
            // fitCenter scales the picture to fit inside the view while keeping its aspect ratio.
            Glide.with(this).load(mBundle.getString(BUNDLE_PIC))
                    .override(binding.bannerImage.getWidth(), binding.bannerImage.getHeight())
                    .fitCenter()
                    .into(binding.bannerImage);
            mPosition = mBundle.getInt(BUNDLE_POSITION);

            binding.bannerImage.setOnClickListener(this);
        }

        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        // The position reported is the one read in onCreateView, not one taken from the view.
        if (v.getId() == R.id.banner_image) {
            if (mOnItemListener != null) mOnItemListener.onItemClick(mPosition);
        }
    }

    public interface OnItemListener {
        void onItemClick(int position);
    }
}
