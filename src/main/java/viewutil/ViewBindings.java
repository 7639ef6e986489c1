package viewutil;

import android.view.View;

/** The binding classes' view lookup under another name: androidx.viewbinding.ViewBindings.findChildViewById. */
public final class ViewBindings {
    public static <T extends View> T findChildView(int id, View rootView) {
        return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    }
}
