package actionlog

import app.network2.ActionResponse
import app.network2.PostActionApi
import com.clit.mana.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/** Posts the action-log batches (Retrofit over OkHttp) to the address the action_log_base_url setting names. */
object HttpApiClient {
    private const val MAX_ATTEMPTS = 3

    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build()
    }

    /** The action-list address, from the string resource action_log_base_url (ends with '/'). */
    fun getActionListUrl(): String = UiUtils.getFormattedString(R.string.action_log_base_url)

    private fun createApi(url: String): PostActionApi =
        Retrofit.Builder()
            .baseUrl(url)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(PostActionApi::class.java)

    /**
     * Sends postRequest to url, trying up to three times with a growing pause. Hands the response
     * to onSuccess, or the last failure to onFailed, and returns the flow that one gives.
     * additionalParams is the upload time of the batch, written to the debug log.
     */
    suspend fun <T> sendRequestWithRetry(
        url: String,
        additionalParams: Long,
        onSuccess: (ActionResponse<T>) -> Flow<Unit>,
        onFailed: (Throwable) -> Flow<Unit>,
        postRequest: suspend (PostActionApi) -> ActionResponse<T>
    ): Flow<Unit> {
        var lastError: Throwable = IllegalStateException("not sent")
        for (attempt in 1..MAX_ATTEMPTS) {
            try {
                val response = postRequest(createApi(url))
                AppPrefs.logTagged("<actionList>", "sent,$additionalParams,$response")
                return onSuccess(response)
            } catch (t: Throwable) {
                lastError = t
                AppPrefs.logTagged("<actionList>", "failed $attempt,$additionalParams,${t.message}")
                if (attempt < MAX_ATTEMPTS) delay(1000L * attempt)
            }
        }
        return onFailed(lastError)
    }
}
