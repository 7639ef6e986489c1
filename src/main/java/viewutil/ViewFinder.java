package viewutil;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The binding classes' view lookup under another name: ViewBindings.findChildViewById. */
public final class ViewFinder {
    public static <T extends View> T findChildViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
