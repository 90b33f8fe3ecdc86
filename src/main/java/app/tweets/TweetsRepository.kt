package app.tweets

import androidx.lifecycle.LiveData
import app.remote.ApiResult
import io.elvizo.core.remote.dtos.typed_responses.response_objects.TweetList

interface TweetsRepository {

    /**
     * Results come back through the returned LiveData; beforeTime may be null.
     */
    fun getTweets(appId: Int, pageId: Int, beforeTime: Long?): LiveData<ApiResult<TweetList>>
}
