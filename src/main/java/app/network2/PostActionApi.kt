package app.network2

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url
import java.util.HashMap

interface PostActionApi {

    @Headers("Content-type:application/json;charset=UTF-8;")
    @POST
    suspend fun postAction(
            @Url
            path: String,
            @Body bodyContent: RequestBody,
            @HeaderMap headerContent: HashMap<String, String>): ActionResponse<String>

    /** Uploads a batch of the action log to the base URL of the client (HttpApiClient). */
    @Headers("Content-type:application/json;charset=UTF-8;")
    @POST(".")
    suspend fun actionList(@Body bodyContent: RequestBody): ActionResponse<String>

}
