/*
 * Holds typed references to the views of the activity_al_init_pwd layout. inflate loads the layout
 * and passes its root to bind. bind checks nine child ids in order and builds the bar child into
 * an InflateBarBinding. The result is one object with final fields. The first missing id ends the
 * checks and is named in a NullPointerException. The root is cast to ConstraintLayout only after
 * every lookup has passed.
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
import androidx.recyclerview.widget.RecyclerView;

import com.clit.mana.R;

import viewutil.ViewFinder;

public final class ActivityAlInitPwdBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final InflateBarBinding bar;
    @NonNull public final FrameLayout flBanner;
    /**
     * The key-hint fields are plain View, so no cast is made for them and any view class under
     * those ids is accepted.
     */
    @NonNull public final View keyHint1;
    @NonNull public final View keyHint2;
    @NonNull public final View keyHint3;
    @NonNull public final View keyHint4;
    @NonNull public final TextView keyHintDesc;
    @NonNull public final RecyclerView list;
    @NonNull public final LinearLayout llInputHint;
    @NonNull public final ConstraintLayout main;

    private ActivityAlInitPwdBinding(@NonNull ConstraintLayout rootView,
            @NonNull InflateBarBinding bar, @NonNull FrameLayout flBanner, @NonNull View keyHint1,
            @NonNull View keyHint2, @NonNull View keyHint3, @NonNull View keyHint4,
            @NonNull TextView keyHintDesc, @NonNull RecyclerView list,
            @NonNull LinearLayout llInputHint, @NonNull ConstraintLayout main) {
        this.rootView = rootView;
        this.bar = bar;
        this.flBanner = flBanner;
        this.keyHint1 = keyHint1;
        this.keyHint2 = keyHint2;
        this.keyHint3 = keyHint3;
        this.keyHint4 = keyHint4;
        this.keyHintDesc = keyHintDesc;
        this.list = list;
        this.llInputHint = llInputHint;
        this.main = main;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAlInitPwdBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to a null parent with attachToParent false, leaving the root detached and
        // without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAlInitPwdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView below keeps the returned view as the layout root;
        // with attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_al_init_pwd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAlInitPwdBinding bind(@NonNull View rootView) {
        // The id of the view being looked up is kept so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.bar;
            View bar = ViewFinder.findChildViewById(id, rootView);
            if (bar == null) {
                break missingId;
            }
            // The nested binding is created before fl_banner is checked, so any error from
            // InflateBarBinding.bind comes first.
            InflateBarBinding barBinding = InflateBarBinding.bind(bar);

            id = R.id.fl_banner;
            FrameLayout flBanner = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
            if (flBanner == null) {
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
            // A list id found on a view that is not a RecyclerView throws ClassCastException, not
            // the missing-view NullPointerException.
            RecyclerView list = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
            if (list == null) {
                break missingId;
            }

            id = R.id.ll_input_hint;
            LinearLayout llInputHint = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (llInputHint == null) {
                break missingId;
            }

            // This cast runs only after all nine lookups pass, so a root that is not a
            // ConstraintLayout fails here with ClassCastException; main and rootView are then the
            // same object.
            ConstraintLayout main = (ConstraintLayout) rootView;

            // Four of the arguments share the View type, so their order must follow the
            // constructor or views land in the wrong fields without a compile error.
            return new ActivityAlInitPwdBinding((ConstraintLayout) rootView, barBinding, flBanner,
                    keyHint1, keyHint2, keyHint3, keyHint4, keyHintDesc, list, llInputHint, main);
        }
        // id names the lookup that broke out; if only key_hint_3 is absent, bar, fl_banner,
        // key_hint_1 and key_hint_2 pass and key_hint_3 is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
