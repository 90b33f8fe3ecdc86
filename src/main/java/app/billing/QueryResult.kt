package app.billing

/**
 * Loading, Idle and Failure extend QueryResult<Nothing>, so covariance lets them stand for any
 * QueryResult<T>.
 */
sealed class QueryResult<out T> {
    object Loading : QueryResult<Nothing>()
    object Idle : QueryResult<Nothing>()
    data class Success<R>(val value: R) : QueryResult<R>()
    data class Failure(val message: String?, val throwable: Throwable?) : QueryResult<Nothing>()
}
