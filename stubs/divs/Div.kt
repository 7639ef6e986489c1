// Stand-in for Yandex DivKit's Div (renamed in f0_2's rebind copies): a layout element description.
package divs

open class Div
