package io.elvizo.core.remote.dtos.typed_responses.helper.dashboard_app

import ca.b_2

/**
 * A statistics class containing multiple statistics.
 *
 * @property
 * [installs] [StatContainer] of the installs.
 *
 * @property
 * [users] [StatContainer] of the users.
 *
 * @property
 * [pageVisits] [StatContainer] of the page visits.
 */
data class Statistics(

    @b_2("installs")
    var installs: StatContainer? = null,

    @b_2("users")
    var users: StatContainer? = null,

    @b_2("page_visits")
    var pageVisits: StatContainer? = null,
)
