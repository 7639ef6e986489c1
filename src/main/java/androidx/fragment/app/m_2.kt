package androidx.fragment.app

/**
 * The notifiers' source codes. A trigger source (1 noti-clean, 2 fire message, 3 resident, 4 timer,
 * 5 package broadcast) maps to the type NtTransitionActivity reads: "5", "4", "3", "2", "1".
 */
object m_2 {
    @JvmStatic
    fun d(from: Int): String = (6 - from).toString()

    @JvmStatic
    fun n(from: Int): String = d(from)
}
