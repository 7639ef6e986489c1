package dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import callback.Callback
import java.lang.ref.WeakReference

/**
 * A dialog on the layout given to showDialog. The activity it is shown on is held weakly in
 * activityRef, and the buttons of the subclasses report through onResult.
 */
open class BaseDialogFragment : DialogFragment() {
    var activityRef: WeakReference<FragmentActivity>? = null
    var onResult: Callback<Boolean>? = null

    /** Whether the close image of the layout is shown (read by the subclasses that have one). */
    var showCloseImg = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val windowId = arguments?.getInt(KEY_WINDOW) ?: 0
        return if (windowId != 0) inflater.inflate(windowId, container, false) else null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val width = (resources.displayMetrics.widthPixels * 0.88f).toInt()
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Shows this dialog on the activity with the layout windowId. pop makes it cancelable,
     * underKeyboard shows its close image; callback becomes onResult.
     */
    fun showDialog(
        activity: FragmentActivity?,
        windowId: Int,
        pop: Boolean = false,
        underKeyboard: Boolean = false,
        callback: Callback<Boolean>? = null
    ) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        activityRef = WeakReference(activity)
        onResult = callback
        showCloseImg = underKeyboard
        isCancelable = pop
        arguments = (arguments ?: Bundle()).apply { putInt(KEY_WINDOW, windowId) }
        val manager = activity.supportFragmentManager
        if (manager.isStateSaved) return
        show(manager, javaClass.simpleName)
    }

    /** Dismisses without failing when the state is already saved or the dialog is not shown. */
    fun dismissSafely() {
        if (isAdded) dismissAllowingStateLoss()
    }

    fun dismissDialog() = dismissSafely()

    companion object {
        private const val KEY_WINDOW = "window_id"

        @JvmStatic
        fun showDialog(
            dialog: BaseDialogFragment,
            activity: FragmentActivity?,
            windowId: Int,
            cancellable: Boolean = false,
            showCloseImg: Boolean = false,
            onDone: Callback<Boolean>? = null
        ) {
            dialog.showDialog(activity, windowId, cancellable, showCloseImg, onDone)
        }
    }
}
