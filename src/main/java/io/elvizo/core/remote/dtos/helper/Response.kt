/*
 * Common shape of an API reply: optional error, optional payload, success check.
 */
package io.elvizo.core.remote.dtos.helper

interface Response<T> {
    val error: Error?
    val payload: T?
    fun isSuccessful(): Boolean
}
