package io.elvizo.core.remote.dtos.helper

import ca.b_2

data class ResponseImpl<T>(
        @field:b_2("status") val status: String? = null,
        @field:b_2("error") override var error: Error? = null,
        @field:b_2("payload") override val payload: T? = null)
    : Response<T> {

    /**
     * Only the exact lowercase "ok" succeeds. A null status fails.
     */
    override fun isSuccessful() = status == "ok"
}
