/*
 * Binds the fragment_scan_compress layout to eight typed view fields plus a private root. inflate
 * builds the views with the parent used only for layout parameters, optionally attaches them, and
 * then defers to bind. bind fetches each required child in turn and throws as soon as one is
 * missing, so no field of a returned instance is null. main and getRoot() return the same
 * ConstraintLayout.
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

public final class FragmentScanCompressBinding {
    /**
     * Same object as main; kept private so getRoot is the only accessor for the root.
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

    @NonNull
    public final TextView orderIndex;

    /**
     * Only bind calls this, after checking every view, which is why the parameters can be marked
     * non-null.
     */
    private FragmentScanCompressBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView animation, @NonNull FrameLayout flBanner,
            @NonNull LinearLayout fragment1, @NonNull LinearLayout fragment2,
            @NonNull LinearLayout fragment3, @NonNull ConstraintLayout main,
            @NonNull TextView order, @NonNull TextView orderIndex) {
        this.rootView = rootView;
        this.animation = animation;
        this.flBanner = flBanner;
        this.fragment1 = fragment1;
        this.fragment2 = fragment2;
        this.fragment3 = fragment3;
        this.main = main;
        this.order = order;
        this.orderIndex = orderIndex;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentScanCompressBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached inflate with no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentScanCompressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when attaching is requested, so the method returns the
        // layout root rather than the parent; a true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_scan_compress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentScanCompressBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup so the code after the labeled block can name the
        // view that was missing.
        int id;
        missingId: {
            id = R.id.animation;
            // The lookup result is cast straight to the expected widget type, so a view that has
            // the right id but the wrong class fails with ClassCastException instead of the
            // missing-view error.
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

            // Cast of the root rather than a lookup; it runs only if animation, fl_banner and the
            // three fragment containers were all found.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.order;
            TextView order = (TextView) a_2.a(id, rootView);
            if (order == null) {
                break missingId;
            }

            id = R.id.order_index;
            TextView orderIndex = (TextView) a_2.a(id, rootView);
            if (orderIndex == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; any null result skips this line
            // through the break.
            return new FragmentScanCompressBinding((ConstraintLayout) rootView, animation, flBanner,
                    fragment1, fragment2, fragment3, main, order, orderIndex);
        }
        // Example: with order present but order_index absent, the last assignment left id as
        // R.id.order_index, so the message ends in id/order_index.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
