/*
 * Holds typed references to the views of the activity_al_edit_pwd layout. inflate loads the layout
 * and passes its root to bind. bind checks fifteen child ids one after another and builds the bar
 * child into an InflateBarWBinding, a different bar type from the sibling bindings. The result is
 * one object with final fields. A missing id ends the lookups and is named in a
 * NullPointerException. The root is cast to ConstraintLayout and kept as both the private root and
 * main.
 */
package com.rallalia.babi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.clit.mana.R;

import viewutil.ViewFinder;

public final class ActivityAlEditPwdBinding {
    @NonNull private final ConstraintLayout rootView;
    /**
     * Typed as InflateBarWBinding, so code that expects the InflateBarBinding of the other screens
     * cannot share this field.
     */
    @NonNull public final InflateBarWBinding bar;
    @NonNull public final FrameLayout flBanner;
    @NonNull public final RelativeLayout header;
    @NonNull public final LinearLayout headerTop;
    @NonNull public final TextView headerTopLeft;
    @NonNull public final TextView headerTopRight;
    /**
     * keyHint1 to keyHint4 and the two trip-angle fields are plain View, so bind accepts any view
     * class under those six ids.
     */
    @NonNull public final View keyHint1;
    @NonNull public final View keyHint2;
    @NonNull public final View keyHint3;
    @NonNull public final View keyHint4;
    @NonNull public final TextView keyHintDesc;
    @NonNull public final RecyclerView list;
    @NonNull public final LinearLayout llInputHint;
    @NonNull public final ConstraintLayout main;
    @NonNull public final View tripAngleLeft;
    @NonNull public final View tripAngleRight;

    /**
     * Seventeen parameters in field order; six share the View type, so a reordering at the call
     * site would compile yet bind views to the wrong fields.
     */
    private ActivityAlEditPwdBinding(@NonNull ConstraintLayout rootView,
            @NonNull InflateBarWBinding bar, @NonNull FrameLayout flBanner,
            @NonNull RelativeLayout header, @NonNull LinearLayout headerTop,
            @NonNull TextView headerTopLeft, @NonNull TextView headerTopRight,
            @NonNull View keyHint1, @NonNull View keyHint2, @NonNull View keyHint3,
            @NonNull View keyHint4, @NonNull TextView keyHintDesc, @NonNull RecyclerView list,
            @NonNull LinearLayout llInputHint, @NonNull ConstraintLayout main,
            @NonNull View tripAngleLeft, @NonNull View tripAngleRight) {
        this.rootView = rootView;
        this.bar = bar;
        this.flBanner = flBanner;
        this.header = header;
        this.headerTop = headerTop;
        this.headerTopLeft = headerTopLeft;
        this.headerTopRight = headerTopRight;
        this.keyHint1 = keyHint1;
        this.keyHint2 = keyHint2;
        this.keyHint3 = keyHint3;
        this.keyHint4 = keyHint4;
        this.keyHintDesc = keyHintDesc;
        this.list = list;
        this.llInputHint = llInputHint;
        this.main = main;
        this.tripAngleLeft = tripAngleLeft;
        this.tripAngleRight = tripAngleRight;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAlEditPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAlEditPwdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root; the manual addView below
        // then attaches it only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_al_edit_pwd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAlEditPwdBinding bind(@NonNull View rootView) {
        // The id of the view being looked up is kept so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.bar;
            View bar = ViewFinder.findChildViewById(id, rootView);
            if (bar == null) {
                break missingId;
            }
            // Built straight away, so a failure inside the bar subtree is thrown from
            // InflateBarWBinding.bind before fl_banner is checked.
            InflateBarWBinding barBinding = InflateBarWBinding.bind(bar);

            id = R.id.fl_banner;
            FrameLayout flBanner = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
            if (flBanner == null) {
                break missingId;
            }

            // header and its header_top children are each looked up from rootView, not from
            // header, so the search does not start at the header view.
            id = R.id.header;
            // A header id found on a view that is not a RelativeLayout throws ClassCastException
            // here instead of being reported as missing.
            RelativeLayout header = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
            if (header == null) {
                break missingId;
            }

            id = R.id.header_top;
            LinearLayout headerTop = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (headerTop == null) {
                break missingId;
            }

            id = R.id.header_top_left;
            TextView headerTopLeft = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (headerTopLeft == null) {
                break missingId;
            }

            id = R.id.header_top_right;
            TextView headerTopRight = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (headerTopRight == null) {
                break missingId;
            }

            id = R.id.key_hint_1;
            View keyHint1 = ViewFinder.findChildViewById(id, rootView);
            if (keyHint1 == null) {
                break missingId;
            }

            id = R.id.key_hint_2;
            View keyHint2 = ViewFinder.findChildViewById(id, rootView);
            if (keyHint2 == null) {
                break missingId;
            }

            id = R.id.key_hint_3;
            View keyHint3 = ViewFinder.findChildViewById(id, rootView);
            if (keyHint3 == null) {
                break missingId;
            }

            id = R.id.key_hint_4;
            View keyHint4 = ViewFinder.findChildViewById(id, rootView);
            if (keyHint4 == null) {
                break missingId;
            }

            id = R.id.key_hint_desc;
            TextView keyHintDesc = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (keyHintDesc == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
            if (list == null) {
                break missingId;
            }

            id = R.id.ll_input_hint;
            LinearLayout llInputHint = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (llInputHint == null) {
                break missingId;
            }

            // main needs no lookup; if the root is not a ConstraintLayout this cast throws before
            // the trip-angle ids are checked.
            ConstraintLayout main = (ConstraintLayout) rootView;

            // The trip-angle ids are checked last, so a layout missing both, with all else
            // present, reports trip_angle_left, the first of the two.
            id = R.id.trip_angle_left;
            View tripAngleLeft = ViewFinder.findChildViewById(id, rootView);
            if (tripAngleLeft == null) {
                break missingId;
            }

            id = R.id.trip_angle_right;
            View tripAngleRight = ViewFinder.findChildViewById(id, rootView);
            if (tripAngleRight == null) {
                break missingId;
            }

            // Passing rootView and main from the same cast gives getRoot and main one shared
            // instance.
            return new ActivityAlEditPwdBinding((ConstraintLayout) rootView, barBinding, flBanner,
                    header, headerTop, headerTopLeft, headerTopRight, keyHint1, keyHint2, keyHint3,
                    keyHint4, keyHintDesc, list, llInputHint, main, tripAngleLeft, tripAngleRight);
        }
        // id holds the lookup that broke out; if header_top_right is missing, six ids pass and it
        // is named here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
