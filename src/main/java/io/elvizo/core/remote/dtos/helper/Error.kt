package io.elvizo.core.remote.dtos.helper

import ca.b_2

/**
 * Each field stays null when its JSON key is absent.
 */
data class Error (
    @field:b_2("title")
    var title: String? = null,
    @field:b_2("message")
    var message: String? = null,
    @field:b_2("errorCode")
    var errorCode: Int? = null

)
