package app.transit

// The clock part of "HH:mm[:ss]" or of an ISO date-time ("...T08:15:00-03:00").
private val clock = Regex("""(?:^|T|\s)(\d{1,2}):(\d{2})""")

fun parseTime(text: String): String? {
    val (h, m) = clock.find(text)?.destructured ?: return null
    return if (h.toInt() < 24 && m.toInt() < 60) h.padStart(2, '0') + ":" + m else null
}

fun parsePrice(text: String): Double? = text.trim().replace(',', '.').toDoubleOrNull()
