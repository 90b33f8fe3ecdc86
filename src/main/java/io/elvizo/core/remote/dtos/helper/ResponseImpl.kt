/*
 * Gson-mapped Response whose success depends only on the status string.
 */
package io.elvizo.core.remote.dtos.helper

import com.google.gson.annotations.SerializedName

data class ResponseImpl<T>(
        @field:SerializedName("status") val status: String? = null,
        @field:SerializedName("error") override var error: Error? = null,
        @field:SerializedName("payload") override val payload: T? = null)
    : Response<T> {

    /**
     * Success requires status to be exactly "ok", case-sensitive; a null status fails even with a
     * payload.
     */
    override fun isSuccessful() = status == "ok"
}
