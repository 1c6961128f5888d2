// Stand-in for the ad SDK service's request watcher (ad.data.AdStatusWatcher).
package ad.data

interface AdStatusWatcher<T> {
    fun onChanged(t: T?)
}
