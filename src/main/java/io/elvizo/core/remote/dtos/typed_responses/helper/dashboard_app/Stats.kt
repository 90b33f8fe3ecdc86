package io.elvizo.core.remote.dtos.typed_responses.helper.dashboard_app

import com.google.gson.annotations.SerializedName

/**
 * Statistic values.
 *
 * @property
 * [total] of the statistic.
 *
 * @property
 * [today] of the statistic.
 *
 * @property
 * [thisMonth] of the statistic.
 */
data class Stats(

        @SerializedName("total")
        var total: Int? = null,

        @SerializedName("today")
        var today: Int? = null,

        @SerializedName("this_month")
        var thisMonth: Int? = null,
)
