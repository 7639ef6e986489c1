/*
 * Provides a fragment base that inflates the layout ID passed to its constructor and counts how
 * often it resumes. It also has a static helper that plays a Lottie animation once from an assets
 * folder and reports completion through a callback.
 */
package app.three

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import callback.Callback

open class AnimationFragment(private val layoutId: Int) : Fragment() {

    /**
     * Increases once per onResume, so it reads 1 after the fragment is first shown.
     */
    var resumeCount = 0

    /**
     * The view is inflated with attachToRoot false because the fragment manager attaches it to the
     * container itself.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(layoutId, container, false)
    }

    override fun onResume() {
        super.onResume()
        resumeCount++
    }

    companion object {
        @JvmStatic
        fun loadAnimation(assets: LottieAnimationView, resName: String, onFinish: Callback<Unit>) {
            // If anything throws while setting up or starting the animation, the error is printed
            // and onFinish is still called, so the caller is not left waiting.
            runCatching {
                assets.repeatCount = 0
                // Assets are expected under the folder resName, for example "intro/images" and
                // "intro/data.json" when resName is "intro".
                assets.setImageAssetsFolder("$resName/images")
                assets.setAnimation("$resName/data.json")
                // Earlier listeners on a reused view are removed so that an older onFinish does
                // not fire for this run.
                assets.removeAllAnimatorListeners()
                assets.removeAllUpdateListeners()
                assets.clearAnimation()
                assets.removeAllLottieOnCompositionLoadedListener()
                assets.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    // onFinish is called only on a normal end; cancelling or repeating does not
                    // call it.
                    override fun onAnimationEnd(animation: Animator) {
                        onFinish.apply(Unit)
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                })
                assets.playAnimation()
            }.onFailure {
                it.printStackTrace()
                onFinish.apply(Unit)
            }
        }

    }
}
