// Stand-in for androidx.viewbinding.ViewBinding (the viewbinding AAR is served only by Google's repository,
// which this build can't reach): the interface every generated binding class implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
