/*
 * Binds the inflate_nt_sche_xx_3 layout, whose root is a FrameLayout, to an object with typed
 * references to its button text, description text, progress bar and an inner LinearLayout. inflate
 * builds the view tree and passes the root to bind. bind finds each child in order and throws at
 * the first one missing with its resource name; otherwise it fills one holder whose fields never
 * change. The root is stored both as rootView and as main.
 */
package com.rallalia.babi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.clit.mana.R;

import t1.a_2;

public final class InflateNtScheXx3Binding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout main;

    @NonNull
    public final TextView ntBtn;

    @NonNull
    public final TextView ntDesc;

    /**
     * Found under the id progressbar and cast to ProgressBar; a view of another type there fails
     * the cast rather than the null check.
     */
    @NonNull
    public final ProgressBar progressbar;

    /**
     * Found under view_extra_space_mi and must be a LinearLayout for the cast to succeed.
     */
    @NonNull
    public final LinearLayout viewExtraSpaceMi;

    private InflateNtScheXx3Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout main,
            @NonNull TextView ntBtn, @NonNull TextView ntDesc, @NonNull ProgressBar progressbar,
            @NonNull LinearLayout viewExtraSpaceMi) {
        this.rootView = rootView;
        this.main = main;
        this.ntBtn = ntBtn;
        this.ntDesc = ntDesc;
        this.progressbar = progressbar;
        this.viewExtraSpaceMi = viewExtraSpaceMi;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InflateNtScheXx3Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent, no attaching: the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InflateNtScheXx3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; a given parent only shapes the root's layout params,
        // and addView below needs it non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.inflate_nt_sche_xx_3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InflateNtScheXx3Binding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be named in the exception.
        int id;
        missingId: {
            // The root is cast before any child is sought, so a non-FrameLayout root throws
            // ClassCastException first.
            FrameLayout main = (FrameLayout) rootView;

            id = R.id.nt_btn;
            TextView ntBtn = (TextView) a_2.a(id, rootView);
            if (ntBtn == null) {
                break missingId;
            }

            id = R.id.nt_desc;
            TextView ntDesc = (TextView) a_2.a(id, rootView);
            if (ntDesc == null) {
                break missingId;
            }

            id = R.id.progressbar;
            ProgressBar progressbar = (ProgressBar) a_2.a(id, rootView);
            if (progressbar == null) {
                break missingId;
            }

            // Checked last; if the progress bar is also missing, the exception names progressbar
            // instead.
            id = R.id.view_extra_space_mi;
            LinearLayout viewExtraSpaceMi = (LinearLayout) a_2.a(id, rootView);
            if (viewExtraSpaceMi == null) {
                break missingId;
            }

            return new InflateNtScheXx3Binding((FrameLayout) rootView, main, ntBtn, ntDesc,
                    progressbar, viewExtraSpaceMi);
        }
        // Reached only by a break, with id naming the failed lookup; getResourceName turns it into
        // text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
