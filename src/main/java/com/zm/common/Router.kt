package com.zm.common

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Pages of one activity's container: push shows the page registered for a path above the current
 * one (hide/add, so the lower page keeps its view), back pops it or finishes the activity at the root.
 */
class Router(private val activity: BaseActivity) {
    /**
     * One factory per path; registering the same path again replaces it.
     */
    private val routes = HashMap<String, () -> Fragment>()
    private val locations = ArrayList<String>()
    var containerId = 0

    /**
     * The path of the top page; "" at the root.
     */
    val currentLocation: String
        get() = locations.lastOrNull() ?: ""

    fun register(path: String, page: () -> Fragment) {
        routes[path] = page
    }

    fun root(fragment: Fragment) {
        // The root page is not on the back stack, so back never pops it.
        activity.supportFragmentManager.beginTransaction().add(containerId, fragment).commit()
    }

    fun push(path: String, params: Map<String, Any> = emptyMap()) {
        // An unregistered path throws instead of being ignored.
        val page = routes[path] ?: throw IllegalArgumentException("no page registered for $path")
        val fragment = page()
        // Params are merged into any arguments the factory set, overwriting equal keys.
        val arguments = fragment.arguments ?: Bundle()
        // Values of other types are stored as their toString().
        params.forEach { (key, value) ->
            when (value) {
                is Int -> arguments.putInt(key, value)
                is Long -> arguments.putLong(key, value)
                is Boolean -> arguments.putBoolean(key, value)
                is Float -> arguments.putFloat(key, value)
                is Double -> arguments.putDouble(key, value)
                else -> arguments.putString(key, value.toString())
            }
        }
        fragment.arguments = arguments
        val manager = activity.supportFragmentManager
        val transaction = manager.beginTransaction()
        // The lower page is hidden, not removed, so its view and state survive.
        manager.findFragmentById(containerId)?.let { transaction.hide(it) }
        // The path is both the tag and the back stack entry name.
        transaction.add(containerId, fragment, path).addToBackStack(path).commit()
        // locations mirrors the back stack one to one; back pops both together.
        locations.add(path)
    }

    fun back() {
        // At the root there is nothing to pop, so the activity finishes.
        if (locations.isEmpty()) {
            activity.finish()
            return
        }
        activity.supportFragmentManager.popBackStack()
        locations.removeAt(locations.size - 1)
    }
}
