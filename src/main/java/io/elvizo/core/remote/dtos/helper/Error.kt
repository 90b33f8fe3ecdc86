/*
 * Gson-mapped error body with optional title, message and numeric code, all nullable.
 */
package io.elvizo.core.remote.dtos.helper

import com.google.gson.annotations.SerializedName

data class Error (
    @field:SerializedName("title")
    var title: String? = null,
    @field:SerializedName("message")
    var message: String? = null,
    @field:SerializedName("errorCode")
    var errorCode: Int? = null

)
