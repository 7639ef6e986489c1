/*
 * Needs no target object: kind 0 logs the permission-dismissed event, and every other kind does
 * nothing.
 */
package app.callback

import actionlog.ActionLog
import callback.Callback
import events.PermissionEvents

class SimpleHandler(val kind: Int) : Callback<Any?> {

    override fun apply(value: Any?) {
        when (kind) {
            0 -> {
                ActionLog.logAction(PermissionEvents.dismissed)
            }

            1 -> {
            }

            else -> {
            }
        }
    }
}
