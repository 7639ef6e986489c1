/*
 * Holds typed references to the views of the fragment_scan layout, so callers reach them without
 * repeated lookups. An instance comes from one of the two inflate methods, which build the view
 * tree and pass it to bind, or from calling bind directly on a root that is already inflated. bind
 * checks each required child in a fixed order and fails on the first one that is absent, so a
 * constructed instance never holds a null field. The main field and the private root are the same
 * ConstraintLayout object, and the class keeps no other state.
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

public final class FragmentScanBinding {
    /**
     * Private and exposed only through getRoot; it refers to the same object as the public main
     * field.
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
    public final TextView fragment1Desc1;

    @NonNull
    public final LinearLayout fragment2;

    @NonNull
    public final LinearLayout fragment3;

    @NonNull
    public final TextView junkPath;

    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final TextView order;

    @NonNull
    public final TextView total;

    @NonNull
    public final TextView totalEnd;

    /**
     * Private, so instances only come from bind, which has already null-checked every argument.
     */
    private FragmentScanBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView animation, @NonNull FrameLayout flBanner,
            @NonNull LinearLayout fragment1, @NonNull TextView fragment1Desc1,
            @NonNull LinearLayout fragment2, @NonNull LinearLayout fragment3,
            @NonNull TextView junkPath, @NonNull ConstraintLayout main, @NonNull TextView order,
            @NonNull TextView total, @NonNull TextView totalEnd) {
        this.rootView = rootView;
        this.animation = animation;
        this.flBanner = flBanner;
        this.fragment1 = fragment1;
        this.fragment1Desc1 = fragment1Desc1;
        this.fragment2 = fragment2;
        this.fragment3 = fragment3;
        this.junkPath = junkPath;
        this.main = main;
        this.order = order;
        this.total = total;
        this.totalEnd = totalEnd;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets a given parent supply layout parameters while
        // keeping the returned view as the layout's own top view. Attaching is then done by hand,
        // so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentScanBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after any break it still holds the id whose
        // lookup came back null, ready to be named in the error.
        int id;
        missingId: {
            id = R.id.animation;
            // Each step sets id before its lookup and breaks on null, and the steps run in a fixed
            // order, so only the first absent view is reported.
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

            id = R.id.fragment1_desc1;
            TextView fragment1Desc1 = (TextView) a_2.a(id, rootView);
            if (fragment1Desc1 == null) {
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

            id = R.id.junkPath;
            TextView junkPath = (TextView) a_2.a(id, rootView);
            if (junkPath == null) {
                break missingId;
            }

            // Not looked up: the root itself is cast, so a top view other than a ConstraintLayout
            // throws ClassCastException, but only after the seven lookups above have passed.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.order;
            TextView order = (TextView) a_2.a(id, rootView);
            if (order == null) {
                break missingId;
            }

            id = R.id.total;
            TextView total = (TextView) a_2.a(id, rootView);
            if (total == null) {
                break missingId;
            }

            id = R.id.total_end;
            TextView totalEnd = (TextView) a_2.a(id, rootView);
            if (totalEnd == null) {
                break missingId;
            }

            return new FragmentScanBinding((ConstraintLayout) rootView, animation, flBanner,
                    fragment1, fragment1Desc1, fragment2, fragment3, junkPath, main, order, total,
                    totalEnd);
        }
        // Example: if only total_end is missing, id still equals R.id.total_end here, and the
        // message is the fixed prefix followed by a name of the form package:id/total_end.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
