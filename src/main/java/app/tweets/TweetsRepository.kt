package app.tweets

import androidx.lifecycle.LiveData
import app.remote.ApiResult
import io.elvizo.core.remote.dtos.typed_responses.response_objects.TweetList

interface TweetsRepository {

    /**
     * Results come back through the returned LiveData; maxId may be null.
     */
    fun getTweets(page: Int, pageSize: Int, maxId: Long?): LiveData<ApiResult<TweetList>>
}
