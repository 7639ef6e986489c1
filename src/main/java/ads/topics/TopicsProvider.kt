/*
 * Abstract suspending entry point that each topics source implements to answer a query.
 */
package ads.topics

import androidx.annotation.RequiresPermission

abstract class TopicsProvider {
    @RequiresPermission("android.permission.ACCESS_ADSERVICES_TOPICS")
    abstract suspend fun getTopics(request: TopicsQuery): TopicsResult
}
