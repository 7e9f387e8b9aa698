/*
 * Describes one call for ApiClient.execute; query entries whose value is null are left out of the
 * URL.
 */
package app.transit

import org.json.JSONObject

class ApiRequest(
    val path: String,
    val query: Map<String, Any?> = emptyMap(),
    val method: HttpMethod = HttpMethod.get,
    val json: JSONObject? = null,
)
