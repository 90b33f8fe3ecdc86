package api

import app.remote.ApiResult
import app.remote.ResponseWrapper
import com.google.gson.reflect.TypeToken
import io.elvizo.core.remote.dtos.helper.ResponseImpl
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.awaitResponse

/**
 * Lets service methods return ApiCall<T> (run when observed) or ApiResult<T> (run at once, blocking)
 * for a body that is the envelope ResponseImpl<T>; ResponseWrapper makes the ApiResult.
 */
class ApiCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val rawType = getRawType(returnType)
        if (rawType != ApiCall::class.java && rawType != ApiResult::class.java) return null
        val envelopeType = TypeToken.getParameterized(
            ResponseImpl::class.java, getParameterUpperBound(0, returnType as ParameterizedType)
        ).type

        return object : CallAdapter<ResponseImpl<Any?>, Any> {
            override fun responseType(): Type = envelopeType

            // A LiveData may run its block again, and a Call runs once, so each run takes a clone.
            override fun adapt(call: Call<ResponseImpl<Any?>>): Any =
                if (rawType == ApiResult::class.java) ResponseWrapper.wrapResponseSync { call.envelope() }
                else ApiCall<Any?>(ResponseWrapper.wrapResponse { call.clone().envelope() })
        }
    }

    /** An HTTP error status throws HttpException, whose body ResponseWrapper reads. */
    private suspend fun Call<ResponseImpl<Any?>>.envelope(): ResponseImpl<Any?> {
        val response = awaitResponse()
        if (!response.isSuccessful) throw HttpException(response)
        return response.body()!!
    }
}
