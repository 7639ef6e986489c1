/*
 * Adapts the platform TopicsManager callback API to the suspending TopicsProvider contract.
 * getTopics builds the platform request through the overridable buildRequest, suspends until the
 * outcome receiver resumes the coroutine, then copies each returned platform topic into a Topic2
 * inside a TopicsResult.
 */
package ads.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import android.annotation.SuppressLint
import androidx.annotation.RequiresPermission
import app.compat.OutcomeReceivers
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.Executor

@SuppressLint("NewApi")
open class BaseTopicsManagerSource(val manager: TopicsManager) : TopicsProvider() {

    @RequiresPermission("android.permission.ACCESS_ADSERVICES_TOPICS")
    override suspend fun getTopics(request: TopicsQuery): TopicsResult {
        val getTopicsRequest = buildRequest(request)
        // Suspends until the receiver made from this continuation resumes it; cancelling the
        // caller's coroutine ends the wait.
        val fetchedTopics: GetTopicsResponse = suspendCancellableCoroutine { cancellableC ->
            // Delivers the result on the thread that invokes the callback
            var executor = object : Executor {
                override fun execute(command: Runnable) {
                    command.run()
                }
            }
            manager.getTopics(getTopicsRequest, executor, OutcomeReceivers.createReceiver(cancellableC))
        }
        // Keeps the platform order of topics; only taxonomy version, model version and topic id
        // are carried over.
        return TopicsResult(fetchedTopics.topics.map { raw ->
            Topic2(raw.taxonomyVersion, raw.modelVersion, raw.topicId)
        })
    }

    /**
     * Subclasses override this to set extra request fields; the base sets only the SDK name.
     */
    open fun buildRequest(request: TopicsQuery): GetTopicsRequest {
        return GetTopicsRequest.Builder().setAdsSdkName(request.adsSdkName).build()
    }
}
