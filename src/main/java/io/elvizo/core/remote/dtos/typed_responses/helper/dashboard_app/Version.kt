package io.elvizo.core.remote.dtos.typed_responses.helper.dashboard_app

import ca.b_2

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

        @b_2("id")
        var id: Int? = null,

        @b_2("key")
        var key: String? = null,

        @b_2("color")
        var color: String? = null,

        @b_2("border_color")
        var borderColor: String? = null,

        @b_2("notify")
        var notify: Int? = null,

        @b_2("plattform")
        var plattform: Int? = null,

        @b_2("title")
        var title: String? = null,

        @b_2("description")
        var description: String? = null,

        @b_2("version")
        var version: String? = null,
)
