/*
 * Binds the shared topics source to the system TopicsManager service and replaces request building
 * so the query's observation flag is passed on as well.
 */
package ads.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.TopicsManager
import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("NewApi", "ClassVerificationFailure")
class TopicsManagerSource(context: Context) : BaseTopicsManagerSource(context.getSystemService(TopicsManager::class.java)) {

    /**
     * Unlike the base version, this forwards shouldRecordObservation, which is false for a query
     * built with defaults.
     */
    override fun buildRequest(request: TopicsQuery): GetTopicsRequest {
        return GetTopicsRequest.Builder().setAdsSdkName(request.adsSdkName).setShouldRecordObservation(request.shouldRecordObservation).build()
    }
}
