// Stand-in for Yandex DivKit's DivItemBuilderResult (renamed in f0_2's rebindChildren): a div with its expression resolver.
package items

import divs.Div
import expressions.ExpressionResolver

class DivItem(@JvmField val div: Div, @JvmField val resolver: ExpressionResolver)
