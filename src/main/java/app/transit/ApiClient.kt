/*
 * Base of the transit API clients: subclasses supply the base URL and headers, and execute
 * performs one blocking HttpURLConnection call on the IO dispatcher. Null query values are dropped
 * and a JSON body is sent only when present. Any exception yields ApiResponse(false, null) instead
 * of propagating.
 */
package app.transit

import android.content.Context
import config.AppConfig
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class ApiClient(context: Context) {
    /**
     * Subclasses may return these from getHeaders; User-Agent is included only when
     * AppConfig.userAgent is set.
     */
    val baseHeaders: Map<String, Any> = buildMap {
        AppConfig.userAgent?.let { put("User-Agent", it) }
        put("Accept", "application/json")
    }

    abstract fun getBaseUrl(): String

    abstract fun getHeaders(): Map<String, Any>

    open suspend fun execute(request: ApiRequest): ApiResponse = withContext(Dispatchers.IO) {
        try {
            val query = request.query.entries.filter { it.value != null }
                .joinToString("&") { URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode("${it.value}", "UTF-8") }
            val url = AppConfig.server(getBaseUrl()) + request.path + if (query.isEmpty()) "" else "?$query"
            val conn = URL(url).openConnection() as HttpURLConnection
            try {
                conn.requestMethod = request.method.name.uppercase()
                getHeaders().forEach { (k, v) -> conn.setRequestProperty(k, "$v") }
                request.json?.let { json ->
                    conn.doOutput = true
                    conn.setRequestProperty("Content-Type", "application/json")
                    conn.outputStream.use { it.write(json.toString().toByteArray()) }
                }
                val code = conn.responseCode
                // Codes of 400 or more read the error stream, which can be null and then leaves
                // the body null. The body is kept as raw bytes.
                val body = (if (code < 400) conn.inputStream else conn.errorStream)?.use { it.readBytes() }
                ApiResponse(code in 200..299, body)
            } finally {
                // Runs on every path, including exceptions that the outer catch turns into a
                // failed response.
                conn.disconnect()
            }
        } catch (e: Exception) {
            ApiResponse(false, null)
        }
    }
}
