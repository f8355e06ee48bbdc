/*
 * Binds the two required views of R.layout.fragment_icare_service_setting, a RecyclerView and a
 * TextView, to final fields. inflate builds the tree and passes its root to bind, which looks up
 * rv_icare_services and then tv_desc, and builds the binding only if both are found. Otherwise it
 * throws, naming the first missing id.
 */
package com.valtanex.hyundai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtanex.hyundai.R;

public final class FragmentIcareServiceSettingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvIcareServices;

    @NonNull
    public final TextView tvDesc;

    /**
     * rvIcareServices and tvDesc have different types, so a swapped argument in bind would not
     * compile.
     */
    private FragmentIcareServiceSettingBinding(ConstraintLayout rootView,
    RecyclerView rvIcareServices, TextView tvDesc) {
        this.rootView = rootView;
        this.rvIcareServices = rvIcareServices;
        this.tvDesc = tvDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentIcareServiceSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentIcareServiceSettingBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the layout's own root comes back for bind; when
        // attachToParent is true, parent must be non-null because addView is then called on it.
        View root = inflater.inflate(R.layout.fragment_icare_service_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentIcareServiceSettingBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // If rv_icare_services is absent, tv_desc is never looked up, so the message names
        // rv_icare_services even when both are missing.
        missingId: {
            id = R.id.rv_icare_services;
            RecyclerView rvIcareServices = ViewBindings.findChildViewById(rootView, id);
            if (rvIcareServices == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout; otherwise this cast throws
            // ClassCastException even though both children were found.
            return new FragmentIcareServiceSettingBinding((ConstraintLayout) rootView,
                    rvIcareServices, tvDesc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
