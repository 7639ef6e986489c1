package app.network2

/** Event names and parameter keys (plain literals). */
object EventParams {
    const val ACTION = "action"
    const val ACTION_ID = "action_id"
    const val ID = "id"
    const val MSG_ID = "msg_id"
    const val PLAN = "plan"
    const val TYPE = "type"
    const val flag = "flag"
    const val paramKey = "param_key"
    const val style = "style"
    const val type = "type"
}
