package app.tweets

import androidx.lifecycle.LiveData
import app.remote.ApiResult
import app.remote.ResponseWrapper
import app.rest.RestManagerProvider
import io.elvizo.core.remote.dtos.typed_responses.response_objects.TweetList

class TweetsRepositoryImpl(
    val restManager: RestManagerProvider
) : TweetsRepository {

    override fun getTweets(appId: Int, pageId: Int, beforeTime: Long?):
            LiveData<ApiResult<TweetList>> {

        // The request is passed as a lambda, so wrapResponse decides when it runs; arguments pass
        // unchanged, including a null beforeTime.
        return ResponseWrapper.wrapResponse { restManager.getSocialRestApi().getTweets(appId, pageId, beforeTime) }
    }
}
