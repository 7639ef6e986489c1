/*
 * Sets the given RecyclerView to GONE once its animation ends, so a fade-out leaves it hidden;
 * start and repeat events are ignored.
 */
package actionlog

import android.view.View
import android.view.animation.Animation
import androidx.recyclerview.widget.RecyclerView

class HideAfterAnimationListener(private val view: RecyclerView) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) = Unit

    override fun onAnimationEnd(animation: Animation?) {
        view.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation?) = Unit
}
