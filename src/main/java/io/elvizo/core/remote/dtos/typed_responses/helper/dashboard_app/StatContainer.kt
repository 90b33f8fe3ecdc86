package io.elvizo.core.remote.dtos.typed_responses.helper.dashboard_app

import ca.b_2

/**
 * A Container class for an [Stats].
 *
 * @property
 * [count] of the statistic.
 */
data class StatContainer(

    @b_2("count")
    var count: Stats? = null,
)
