package viewutil;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The binding classes' view lookup under another name: ViewBindings.findChildViewById. */
public final class ViewLookup {
    public static <T extends View> T findChild(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findChildView(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
