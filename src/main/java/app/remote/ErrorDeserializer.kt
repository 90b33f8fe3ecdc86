/*
 * Decodes an error field whether the JSON holds an object or a bare primitive. An object is mapped
 * field by field through a separate plain Gson instance; any other element is read as text and
 * becomes the first constructor argument.
 */
package app.remote

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import io.elvizo.core.remote.dtos.helper.Error
import java.lang.reflect.Type

class ErrorDeserializer : JsonDeserializer<Error> {
    /**
     * Has no adapter registered, so the object branch below decodes reflectively instead of
     * calling back into this deserializer.
     */
    val gson = Gson()

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext?,
    ): Error {
        return if (json is JsonObject) gson.fromJson(
            json, Error::class.java
        ) else {
            // For example, the JSON string "Timeout" becomes an Error whose first argument is
            // "Timeout" and whose other two arguments are null.
            Error(json.asString, null, null)
        }
    }
}
