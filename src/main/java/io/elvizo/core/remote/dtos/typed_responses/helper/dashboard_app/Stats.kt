package io.elvizo.core.remote.dtos.typed_responses.helper.dashboard_app

import ca.b_2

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

        @b_2("total")
        var total: Int? = null,

        @b_2("today")
        var today: Int? = null,

        @b_2("this_month")
        var thisMonth: Int? = null,
)
