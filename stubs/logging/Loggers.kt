// Stand-in for Yandex DivKit's parsing logger (renamed in f0_2's createParser): plain, logs nothing.
package logging

interface Loggers {
    companion object {
        @JvmField
        val DEFAULT: Loggers = object : Loggers {}
    }
}
