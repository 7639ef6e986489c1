/*
 * Binds the inflate_nt_sche_x_3 layout to an object with typed references to its button text, its
 * description text and its progress bar, with the LinearLayout root also serving as main. inflate
 * creates the views and passes the root to bind. bind finds each child by id in order and throws
 * naming the first one absent; otherwise it returns a holder whose fields never change.
 */
package com.rallalia.babi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.clit.mana.R;

import t1.a_2;

public final class InflateNtScheX3Binding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout main;

    @NonNull
    public final TextView ntBtn;

    @NonNull
    public final TextView ntDesc;

    /**
     * Looked up under the id progressbar; a view of another type under that id fails the cast with
     * ClassCastException, not with the missing-view error.
     */
    @NonNull
    public final ProgressBar progressbar;

    private InflateNtScheX3Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout main,
            @NonNull TextView ntBtn, @NonNull TextView ntDesc, @NonNull ProgressBar progressbar) {
        this.rootView = rootView;
        this.main = main;
        this.ntBtn = ntBtn;
        this.ntDesc = ntDesc;
        this.progressbar = progressbar;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InflateNtScheX3Binding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InflateNtScheX3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; a parent, if given, only shapes the root's layout
        // params, and attachToParent true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.inflate_nt_sche_x_3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InflateNtScheX3Binding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be named in the exception.
        int id;
        missingId: {
            // The root is cast first, so a non-LinearLayout root fails before any child is looked
            // up.
            LinearLayout main = (LinearLayout) rootView;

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

            // Checked last, so when nt_btn or nt_desc is also missing, the exception names that
            // earlier view instead.
            id = R.id.progressbar;
            ProgressBar progressbar = (ProgressBar) a_2.a(id, rootView);
            if (progressbar == null) {
                break missingId;
            }

            return new InflateNtScheX3Binding((LinearLayout) rootView, main, ntBtn, ntDesc,
                    progressbar);
        }
        // Only reached by a break, so id names the failed lookup, and getResourceName turns it
        // into readable text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
