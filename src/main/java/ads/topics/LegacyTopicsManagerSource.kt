/*
 * Binds the shared topics source to the system TopicsManager service, building requests with only
 * the SDK name.
 */
package ads.topics

import android.adservices.topics.TopicsManager
import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("NewApi", "ClassVerificationFailure")
class LegacyTopicsManagerSource(context: Context) : BaseTopicsManagerSource(context.getSystemService(TopicsManager::class.java))
