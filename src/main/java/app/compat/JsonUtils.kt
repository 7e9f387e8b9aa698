/*
 * Turns an org.json object into Kotlin maps and lists. toMap and convert call each other for every
 * nested object or array, and LinkedHashMap keeps the order in which keys() yields the keys. The
 * extension only casts the result to string keys.
 */
package app.compat

import org.json.JSONArray
import org.json.JSONObject

object JsonUtils {
    // Nested objects become maps, arrays lists and JSON null a null value.
    @JvmStatic
    fun toMap(json: JSONObject): LinkedHashMap<Any, Any?> =
        json.keys().asSequence().associateWithTo(LinkedHashMap<Any, Any?>()) { convert(json.get(it)) }

    private fun convert(value: Any?): Any? = when (value) {
        is JSONObject -> toMap(value)
        is JSONArray -> (0 until value.length()).map { convert(value.get(it)) }
        JSONObject.NULL -> null
        else -> value
    }
}

@Suppress("UNCHECKED_CAST")
fun JSONObject.toMap(): Map<String, Any> = JsonUtils.toMap(this) as Map<String, Any>
