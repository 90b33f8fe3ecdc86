package io.elvizo.core.remote.dtos.typed_responses.helper.dashboard_app

import com.google.gson.annotations.SerializedName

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

    @SerializedName("installs")
    var installs: StatContainer? = null,

    @SerializedName("users")
    var users: StatContainer? = null,

    @SerializedName("page_visits")
    var pageVisits: StatContainer? = null,
)
