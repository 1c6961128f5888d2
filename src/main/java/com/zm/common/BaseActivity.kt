/*
 * Base activity that owns a Router and tracks the most recently created or resumed instance for
 * getActivity. Back goes to the top page first.
 */
package com.zm.common

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity() {
    val router = Router(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        current = this
    }

    override fun onResume() {
        super.onResume()
        current = this
    }

    override fun onDestroy() {
        super.onDestroy()
        // A newer activity may already be current, so this only clears the field while this one
        // still is.
        if (current === this) current = null
    }

    /**
     * The top page handles back first; when it does not, the router goes back.
     */
    override fun onBackPressed() {
        val page = supportFragmentManager.findFragmentById(router.containerId) as? BaseFragment
        if (page?.onBackPressed() == true) return
        router.back()
    }

    companion object {
        private var current: BaseActivity? = null

        /**
         * Throws when no activity is current.
         */
        fun getActivity(): BaseActivity = current!!
    }
}
