/*
 * Result of a remote call: a success value, a server-reported error whose fields may be null, or a
 * transport failure.
 */
package app.remote

sealed class ApiResult<out T> {
    data class Success<out T>(@JvmField val value: T) : ApiResult<T>()
    data class Error(
        val title: String? = null,
        val message: String? = null,
        val errorCode: Int? = null
    ) : ApiResult<Nothing>()

    data class NetworkError(val error: Throwable?) : ApiResult<Nothing>()
}
