/*
 * Shows the picked photos in a ViewPager, and for the page in view shows the file's current size
 * beside an estimate at 40% of it. bindViews does all the setup and runs again whenever the
 * fragment is unhidden, rebuilding the adapter, page listener and ad from the shared picList each
 * time. A page change updates currentPage, passes an "(n/total)" string to pageTextCallback and
 * refreshes both size labels. The next button gets click action 599 through a ResultHandler.
 */
package app.compresspic

import actionlog.ActionLog
import actionlog.NavigationUtils
import actionlog.UiUtils
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import app.ads.AdManager
import app.callback.ResultHandler
import app.three.AnimationFragment
import callback.Callback
import com.clit.mana.R
import entity.FileItem
import java.lang.ref.WeakReference

class PicPreviewFragment :
    AnimationFragment(R.layout.fragment_compress_pic_preview) {
    companion object {
        /**
         * A static list shared by all instances. Its contents at bind time become the adapter's
         * data, and the page listener indexes it directly, so both rely on it not having shrunk
         * since binding.
         */
        @JvmField
        val picList = ArrayList<FileItem>()
    }

    lateinit var previewPager: ViewPager
    lateinit var bannerContainer: FrameLayout
    lateinit var nextButton: TextView
    var doneCallback: Callback<Unit>? = null
    var pageTextCallback: Callback<String>? = null
    var currentPage = 0
    var rootView: View? = null
    lateinit var currentValueText: TextView
    lateinit var finalValueText: TextView
    lateinit var finalDescText: TextView

    fun bindViews(rootView: View) {
        val dp20 = UiUtils.dpToPx(20f)
        val dp10 = UiUtils.dpToPx(10f)
        previewPager = rootView.findViewById(R.id.viewpager_preview)
        bannerContainer = rootView.findViewById(R.id.fl_banner)
        nextButton = rootView.findViewById(R.id.btn_next)
        currentValueText = rootView.findViewById(R.id.current_value)
        finalValueText = rootView.findViewById(R.id.final_value)
        finalDescText = rootView.findViewById(R.id.comp_pic_final_desc)
        nextButton.text = UiUtils.getFormattedString(R.string.comp_pic_btn_comp)
        finalDescText.text = UiUtils.getFormattedString(R.string.comp_pic_final_desc)
        // With an empty list, the size labels keep their layout text. For example, a
        // 2,500,000-byte file shows 2,500,000 now and 1,000,000 after (0.4 times the size,
        // truncated by toLong).
        val firstItem = picList.firstOrNull()
        if (firstItem != null) {
            firstItem.size.toLong().apply {
                currentValueText.text = NavigationUtils.getSizeTextWithSpan(2, this)
                finalValueText.text = NavigationUtils.getSizeTextWithSpan(2, (this * 0.4f).toLong())
            }
        }
        // Keeps two pages on each side of the current one instantiated, so their cached views stay
        // attached.
        previewPager.offscreenPageLimit = 2
        previewPager.adapter = PicPreviewAdapter(
            WeakReference(this@PicPreviewFragment.getActivity()),
            picList
        )
        previewPager.pageMargin = dp10.toInt()
        (previewPager.layoutParams as ConstraintLayout.LayoutParams).apply {
            marginStart = dp20.toInt()
            marginEnd = dp20.toInt()
        }
        previewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                currentPage = position
                // For example, selecting the third of eight pages passes "(3/8)".
                pageTextCallback?.apply("(${currentPage + 1}/${picList.size})")
                picList[position].size.toLong().apply {
                    currentValueText.text = NavigationUtils.getSizeTextWithSpan(2, this)
                    finalValueText.text = NavigationUtils.getSizeTextWithSpan(2, (this * 0.4f).toLong())
                }

            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        AdManager.loadNativeAd("33", this@PicPreviewFragment.getActivity(), bannerContainer, true)
        NavigationUtils.setClickActionWithId(599, nextButton, ResultHandler(this@PicPreviewFragment, 7))
        ActionLog.logAction(StringKeys.previewEvent)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            rootView?.apply {
                bindViews(this)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity)?.apply {
            ViewModelProvider(this)[CompressModel::class.java]
        }

        // Stored so onHiddenChanged can run bindViews again on the same view.
        rootView = view
        bindViews(view)
    }
}
