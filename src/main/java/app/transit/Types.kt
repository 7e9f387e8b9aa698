/*
 * Enums for the request method and the stop and route kinds; ApiClient sends a method's name
 * upper-cased, so get goes out as GET.
 */
package app.transit

enum class HttpMethod { get, post }

enum class LocationType { stopOrPlatform, station, enterOrExit, boardingArea, pointOfSale }

enum class RouteType {
    tram, subway, rail, bus, ferry, cableTram, aerialLift, funicular, pointOfSale, trolleybus, monorail
}
