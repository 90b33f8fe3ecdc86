package io.elvizo.core.remote.dtos.typed_responses.helper.dashboard_app

import com.google.gson.annotations.SerializedName

/**
 * A Container class for an [Stats].
 *
 * @property
 * [count] of the statistic.
 */
data class StatContainer(

    @SerializedName("count")
    var count: Stats? = null,
)
