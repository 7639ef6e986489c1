/*
 * Supplies one square, rounded-corner image page per FileItem to a ViewPager. The ImageView for
 * each position is created once, loaded by Glide from the item's path and kept in viewCache. Later
 * calls for the same position reattach that same view, and destroyItem only detaches it, so the
 * cache grows to at most the item count.
 */
package app.compresspic

import actionlog.UiUtils
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions.bitmapTransform
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import entity.FileItem
import java.lang.ref.WeakReference

class PicPreviewAdapter(
	val activityRef: WeakReference<FragmentActivity>,
	rawPicData: ArrayList<FileItem>
) : PagerAdapter() {

	val picData: List<FileItem> = rawPicData
	val viewCache = LinkedHashMap<Int, ImageView>()
	val sidePadding = UiUtils.dpToPx(20f).toInt()

	override fun getCount() = picData.size

	override fun isViewFromObject(view: View, obj: Any) = view == obj

	override fun instantiateItem(container: ViewGroup, position: Int): Any {
		if (!viewCache.containsKey(position)) {
			val imageView = ImageView(activityRef.get())

			// Screen width is cached once measured
			val adjustedWidth =
				if (UiUtils.pendingCount > 1) UiUtils.pendingCount else
					DisplayMetrics().let { metrics ->
						(UiUtils.getApplication()
							?.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
							.defaultDisplay.getMetrics(metrics)
						return@let metrics.widthPixels.also { UiUtils.pendingCount = it }
					}

			// The side of the square is the screen width minus 20dp on each side. For example, a
			// screen 1080px wide at 3x density gives 1080 - 120 = 960px.
			with(adjustedWidth - sidePadding * 2) {
				imageView.layoutParams = FrameLayout.LayoutParams(this, this)
			}

			// If the activity has already been collected, the view is still cached with no image,
			// and that position is never loaded later.
			activityRef.get()?.let { activity ->
				Glide.with(activity).load(picData[position].path)
					.apply(
						bitmapTransform(
							MultiTransformation(
								CenterCrop(), RoundedCorners(
									UiUtils.dpToPx(6f)
										.toInt()
								)
							)
						)
					)
					.into(imageView)
			}

			viewCache[position] = imageView
		}

		container.addView(viewCache.getValue(position))
		return viewCache.getValue(position)
	}

	override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
		container.removeView(obj as View)
	}

}
