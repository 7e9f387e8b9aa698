/*
 * Shapes of a project's configuration as parseAgencyConfig returns it from the Flutter
 * preferences: place, server addresses and feature flags, agencies, recharge limits per payment
 * way, and branding banners. Keys absent from the stored JSON come out as null fields.
 */
package boarding

data class ProjectInfo(
    @JvmField val projectId: Number?, val code: String?, val name: String?, val city: String?, val country: String?,
    val lat: Number?, val lon: Number?, val hash: String?, val supportAlerts: Boolean?,
    val supportContactMessages: Boolean?, val charter: Boolean?, val hasPointOfSale: Boolean?, val otpUri: String?,
    val apiUri: String?, val realtimeUpdateFreqSeq: Number?, val agencies: List<Agency>?,
    val recharge: RechargeInfo?, val branding: BrandingInfo?,
)

// An agency of the project.
data class Agency(val agencyId: Number?, val name: String?, val lat: Number?, val lon: Number?)

data class RechargeInfo(val enabled: Boolean?, val external: String?, val limits: RechargeLimits?)

data class RechargeLimits(val pix: LimitsInfo?, val credit: LimitsInfo?)

data class LimitsInfo(val min: Number?, val max: Number?)

data class BrandingInfo(val duration: Number?, val banners: List<Banner>?)

data class Banner(val url: String?, val image: String?)
