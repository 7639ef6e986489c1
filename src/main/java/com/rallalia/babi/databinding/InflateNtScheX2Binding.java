/*
 * Binds the inflate_nt_sche_x_2 layout, whose root is a RelativeLayout, to an object with typed
 * references to a button text, three description texts and an inner RelativeLayout. inflate builds
 * the tree and delegates to bind. bind looks the five children up in a fixed order, throws at the
 * first one absent with its resource name, and otherwise fixes every reference in one instance
 * whose fields never change. The root is held both as rootView and as main.
 */
package com.rallalia.babi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.clit.mana.R;

import t1.a_2;

public final class InflateNtScheX2Binding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The root itself, cast in bind rather than found by id.
     */
    @NonNull
    public final RelativeLayout main;

    @NonNull
    public final TextView ntBtn;

    @NonNull
    public final TextView ntDesc1;

    @NonNull
    public final TextView ntDesc2;

    @NonNull
    public final TextView ntDesc3;

    /**
     * Found by its own id, so unlike main it is a separate RelativeLayout inside the tree.
     */
    @NonNull
    public final RelativeLayout ntRlBtn;

    private InflateNtScheX2Binding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout main,
            @NonNull TextView ntBtn, @NonNull TextView ntDesc1, @NonNull TextView ntDesc2,
            @NonNull TextView ntDesc3, @NonNull RelativeLayout ntRlBtn) {
        this.rootView = rootView;
        this.main = main;
        this.ntBtn = ntBtn;
        this.ntDesc1 = ntDesc1;
        this.ntDesc2 = ntDesc2;
        this.ntDesc3 = ntDesc3;
        this.ntRlBtn = ntRlBtn;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InflateNtScheX2Binding inflate(@NonNull LayoutInflater inflater) {
        // Same as a null parent with false: no parent layout params and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InflateNtScheX2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached by the inflater; when attachToParent is true it is added
        // afterwards with addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.inflate_nt_sche_x_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InflateNtScheX2Binding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be named in the exception.
        int id;
        missingId: {
            // The root is cast before any lookup, so a layout whose root is not a RelativeLayout
            // fails with ClassCastException even if all its children exist.
            RelativeLayout main = (RelativeLayout) rootView;

            id = R.id.nt_btn;
            TextView ntBtn = (TextView) a_2.a(id, rootView);
            if (ntBtn == null) {
                break missingId;
            }

            // The description views are checked in the order 1, 2, 3; if both nt_desc1 and
            // nt_desc3 were absent, the exception would name only nt_desc1.
            id = R.id.nt_desc1;
            TextView ntDesc1 = (TextView) a_2.a(id, rootView);
            if (ntDesc1 == null) {
                break missingId;
            }

            id = R.id.nt_desc2;
            TextView ntDesc2 = (TextView) a_2.a(id, rootView);
            if (ntDesc2 == null) {
                break missingId;
            }

            id = R.id.nt_desc3;
            TextView ntDesc3 = (TextView) a_2.a(id, rootView);
            if (ntDesc3 == null) {
                break missingId;
            }

            id = R.id.nt_rl_btn;
            RelativeLayout ntRlBtn = (RelativeLayout) a_2.a(id, rootView);
            if (ntRlBtn == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the first two arguments are the same
            // object.
            return new InflateNtScheX2Binding((RelativeLayout) rootView, main, ntBtn, ntDesc1, ntDesc2, ntDesc3, ntRlBtn);
        }
        // id is always assigned here, because every break follows an assignment to it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
