/*
 * Wraps the views of the fragment_scan_s layout in final typed fields. inflate builds the layout,
 * attaches it to a parent only on request, and calls bind, which resolves the children one by one
 * and throws on the first that is absent. The resulting object has no mutable state: every field
 * is set once in the private constructor, and main is the same object as the root.
 */
package com.rallalia.babi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.clit.mana.R;

import t1.a_2;

public final class FragmentScanSBinding {
    /**
     * The root returned by getRoot; the public main field points to this same ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView animation;

    @NonNull
    public final FrameLayout flBanner;

    @NonNull
    public final LinearLayout fragment1;

    @NonNull
    public final LinearLayout fragment2;

    @NonNull
    public final LinearLayout fragment3;

    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final TextView order;

    /**
     * Private constructor; the null checks it relies on are done in bind.
     */
    private FragmentScanSBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView animation, @NonNull FrameLayout flBanner,
            @NonNull LinearLayout fragment1, @NonNull LinearLayout fragment2,
            @NonNull LinearLayout fragment3, @NonNull ConstraintLayout main,
            @NonNull TextView order) {
        this.rootView = rootView;
        this.animation = animation;
        this.flBanner = flBanner;
        this.fragment1 = fragment1;
        this.fragment2 = fragment2;
        this.fragment3 = fragment3;
        this.main = main;
        this.order = order;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentScanSBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so root layout attributes that need a parent
        // are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentScanSBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to generate layout parameters; attachment happens in the next
        // step, and only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_scan_s, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentScanSBinding bind(@NonNull View rootView) {
        // Holds the most recently requested id; once the labeled block is exited by a break, this
        // is the id that failed.
        int id;
        missingId: {
            id = R.id.animation;
            // Lookups run in a fixed order (animation, fl_banner, fragment1, fragment2, fragment3,
            // order), and the first null one ends the block.
            LottieAnimationView animation = (LottieAnimationView) a_2.a(id, rootView);
            if (animation == null) {
                break missingId;
            }

            id = R.id.fl_banner;
            FrameLayout flBanner = (FrameLayout) a_2.a(id, rootView);
            if (flBanner == null) {
                break missingId;
            }

            id = R.id.fragment1;
            LinearLayout fragment1 = (LinearLayout) a_2.a(id, rootView);
            if (fragment1 == null) {
                break missingId;
            }

            id = R.id.fragment2;
            LinearLayout fragment2 = (LinearLayout) a_2.a(id, rootView);
            if (fragment2 == null) {
                break missingId;
            }

            id = R.id.fragment3;
            LinearLayout fragment3 = (LinearLayout) a_2.a(id, rootView);
            if (fragment3 == null) {
                break missingId;
            }

            // The root doubles as main, so this cast is also what requires the layout's top view
            // to be a ConstraintLayout.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.order;
            TextView order = (TextView) a_2.a(id, rootView);
            if (order == null) {
                break missingId;
            }

            // The root is cast a second time for the rootView parameter; both arguments refer to
            // the same object.
            return new FragmentScanSBinding((ConstraintLayout) rootView, animation, flBanner,
                    fragment1, fragment2, fragment3, main, order);
        }
        // Example: if fragment2 is absent, the break happens right after id was set to
        // R.id.fragment2, so the message names id/fragment2 and no later view is checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
