/*
 * Binds five required views of R.layout.fragment_location to final fields: an ImageView, two
 * RelativeLayouts, a TextView and a WebView. inflate builds the tree and hands its root to bind,
 * which looks the views up in field order and builds the binding only when all five are present.
 * Otherwise it throws with the resource name of the first one missing, and getRoot returns the
 * ConstraintLayout root for the caller to display.
 */
package com.valtanex.hyundai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtanex.hyundai.R;

public final class FragmentLocationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeBtn;

    @NonNull
    public final RelativeLayout rlHeader;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final WebView wvMain;

    /**
     * rlHeader and rlTitle share a type, so the compiler would accept them swapped; bind's
     * constructor call must keep the same order.
     */
    private FragmentLocationBinding(ConstraintLayout rootView, ImageView closeBtn,
    RelativeLayout rlHeader, RelativeLayout rlTitle, TextView title, WebView wvMain) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.rlHeader = rlHeader;
        this.rlTitle = rlTitle;
        this.title = title;
        this.wvMain = wvMain;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root, not parent; when
        // attachToParent is true, parent must be non-null because it then receives addView.
        View root = inflater.inflate(R.layout.fragment_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLocationBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // Lookups run closeBtn, rl_header, rl_title, title, wv_main. With rl_title and wv_main
        // both absent, the break happens at rl_title and the message names it alone.
        missingId: {
            id = R.id.closeBtn;
            ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.rl_header;
            RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
            if (rlHeader == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The view with id wv_main must be an android.webkit.WebView or a subclass; any other
            // class fails with ClassCastException at this assignment.
            id = R.id.wv_main;
            WebView wvMain = ViewBindings.findChildViewById(rootView, id);
            if (wvMain == null) {
                break missingId;
            }

            // The root is cast only after all five children are found, so a root that is not a
            // ConstraintLayout fails here.
            return new FragmentLocationBinding((ConstraintLayout) rootView, closeBtn, rlHeader,
                    rlTitle, title, wvMain);
        }
        // Reached only through a break with id holding the failed lookup; if closeBtn is the first
        // one missing, for example, the reported name ends in id/closeBtn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
