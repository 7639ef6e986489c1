/*
 * Gives typed access to the fragment_video layout, whose LinearLayout root holds a size label, a
 * delete label, a RecyclerView, an ad container and a no-data panel. inflate creates the tree and
 * hands it to bind, and bind can also be called alone on an existing root. bind stops at the first
 * required child it cannot find and reports that view's resource name. The returned object is
 * immutable and shares its root with the main field.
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
import androidx.recyclerview.widget.RecyclerView;

import com.clit.mana.R;

import t1.a_2;

public final class FragmentVideoBinding {
    /**
     * Private root, identical to main; getRoot is its accessor.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView albumSize;

    @NonNull
    public final TextView del;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final LinearLayout main;

    @NonNull
    public final FrameLayout nativeAd;

    @NonNull
    public final LinearLayout noData;

    @NonNull
    public final TextView tvNoData;

    /**
     * Every argument has already passed bind's null checks before this runs.
     */
    private FragmentVideoBinding(@NonNull LinearLayout rootView, @NonNull TextView albumSize,
            @NonNull TextView del, @NonNull RecyclerView list, @NonNull LinearLayout main,
            @NonNull FrameLayout nativeAd, @NonNull LinearLayout noData,
            @NonNull TextView tvNoData) {
        this.rootView = rootView;
        this.albumSize = albumSize;
        this.del = del;
        this.list = list;
        this.main = main;
        this.nativeAd = nativeAd;
        this.noData = noData;
        this.tvNoData = tvNoData;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent container, so the result is detached and has no parent-derived
        // layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout parameters during inflation; if attachToParent is true,
        // addView is called on it, so it must not be null.
        View root = inflater.inflate(R.layout.fragment_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVideoBinding bind(@NonNull View rootView) {
        // Left uninitialised on purpose: it is assigned before every lookup, so any break leaves
        // it with the id that failed.
        int id;
        missingId: {
            id = R.id.album_size;
            // Lookups go album_size, del, list, native_ad, no_data, tv_no_data; the first null
            // result breaks out.
            TextView albumSize = (TextView) a_2.a(id, rootView);
            if (albumSize == null) {
                break missingId;
            }

            id = R.id.del;
            TextView del = (TextView) a_2.a(id, rootView);
            if (del == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = (RecyclerView) a_2.a(id, rootView);
            if (list == null) {
                break missingId;
            }

            // The root is reused as main rather than looked up; a top view that is not a
            // LinearLayout throws ClassCastException here, but only after album_size, del and list
            // were found.
            LinearLayout main = (LinearLayout) rootView;

            id = R.id.native_ad;
            FrameLayout nativeAd = (FrameLayout) a_2.a(id, rootView);
            if (nativeAd == null) {
                break missingId;
            }

            id = R.id.no_data;
            LinearLayout noData = (LinearLayout) a_2.a(id, rootView);
            if (noData == null) {
                break missingId;
            }

            id = R.id.tv_no_data;
            TextView tvNoData = (TextView) a_2.a(id, rootView);
            if (tvNoData == null) {
                break missingId;
            }

            return new FragmentVideoBinding((LinearLayout) rootView, albumSize, del, list, main,
                    nativeAd, noData, tvNoData);
        }
        // Example: if native_ad is missing but the three earlier views are present, id equals
        // R.id.native_ad at this point and the message ends in id/native_ad.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
