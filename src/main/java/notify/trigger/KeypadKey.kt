/*
 * Lists keypad keys; n_0 to n_9 carry their digit as text.
 */
package notify.trigger

enum class KeypadKey(val n: String) {
    n_1("1"), n_2("2"), n_3("3"), n_4("4"), n_5("5"),
    n_6("6"), n_7("7"), n_8("8"), n_9("9"), n_0("0"),
    z(""), del("")
}
