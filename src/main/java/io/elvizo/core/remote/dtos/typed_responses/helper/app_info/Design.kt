/*
 * Gson-mapped design record with a name, id, integer type, exclusive and modified fields, and a
 * nested Colorset. Every field is nullable and defaults to null.
 */
package io.elvizo.core.remote.dtos.typed_responses.helper.app_info

import com.google.gson.annotations.SerializedName

data class Design(
        @SerializedName("type") var type: Int? = null,
        @SerializedName("name") var name: String? = null,
        @SerializedName("exclusive") var exclusive: Int? = null,
        @SerializedName("id") var id: Int? = null,
        @SerializedName("modified") var modified: Int? = null,
        @SerializedName("colorset") var colorset: Colorset? = null
)
