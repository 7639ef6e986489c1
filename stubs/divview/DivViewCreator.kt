// Stand-in for Yandex DivKit's DivViewCreator (renamed in f0_2's rebindChildren): makes the view for a div.
package divview

import android.view.View
import divs.Div
import expressions.ExpressionResolver

interface DivViewCreator {
    fun create(div: Div, resolver: ExpressionResolver): View
}
