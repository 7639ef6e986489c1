package noti.clean

import actionlog.NavigationUtils
import android.os.Bundle
import android.view.View
import app.callback.ResultCallback
import app.three.AnimationFragment
import callback.Callback
import com.clit.mana.R

/**
 * Shown with listener access while the feature is off. Its button (ResultCallback kind 11) hands on
 * to callback, which opens the settings where the feature is turned on.
 */
class ListStep : AnimationFragment(R.layout.fragment_noti_clean_enable) {
    var callback: Callback<Unit>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        NavigationUtils.setClickActionWithId(599, view.findViewById(R.id.btn), ResultCallback(this, 11))
    }
}
