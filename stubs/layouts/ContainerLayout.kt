// Stand-in for a Yandex DivKit container layout view (renamed in f0_2's addReusableView).
package layouts

import android.content.Context
import android.widget.FrameLayout

open class ContainerLayout(context: Context) : FrameLayout(context)
