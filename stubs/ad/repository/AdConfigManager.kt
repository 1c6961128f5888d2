// Stand-in for the ad SDK service's config cache (ad.repository.AdConfigManager): no server, it
// only remembers which positions were warmed.
package ad.repository

object AdConfigManager {
    val warmed = mutableSetOf<String>()

    fun preLoadSSPConfig(position: String) {
        warmed.add(position)
    }
}
