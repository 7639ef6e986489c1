/*
 * Turns the inflate_nt_clean layout, or a view already inflated from it, into one object holding
 * typed references to its four app images, its button text, its message-count text and its logo.
 * Both inflate overloads end in bind, which looks each child up by id, stops at the first one not
 * found and throws with that view's resource name. When every child is found, all references are
 * fixed in a single instance whose fields never change. The root must be a LinearLayout, and it is
 * stored twice, as rootView and as main.
 */
package com.rallalia.babi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.clit.mana.R;

import t1.a_2;

public final class InflateNtCleanBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView app1;

    @NonNull
    public final ImageView app2;

    @NonNull
    public final ImageView app3;

    @NonNull
    public final ImageView app4;

    /**
     * Same object as rootView, under the root's own name; bind casts it and does no lookup for it.
     */
    @NonNull
    public final LinearLayout main;

    @NonNull
    public final TextView ntBtn;

    @NonNull
    public final TextView ntCleanMsgCount;

    @NonNull
    public final ImageView ntLogo;

    private InflateNtCleanBinding(@NonNull LinearLayout rootView, @NonNull ImageView app1,
            @NonNull ImageView app2, @NonNull ImageView app3, @NonNull ImageView app4,
            @NonNull LinearLayout main, @NonNull TextView ntBtn,
            @NonNull TextView ntCleanMsgCount, @NonNull ImageView ntLogo) {
        this.rootView = rootView;
        this.app1 = app1;
        this.app2 = app2;
        this.app3 = app3;
        this.app4 = app4;
        this.main = main;
        this.ntBtn = ntBtn;
        this.ntCleanMsgCount = ntCleanMsgCount;
        this.ntLogo = ntLogo;
    }

    /**
     * Returns the view that bind received, which is the inflated layout root when reached through
     * inflate.
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as passing a null parent and false, so the root gets no parent layout params and stays
     * detached.
     */
    @NonNull
    public static InflateNtCleanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InflateNtCleanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; a non-null parent is still used to build the root's
        // layout params, and any attaching is done separately below.
        View root = inflater.inflate(R.layout.inflate_nt_clean, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds the expected ids, but the root itself must be a
     * LinearLayout or the cast further down throws ClassCastException.
     */
    @NonNull
    public static InflateNtCleanBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be named in the exception.
        int id;
        // Each lookup sets id before it runs, so breaking out of this labelled block leaves id
        // naming exactly the view that failed; for example, if app1 to app4 are found but nt_btn
        // is not, id equals R.id.nt_btn on exit.
        missingId: {
            id = R.id.app1;
            ImageView app1 = (ImageView) a_2.a(id, rootView);
            if (app1 == null) {
                break missingId;
            }

            id = R.id.app2;
            ImageView app2 = (ImageView) a_2.a(id, rootView);
            if (app2 == null) {
                break missingId;
            }

            id = R.id.app3;
            ImageView app3 = (ImageView) a_2.a(id, rootView);
            if (app3 == null) {
                break missingId;
            }

            id = R.id.app4;
            ImageView app4 = (ImageView) a_2.a(id, rootView);
            if (app4 == null) {
                break missingId;
            }

            // The cast of the root comes only after the four image views are found, so a missing
            // app view is reported before a wrong root type.
            LinearLayout main = (LinearLayout) rootView;

            id = R.id.nt_btn;
            TextView ntBtn = (TextView) a_2.a(id, rootView);
            if (ntBtn == null) {
                break missingId;
            }

            id = R.id.nt_clean_msg_count;
            TextView ntCleanMsgCount = (TextView) a_2.a(id, rootView);
            if (ntCleanMsgCount == null) {
                break missingId;
            }

            id = R.id.nt_logo;
            ImageView ntLogo = (ImageView) a_2.a(id, rootView);
            if (ntLogo == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null, which is what lets the fields
            // carry @NonNull.
            return new InflateNtCleanBinding((LinearLayout) rootView, app1, app2, app3, app4, main,
                    ntBtn, ntCleanMsgCount, ntLogo);
        }
        // The numeric id becomes its resource name for the message; getResourceName throws
        // Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
