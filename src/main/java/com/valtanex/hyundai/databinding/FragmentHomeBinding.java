/*
 * Binds the home screen layout's views to typed final fields so callers can reach each view
 * without looking it up again. Callers either use inflate, which builds the tree from
 * R.layout.fragment_home and passes its root to bind, or call bind directly on a tree inflated
 * elsewhere. bind looks up the forty-eight required child views by id in a fixed order and builds
 * the binding only when every one is found; otherwise it throws, naming the first id it could not
 * find. The object keeps no state beyond these references and the root, which getRoot hands back
 * so the caller can place it on screen.
 */
package com.valtanex.hyundai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valtanex.hyundai.R;

import me.relex.circleindicator.CircleIndicator3;

/**
 * Every field is final and is set once by the private constructor, which is called only from bind,
 * so an instance exists only after every lookup succeeded; the binding sets no adapter, listener
 * or text on any view.
 */
public final class FragmentHomeBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; it is typed ConstraintLayout because bind casts
     * the root it receives to that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout bannerLayout;

    /**
     * ciAdv and indicator share the CircleIndicator3 type, so only their ids, ci_adv and
     * indicator, tell them apart; bind looks each one up separately.
     */
    @NonNull
    public final CircleIndicator3 ciAdv;

    @NonNull
    public final CircleIndicator3 indicator;

    @NonNull
    public final ImageView ivActivityLeft;

    @NonNull
    public final ImageView ivActivityRight;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final ImageView ivOldCarLeft;

    @NonNull
    public final ImageView ivOldCarRight;

    @NonNull
    public final ImageView ivOnlineStoreLeft;

    @NonNull
    public final ImageView ivOnlineStoreRight;

    @NonNull
    public final ImageView ivSetting;

    @NonNull
    public final ImageView ivSubtitle;

    @NonNull
    public final ImageView ivSubtitleSetting;

    @NonNull
    public final ImageView ivTagMain;

    @NonNull
    public final TextView lastDate;

    /**
     * The androidx GridLayout type, not android.widget.GridLayout, so the view with this id must
     * be the androidx class or a subclass for bind's assignment to succeed.
     */
    @NonNull
    public final GridLayout loginDataLayout;

    @NonNull
    public final TextView nextDate;

    @NonNull
    public final NestedScrollView nsvMain;

    @NonNull
    public final RelativeLayout rlAdv;

    @NonNull
    public final RelativeLayout rlCarOwner;

    @NonNull
    public final RelativeLayout rlFilterCar;

    @NonNull
    public final RelativeLayout rlHeader;

    @NonNull
    public final RelativeLayout rlHyundaiService;

    @NonNull
    public final RelativeLayout rlMyCar;

    @NonNull
    public final RelativeLayout rlOldCar;

    @NonNull
    public final RelativeLayout rlOnlineStore;

    @NonNull
    public final RelativeLayout rlSubtitle;

    @NonNull
    public final RelativeLayout rlTagContent;

    @NonNull
    public final RecyclerView rvCarServices;

    @NonNull
    public final RecyclerView rvOldCar;

    @NonNull
    public final RecyclerView rvOnlineStore;

    @NonNull
    public final RecyclerView rvTagList;

    @NonNull
    public final RecyclerView rvUsingCar;

    @NonNull
    public final Spinner sFilterCar;

    @NonNull
    public final RelativeLayout titleBar;

    @NonNull
    public final TextView tvCarMore;

    @NonNull
    public final TextView tvCarOwnerTitle;

    @NonNull
    public final TextView tvHyPoints;

    @NonNull
    public final TextView tvInspectionDate;

    @NonNull
    public final TextView tvInsuranceDueDate;

    @NonNull
    public final TextView tvMile;

    @NonNull
    public final TextView tvMyCarTitle;

    @NonNull
    public final TextView tvOldCar;

    @NonNull
    public final TextView tvOnlineStore;

    @NonNull
    public final TextView tvStoreMore;

    @NonNull
    public final TextView tvTag;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final ViewPager2 vpAdv;

    /**
     * Parameters arrive in the order bind passes them; many neighbours share a type (fourteen
     * RelativeLayouts, eleven TextViews), so reordering one list without the other still compiles
     * but wires a view to the wrong field.
     */
    private FragmentHomeBinding(ConstraintLayout rootView, RelativeLayout bannerLayout,
    CircleIndicator3 ciAdv, CircleIndicator3 indicator, ImageView ivActivityLeft,
    ImageView ivActivityRight, ImageView ivLogo, ImageView ivOldCarLeft,
    ImageView ivOldCarRight, ImageView ivOnlineStoreLeft, ImageView ivOnlineStoreRight,
    ImageView ivSetting, ImageView ivSubtitle, ImageView ivSubtitleSetting, ImageView ivTagMain,
    TextView lastDate, GridLayout loginDataLayout, TextView nextDate, NestedScrollView nsvMain,
    RelativeLayout rlAdv, RelativeLayout rlCarOwner, RelativeLayout rlFilterCar,
    RelativeLayout rlHeader, RelativeLayout rlHyundaiService, RelativeLayout rlMyCar,
    RelativeLayout rlOldCar, RelativeLayout rlOnlineStore, RelativeLayout rlSubtitle,
    RelativeLayout rlTagContent, RecyclerView rvCarServices, RecyclerView rvOldCar,
    RecyclerView rvOnlineStore, RecyclerView rvTagList, RecyclerView rvUsingCar,
    Spinner sFilterCar, RelativeLayout titleBar, TextView tvCarMore, TextView tvCarOwnerTitle,
    TextView tvHyPoints, TextView tvInspectionDate, TextView tvInsuranceDueDate, TextView tvMile,
    TextView tvMyCarTitle, TextView tvOldCar, TextView tvOnlineStore, TextView tvStoreMore,
    TextView tvTag, ViewPager2 viewPager, ViewPager2 vpAdv) {
        // Plain assignments with no checks; bind has already confirmed that every argument is
        // non-null before it calls this.
        this.rootView = rootView;
        this.bannerLayout = bannerLayout;
        this.ciAdv = ciAdv;
        this.indicator = indicator;
        this.ivActivityLeft = ivActivityLeft;
        this.ivActivityRight = ivActivityRight;
        this.ivLogo = ivLogo;
        this.ivOldCarLeft = ivOldCarLeft;
        this.ivOldCarRight = ivOldCarRight;
        this.ivOnlineStoreLeft = ivOnlineStoreLeft;
        this.ivOnlineStoreRight = ivOnlineStoreRight;
        this.ivSetting = ivSetting;
        this.ivSubtitle = ivSubtitle;
        this.ivSubtitleSetting = ivSubtitleSetting;
        this.ivTagMain = ivTagMain;
        this.lastDate = lastDate;
        this.loginDataLayout = loginDataLayout;
        this.nextDate = nextDate;
        this.nsvMain = nsvMain;
        this.rlAdv = rlAdv;
        this.rlCarOwner = rlCarOwner;
        this.rlFilterCar = rlFilterCar;
        this.rlHeader = rlHeader;
        this.rlHyundaiService = rlHyundaiService;
        this.rlMyCar = rlMyCar;
        this.rlOldCar = rlOldCar;
        this.rlOnlineStore = rlOnlineStore;
        this.rlSubtitle = rlSubtitle;
        this.rlTagContent = rlTagContent;
        this.rvCarServices = rvCarServices;
        this.rvOldCar = rvOldCar;
        this.rvOnlineStore = rvOnlineStore;
        this.rvTagList = rvTagList;
        this.rvUsingCar = rvUsingCar;
        this.sFilterCar = sFilterCar;
        this.titleBar = titleBar;
        this.tvCarMore = tvCarMore;
        this.tvCarOwnerTitle = tvCarOwnerTitle;
        this.tvHyPoints = tvHyPoints;
        this.tvInspectionDate = tvInspectionDate;
        this.tvInsuranceDueDate = tvInsuranceDueDate;
        this.tvMile = tvMile;
        this.tvMyCarTitle = tvMyCarTitle;
        this.tvOldCar = tvOldCar;
        this.tvOnlineStore = tvOnlineStore;
        this.tvStoreMore = tvStoreMore;
        this.tvTag = tvTag;
        this.viewPager = viewPager;
        this.vpAdv = vpAdv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root passed to bind; for the inflate paths that is the freshly inflated
        // layout root, never the parent container.
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller has to add getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater only so that the root's layout parameters can be generated
     * from it, and the root is attached by hand afterwards; when attachToParent is true, parent
     * must be non-null because addView is then called on it.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that LayoutInflater returns the layout's own root instead of
        // parent; bind needs that root to search its children and to cast it to ConstraintLayout.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a view is missing the exception is thrown with the
        // root already attached to parent.
        return bind(root);
    }

    /**
     * Works on any tree whose root is a ConstraintLayout with children carrying these ids. Because
     * findChildViewById is generic, each result is cast to the local's declared type on
     * assignment, so a view with the right id but the wrong class fails there with
     * ClassCastException rather than reaching the null check.
     */
    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // Labeled block: each failed lookup breaks out with id still holding the id just tried,
        // which the code after the block uses for the message; only the return inside the block
        // skips that code.
        missingId: {
            // The lookup order decides which view is reported. For example, if ci_adv and vp_adv
            // are both absent, the search stops at ci_adv, the second lookup, never reaches
            // vp_adv, and the message names only ci_adv.
            id = R.id.bannerLayout;
            // A null result means no view with this id was found under rootView, and that alone
            // triggers the break.
            RelativeLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
            if (bannerLayout == null) {
                break missingId;
            }

            id = R.id.ci_adv;
            CircleIndicator3 ciAdv = ViewBindings.findChildViewById(rootView, id);
            if (ciAdv == null) {
                break missingId;
            }

            id = R.id.indicator;
            CircleIndicator3 indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.iv_activity_left;
            ImageView ivActivityLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivActivityLeft == null) {
                break missingId;
            }

            id = R.id.iv_activity_right;
            ImageView ivActivityRight = ViewBindings.findChildViewById(rootView, id);
            if (ivActivityRight == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.iv_old_car_left;
            ImageView ivOldCarLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivOldCarLeft == null) {
                break missingId;
            }

            id = R.id.iv_old_car_right;
            ImageView ivOldCarRight = ViewBindings.findChildViewById(rootView, id);
            if (ivOldCarRight == null) {
                break missingId;
            }

            id = R.id.iv_online_store_left;
            ImageView ivOnlineStoreLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivOnlineStoreLeft == null) {
                break missingId;
            }

            id = R.id.iv_online_store_right;
            ImageView ivOnlineStoreRight = ViewBindings.findChildViewById(rootView, id);
            if (ivOnlineStoreRight == null) {
                break missingId;
            }

            id = R.id.iv_setting;
            ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivSetting == null) {
                break missingId;
            }

            id = R.id.iv_subtitle;
            ImageView ivSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (ivSubtitle == null) {
                break missingId;
            }

            id = R.id.iv_subtitle_setting;
            ImageView ivSubtitleSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivSubtitleSetting == null) {
                break missingId;
            }

            id = R.id.iv_tag_main;
            ImageView ivTagMain = ViewBindings.findChildViewById(rootView, id);
            if (ivTagMain == null) {
                break missingId;
            }

            id = R.id.last_date;
            TextView lastDate = ViewBindings.findChildViewById(rootView, id);
            if (lastDate == null) {
                break missingId;
            }

            // The same type rule as the loginDataLayout field applies here: a plain
            // android.widget.GridLayout with this id would throw ClassCastException at this
            // assignment.
            id = R.id.loginDataLayout;
            GridLayout loginDataLayout = ViewBindings.findChildViewById(rootView, id);
            if (loginDataLayout == null) {
                break missingId;
            }

            id = R.id.next_date;
            TextView nextDate = ViewBindings.findChildViewById(rootView, id);
            if (nextDate == null) {
                break missingId;
            }

            // Typed as the androidx NestedScrollView, so the layout must use that class or a
            // subclass for this id.
            id = R.id.nsvMain;
            NestedScrollView nsvMain = ViewBindings.findChildViewById(rootView, id);
            if (nsvMain == null) {
                break missingId;
            }

            id = R.id.rl_adv;
            RelativeLayout rlAdv = ViewBindings.findChildViewById(rootView, id);
            if (rlAdv == null) {
                break missingId;
            }

            id = R.id.rl_car_owner;
            RelativeLayout rlCarOwner = ViewBindings.findChildViewById(rootView, id);
            if (rlCarOwner == null) {
                break missingId;
            }

            id = R.id.rl_filter_car;
            RelativeLayout rlFilterCar = ViewBindings.findChildViewById(rootView, id);
            if (rlFilterCar == null) {
                break missingId;
            }

            id = R.id.rl_header;
            RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
            if (rlHeader == null) {
                break missingId;
            }

            id = R.id.rl_hyundai_service;
            RelativeLayout rlHyundaiService = ViewBindings.findChildViewById(rootView, id);
            if (rlHyundaiService == null) {
                break missingId;
            }

            id = R.id.rl_my_car;
            RelativeLayout rlMyCar = ViewBindings.findChildViewById(rootView, id);
            if (rlMyCar == null) {
                break missingId;
            }

            id = R.id.rl_old_car;
            RelativeLayout rlOldCar = ViewBindings.findChildViewById(rootView, id);
            if (rlOldCar == null) {
                break missingId;
            }

            id = R.id.rl_online_store;
            RelativeLayout rlOnlineStore = ViewBindings.findChildViewById(rootView, id);
            if (rlOnlineStore == null) {
                break missingId;
            }

            id = R.id.rl_subtitle;
            RelativeLayout rlSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (rlSubtitle == null) {
                break missingId;
            }

            id = R.id.rl_tag_content;
            RelativeLayout rlTagContent = ViewBindings.findChildViewById(rootView, id);
            if (rlTagContent == null) {
                break missingId;
            }

            id = R.id.rv_car_services;
            RecyclerView rvCarServices = ViewBindings.findChildViewById(rootView, id);
            if (rvCarServices == null) {
                break missingId;
            }

            id = R.id.rv_old_car;
            RecyclerView rvOldCar = ViewBindings.findChildViewById(rootView, id);
            if (rvOldCar == null) {
                break missingId;
            }

            id = R.id.rv_online_store;
            RecyclerView rvOnlineStore = ViewBindings.findChildViewById(rootView, id);
            if (rvOnlineStore == null) {
                break missingId;
            }

            id = R.id.rv_tag_list;
            RecyclerView rvTagList = ViewBindings.findChildViewById(rootView, id);
            if (rvTagList == null) {
                break missingId;
            }

            id = R.id.rv_using_car;
            RecyclerView rvUsingCar = ViewBindings.findChildViewById(rootView, id);
            if (rvUsingCar == null) {
                break missingId;
            }

            // Only the Spinner's presence and type are checked here; its entries and selection are
            // left to the code that uses the binding.
            id = R.id.s_filter_car;
            Spinner sFilterCar = ViewBindings.findChildViewById(rootView, id);
            if (sFilterCar == null) {
                break missingId;
            }

            id = R.id.titleBar;
            RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_car_more;
            TextView tvCarMore = ViewBindings.findChildViewById(rootView, id);
            if (tvCarMore == null) {
                break missingId;
            }

            id = R.id.tv_car_owner_title;
            TextView tvCarOwnerTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCarOwnerTitle == null) {
                break missingId;
            }

            id = R.id.tv_hy_points;
            TextView tvHyPoints = ViewBindings.findChildViewById(rootView, id);
            if (tvHyPoints == null) {
                break missingId;
            }

            id = R.id.tv_inspection_date;
            TextView tvInspectionDate = ViewBindings.findChildViewById(rootView, id);
            if (tvInspectionDate == null) {
                break missingId;
            }

            id = R.id.tv_insurance_due_date;
            TextView tvInsuranceDueDate = ViewBindings.findChildViewById(rootView, id);
            if (tvInsuranceDueDate == null) {
                break missingId;
            }

            id = R.id.tv_mile;
            TextView tvMile = ViewBindings.findChildViewById(rootView, id);
            if (tvMile == null) {
                break missingId;
            }

            id = R.id.tv_my_car_title;
            TextView tvMyCarTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMyCarTitle == null) {
                break missingId;
            }

            id = R.id.tv_old_car;
            TextView tvOldCar = ViewBindings.findChildViewById(rootView, id);
            if (tvOldCar == null) {
                break missingId;
            }

            id = R.id.tv_online_store;
            TextView tvOnlineStore = ViewBindings.findChildViewById(rootView, id);
            if (tvOnlineStore == null) {
                break missingId;
            }

            id = R.id.tv_store_more;
            TextView tvStoreMore = ViewBindings.findChildViewById(rootView, id);
            if (tvStoreMore == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            TextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The last lookup; reaching the return below means all forty-eight children were
            // found.
            id = R.id.vp_adv;
            ViewPager2 vpAdv = ViewBindings.findChildViewById(rootView, id);
            if (vpAdv == null) {
                break missingId;
            }

            // rootView is cast only after every child is found, so a root of another type fails
            // here with ClassCastException even when every child exists. The arguments follow the
            // constructor's parameter order exactly.
            return new FragmentHomeBinding((ConstraintLayout) rootView, bannerLayout, ciAdv,
                    indicator, ivActivityLeft, ivActivityRight, ivLogo, ivOldCarLeft, ivOldCarRight,
                    ivOnlineStoreLeft, ivOnlineStoreRight, ivSetting, ivSubtitle, ivSubtitleSetting,
                    ivTagMain, lastDate, loginDataLayout, nextDate, nsvMain, rlAdv, rlCarOwner,
                    rlFilterCar, rlHeader, rlHyundaiService, rlMyCar, rlOldCar, rlOnlineStore,
                    rlSubtitle, rlTagContent, rvCarServices, rvOldCar, rvOnlineStore, rvTagList,
                    rvUsingCar, sFilterCar, titleBar, tvCarMore, tvCarOwnerTitle, tvHyPoints,
                    tvInspectionDate, tvInsuranceDueDate, tvMile, tvMyCarTitle, tvOldCar,
                    tvOnlineStore, tvStoreMore, tvTag, viewPager, vpAdv);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form; for a missing tv_mile, for example, the name ends in id/tv_mile.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning a binding with a null field keeps the @NonNull annotation
        // on every field true.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
