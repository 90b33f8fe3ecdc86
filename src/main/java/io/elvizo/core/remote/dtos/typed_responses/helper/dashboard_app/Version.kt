package io.elvizo.core.remote.dtos.typed_responses.helper.dashboard_app

import com.google.gson.annotations.SerializedName

/**
 * A version entry.
 *
 * @property
 * [id] of the version.
 *
 * @property
 * [key] of the version.
 *
 * @property
 * [color] of the version.
 *
 * @property
 * [borderColor] of the version.
 *
 * @property
 * [notify] value of the version.
 *
 * @property
 * [plattform] of the version.
 *
 * @property
 * [title] of the version.
 *
 * @property
 * [description] of the version.
 *
 * @property
 * [version] string of the version.
 */
data class Version(

        @SerializedName("id")
        var id: Int? = null,

        @SerializedName("key")
        var key: String? = null,

        @SerializedName("color")
        var color: String? = null,

        @SerializedName("border_color")
        var borderColor: String? = null,

        @SerializedName("notify")
        var notify: Int? = null,

        @SerializedName("plattform")
        var plattform: Int? = null,

        @SerializedName("title")
        var title: String? = null,

        @SerializedName("description")
        var description: String? = null,

        @SerializedName("version")
        var version: String? = null,
)
