/*
 * Gson maps a dashboard app's icons, id, versions, statistics, name and bundle name, and
 * latestVersion is derived from versions.
 */
package io.elvizo.core.remote.dtos.typed_responses.response_objects

import com.google.gson.annotations.SerializedName
import io.elvizo.core.remote.dtos.typed_responses.helper.Icons
import io.elvizo.core.remote.dtos.typed_responses.helper.dashboard_app.Statistics
import io.elvizo.core.remote.dtos.typed_responses.helper.dashboard_app.Version

data class DashboardApp(
        @SerializedName("icons")
        var icons: Icons? = null,
        @SerializedName("id")
        var id: Int? = null,
        @SerializedName("versions")
        var versions: List<Version> = emptyList(),
        @SerializedName("statistics")
        var statistics: Statistics? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("bundle_name")
        var bundleName: String? = null
) {

    /**
     * Returns the final element of versions in list order, with no comparison of versions; an
     * empty list gives null.
     */
    val latestVersion: Version?
        get() = versions.lastOrNull()

}
