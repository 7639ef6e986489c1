/*
 * Result contract that launches the given Intent unchanged and wraps the returned code and data
 * into an ActivityResult.
 */
package app.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

class IntentResultContract : ResultContract<Intent, ActivityResult>() {
    override fun createIntent(context: Context, input: Intent) = input

    override fun parseResult(resultCode: Int, intent: Intent?) =
        ActivityResult(resultCode, intent)
}
