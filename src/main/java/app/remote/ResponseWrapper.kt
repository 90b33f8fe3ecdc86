/*
 * Runs a suspending call that returns a Response and turns every outcome into an ApiResult.
 * wrapCall does the mapping; wrapResponse runs it inside a LiveData builder, and wrapResponseSync
 * runs it on the calling thread. The shared gson instance is used only to parse the body of an
 * HTTP error.
 */
package app.remote

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.elvizo.core.remote.dtos.helper.Error
import io.elvizo.core.remote.dtos.helper.Response
import io.elvizo.core.remote.dtos.helper.ResponseImpl
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import retrofit2.HttpException

object ResponseWrapper {
    /**
     * Registering ErrorDeserializer lets the error field of an HTTP error body be either an object
     * or a plain string.
     */
    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(
            Error::class.java,
            ErrorDeserializer(),
        )
        .create()

    /**
     * A Response that reports failure becomes Error, and so does an HttpException whose body
     * parses. A missing or unparsable body and every other throwable become NetworkError.
     */
    suspend fun <T> wrapCall(block: suspend () -> Response<T>): ApiResult<T> {
        return try {
            val response = block()

            /* The payload is only read when the response is successful.
             * Failures of the call itself (e.g. network errors) are handled below.
             */
            if (response.isSuccessful()) {
                // The cast is unchecked because of type erasure, so a payload of the wrong type
                // only fails where the value is later used.
                ApiResult.Success(response.payload as T)
            } else {
                // If the response carries no error object, every field of the resulting Error is
                // null.
                ApiResult.Error(
                    title = response.error?.title,
                    message = response.error?.message,
                    errorCode = response.error?.errorCode,
                )
            }
        } catch (e: Throwable) {
            if (e is HttpException) {
                // The NetworkError keeps the original HttpException rather than the parsing
                // exception, so the HTTP status stays available to the caller.
                e.response()?.errorBody()?.let {
                    try {
                        val content = it.string()
                        val errorResponse =
                            gson.fromJson(
                                content,
                                ResponseImpl::class.java,
                            )
                        ApiResult.Error(
                            title = errorResponse.error?.title,
                            message = errorResponse.error?.message,
                            errorCode = errorResponse.error?.errorCode,
                        )
                    } catch (ex: Exception) {
                        ApiResult.NetworkError(e)
                    }
                } ?: ApiResult.NetworkError(e)
            } else {
                ApiResult.NetworkError(e)
            }
        }
    }

    fun <T> wrapResponse(block: suspend () -> Response<T>): LiveData<ApiResult<T>> =
        liveData(EmptyCoroutineContext, 5000) {
            emit(wrapCall(block))
        }

    fun <T> wrapResponseSync(block: suspend () -> Response<T>): ApiResult<T> {
        // Blocks the calling thread until wrapCall returns.
        return runBlocking(EmptyCoroutineContext) {
            return@runBlocking wrapCall(block)
        }
    }
}
