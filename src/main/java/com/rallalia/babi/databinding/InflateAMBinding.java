/*
 * Typed binding for the small inflate_a_m layout: a LinearLayout root that holds a title TextView
 * and a next ImageView. inflate builds the tree and calls bind, which requires both children and
 * throws on the first one missing. main and the root are the same object.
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

public final class InflateAMBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout main;

    @NonNull
    public final TextView moduleTitle;

    @NonNull
    public final ImageView next;

    /**
     * Private; bind is the only caller and has checked every argument.
     */
    private InflateAMBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout main,
            @NonNull TextView moduleTitle, @NonNull ImageView next) {
        this.rootView = rootView;
        this.main = main;
        this.moduleTitle = moduleTitle;
        this.next = next;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InflateAMBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate with no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InflateAMBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent fails at addView, because attaching is done by
        // hand after inflation.
        View root = inflater.inflate(R.layout.inflate_a_m, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InflateAMBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Runs before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException before either child is checked.
            LinearLayout main = (LinearLayout) rootView;

            // From here on each lookup sets id first, so a break always leaves it pointing at the
            // view that was missing.
            id = R.id.module_title;
            TextView moduleTitle = (TextView) a_2.a(id, rootView);
            if (moduleTitle == null) {
                break missingId;
            }

            id = R.id.next;
            ImageView next = (ImageView) a_2.a(id, rootView);
            if (next == null) {
                break missingId;
            }

            return new InflateAMBinding((LinearLayout) rootView, main, moduleTitle, next);
        }
        // Example: if module_title exists but next does not, id holds R.id.next and the message
        // names id/next.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
