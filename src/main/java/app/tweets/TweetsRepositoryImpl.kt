package app.tweets

import androidx.lifecycle.LiveData
import app.remote.ApiResult
import app.remote.ResponseWrapper
import app.rest.RestManagerProvider
import io.elvizo.core.remote.dtos.typed_responses.response_objects.TweetList

class TweetsRepositoryImpl(
    val restManager: RestManagerProvider
) : TweetsRepository {

    override fun getTweets(page: Int, pageSize: Int, maxId: Long?):
            LiveData<ApiResult<TweetList>> {

        // The request is passed as a lambda, so wrapResponse decides when it runs; arguments pass
        // unchanged, including a null maxId.
        return ResponseWrapper.wrapResponse { restManager.getSocialRestApi().getTweets(page, pageSize, maxId) }
    }
}
