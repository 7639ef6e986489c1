/*
 * Typed binding for the inflate_bar_w layout, with the same view set as the inflate_bar binding: a
 * bar title, a pre image, a right image and a rightText label inside a ConstraintLayout root.
 * inflate creates and optionally attaches the tree and then calls bind. bind requires all four
 * children and stops at the first one missing. The right view is found through an id constant from
 * a library's R class, so the layout's view must use that same id.
 */
package com.rallalia.babi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.clit.mana.R;

import t1.a_2;

public final class InflateBarWBinding {
    /**
     * Root view returned by getRoot; the same object is published as main.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView bar;

    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final ImageView pre;

    @NonNull
    public final ImageView right;

    @NonNull
    public final TextView rightText;

    /**
     * Private; every argument reaching it has been null-checked by bind.
     */
    private InflateBarWBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bar,
            @NonNull ConstraintLayout main, @NonNull ImageView pre, @NonNull ImageView right,
            @NonNull TextView rightText) {
        this.rootView = rootView;
        this.bar = bar;
        this.main = main;
        this.pre = pre;
        this.right = right;
        this.rightText = rightText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InflateBarWBinding inflate(@NonNull LayoutInflater inflater) {
        // Short form with no parent: the view is neither attached nor given parent layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InflateBarWBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs layout parameters during inflation; passing attachToParent true
        // with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.inflate_bar_w, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InflateBarWBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so after a break it identifies the view that was not found.
        int id;
        missingId: {
            id = R.id.bar;
            TextView bar = (TextView) a_2.a(id, rootView);
            if (bar == null) {
                break missingId;
            }

            // A cast of the root, not a lookup, so a top view that is not a ConstraintLayout
            // throws ClassCastException once bar has been found.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.pre;
            ImageView pre = (ImageView) a_2.a(id, rootView);
            if (pre == null) {
                break missingId;
            }

            // This id comes from the ad SDK's resources.
            id = sg.bigo.ads.R.id.right;
            // A null here breaks out with the library id in id, so the error reports that
            // resource's name.
            ImageView right = (ImageView) a_2.a(id, rootView);
            if (right == null) {
                break missingId;
            }

            id = R.id.rightText;
            TextView rightText = (TextView) a_2.a(id, rootView);
            if (rightText == null) {
                break missingId;
            }

            return new InflateBarWBinding((ConstraintLayout) rootView, bar, main, pre, right,
                    rightText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Example: if pre is absent, id equals R.id.pre, the message ends in id/pre, and neither
        // right nor rightText is checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
