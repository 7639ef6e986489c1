package noti.clean

import actionlog.NavigationUtils
import android.os.Bundle
import android.view.View
import app.callback.ResultCallback
import app.three.AnimationFragment
import callback.Callback
import com.clit.mana.R

/**
 * Shown while notification-listener access is missing. Its button (ResultCallback kind 12) hands
 * on to callback, which asks for the access.
 */
class PermissionStep : AnimationFragment(R.layout.fragment_noti_clean_start) {
    var callback: Callback<Unit>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        NavigationUtils.setClickActionWithId(599, view.findViewById(R.id.btn), ResultCallback(this, 12))
    }
}
