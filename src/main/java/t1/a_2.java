package t1;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The binding classes' view lookup under its shrunk name: ViewBindings.findChildViewById. */
public final class a_2 {
    public static <T extends View> T a(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
