/*
 * Shows a loading dialog with a description label and a looping Lottie animation read from the
 * four assets folder. A task is posted to run after 5000 ms. show inflates window_loading and
 * forwards the Boolean callback.
 */
package dialog

import android.animation.Animator
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.clit.mana.R
import callback.Callback
import actionlog.UiUtils

class LoadingWindow : BaseDialogFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val textView = view.findViewById<TextView>(R.id.`loading_desc`)
        textView.text = UiUtils.getFormattedString(R.string.`w_loading_desc`)

        val lottieAnimationView = view.findViewById<LottieAnimationView>(R.id.`lottieView`)
        lottieAnimationView.repeatCount = LottieDrawable.INFINITE

        // The images folder is set together with the JSON so the animation can resolve its images
        // from four/images.
        lottieAnimationView.setImageAssetsFolder("four" + "/images")
        lottieAnimationView.setAnimation("four" + "/data.json")
        lottieAnimationView.addAnimatorListener(LoadingAnimatorListener())
        lottieAnimationView.playAnimation()
        // Because it is posted on the view, the task runs on the main thread after 5000 ms.
        lottieAnimationView.postDelayed(androidx.activity.k_2(this, 5), 5000L)
    }

    fun show(activity: FragmentActivity, callback: Callback<Boolean>) {
        this.showDialog(activity, R.layout.window_loading, true, callback = callback)
    }

    companion object {
        const val FLAG_NONE = 0x0
    }

    /**
     * Every callback is empty, so attaching this listener changes no behaviour.
     */
    class LoadingAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }
}
