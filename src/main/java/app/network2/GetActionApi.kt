/*
 * Declares two Retrofit GET calls. Each takes a URL, either absolute or relative to the client's
 * base URL, together with a map of extra headers, and parses the reply into
 * ActionResponse<String>.
 */
package app.network2

import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.Url
import java.util.HashMap

interface GetActionApi {


    /**
     * Both methods are suspend functions, so they must be called from a coroutine. The entries in
     * headerContent are sent alongside the fixed Content-type header.
     */
    @Headers("Content-type:application/json;charset=UTF-8;")
    @GET
    suspend fun getAction(
            @Url
            path: String,
            @HeaderMap headerContent: HashMap<String, String>): ActionResponse<String>

    @Headers("Content-type:application/json;charset=UTF-8;")
    @GET
    suspend fun getData(
            @Url
            path: String,
            @HeaderMap headerContent: HashMap<String, String>): ActionResponse<String>

}
