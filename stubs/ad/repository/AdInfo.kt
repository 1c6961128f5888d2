// Stand-in for the ad SDK service's answer to one request (ad.repository.AdInfo).
package ad.repository

class AdInfo(val position: String, val success: Boolean)
