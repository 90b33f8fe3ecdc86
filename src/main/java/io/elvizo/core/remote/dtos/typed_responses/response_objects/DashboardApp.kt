package io.elvizo.core.remote.dtos.typed_responses.response_objects

import ca.b_2
import io.elvizo.core.remote.dtos.typed_responses.helper.Icons
import io.elvizo.core.remote.dtos.typed_responses.helper.dashboard_app.Statistics
import io.elvizo.core.remote.dtos.typed_responses.helper.dashboard_app.Version

/**
 * versions defaults to an empty list, so it is never null.
 */
data class DashboardApp(
        @b_2("icons")
        var icons: Icons? = null,
        @b_2("id")
        var id: Int? = null,
        @b_2("versions")
        var versions: List<Version> = emptyList(),
        @b_2("statistics")
        var statistics: Statistics? = null,
        @b_2("name")
        var name: String? = null,
        @b_2("bundle_name")
        var bundleName: String? = null
) {

    /**
     * Treats the last entry as newest, so it depends on the order of versions; null when the list
     * is empty.
     */
    val latestVersion: Version?
        get() = versions.lastOrNull()

}
