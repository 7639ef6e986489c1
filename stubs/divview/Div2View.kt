// Stand-in for Yandex DivKit's Div2View (renamed in f0_2's rebind copies): only the reusable views of the current rebind.
package divview

import android.view.View
import divs.Div

open class Div2View {
    @JvmField
    var currentRebindReusableList: ReusableList? = null

    interface ReusableList {
        fun take(div: Div): View?
    }
}
