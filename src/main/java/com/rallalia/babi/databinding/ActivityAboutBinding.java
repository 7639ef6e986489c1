/*
 * Holds typed references to the views of the activity_about layout. Both inflate overloads load
 * that layout and pass its root to bind. bind looks up each required child by id and wraps the
 * bar, p and s subtrees in their own binding objects. It returns one object whose fields never
 * change. The first id that comes back null ends the lookups and is reported by resource name in a
 * NullPointerException, and the root must be a ConstraintLayout.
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

import viewutil.ViewFinder;

public final class ActivityAboutBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final TextView app;
    @NonNull public final InflateBarBinding bar;
    @NonNull public final ImageView icon;
    @NonNull public final ConstraintLayout main;
    /**
     * p and s share the InflateAMBinding type, but each is a separate binding built over its own
     * child subtree.
     */
    @NonNull public final InflateAMBinding p;
    @NonNull public final InflateAMBinding s;
    @NonNull public final TextView version;

    private ActivityAboutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView app,
            @NonNull InflateBarBinding bar, @NonNull ImageView icon,
            @NonNull ConstraintLayout main, @NonNull InflateAMBinding p,
            @NonNull InflateAMBinding s, @NonNull TextView version) {
        this.rootView = rootView;
        this.app = app;
        this.bar = bar;
        this.icon = icon;
        this.main = main;
        this.p = p;
        this.s = s;
        this.version = version;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout params without attaching the
        // view; it is attached only when asked, and then parent must be non-null.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View rootView) {
        // The id of the view being looked up is kept so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.app;
            TextView app = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (app == null) {
                break missingId;
            }

            id = R.id.bar;
            View bar = ViewFinder.findChildViewById(id, rootView);
            if (bar == null) {
                break missingId;
            }
            // The nested binding is built at once, so any failure inside the bar subtree is thrown
            // from InflateBarBinding.bind before icon is checked.
            InflateBarBinding barBinding = InflateBarBinding.bind(bar);

            // Unlike the other ids, this one is read from sg.bigo.ads.R, so the layout must hold a
            // view under the value that class defines.
            id = sg.bigo.ads.R.id.icon;
            ImageView icon = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (icon == null) {
                break missingId;
            }

            // main is the root itself, not a lookup, and the cast throws ClassCastException if the
            // inflated root is not a ConstraintLayout.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.p;
            View p = ViewFinder.findChildViewById(id, rootView);
            if (p == null) {
                break missingId;
            }
            InflateAMBinding pBinding = InflateAMBinding.bind(p);

            id = R.id.s;
            View s = ViewFinder.findChildViewById(id, rootView);
            if (s == null) {
                break missingId;
            }
            InflateAMBinding sBinding = InflateAMBinding.bind(s);

            id = R.id.version;
            TextView version = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (version == null) {
                break missingId;
            }

            return new ActivityAboutBinding((ConstraintLayout) rootView, app, barBinding, icon, main,
                    pBinding, sBinding, version);
        }
        // This is reached only by a break, so id holds the first lookup that returned null; a
        // layout lacking only version passes every earlier check and names version here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
