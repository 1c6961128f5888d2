/*
 * Sets up the main screen. It inflates the layout, points the activity's router at the pager
 * container, registers four pushable pages by path, and adds the start page as root. Each
 * bottom-navigation tap either pushes the running or task page, or pops back to the root.
 */
package com.br.taoqu

import android.os.Bundle
import com.ys.peaswalk.databinding.FragmentMainBinding
import com.zm.common.BaseActivity
import com.zm.module.task.component.ActiveFragment
import com.zm.sport_zy.fragment.TqArticleFragment
import com.zm.sport_zy.fragment.TqDetailFragment
import com.zm.sport_zy.fragment.ZyRunFragment
import com.zm.sport_zy.fragment.ZyRunningFragment

class MainActivity : BaseActivity() {

    companion object {
        const val TASK_URL = "https://h5.app.example/"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = FragmentMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must be set before root and push, which add their fragments to this container id.
        router.containerId = binding.mainPager.id
        router.register("/hw_run/zy_run_book") { TqDetailFragment.newInstance() }
        router.register("/hw_run/zy_run_play") { TqArticleFragment.newInstance() }
        router.register("/sport_zy/zy_running") { ZyRunningFragment.create() }
        router.register("/module_task/active") { ActiveFragment() }
        // After a recreation the fragment manager restores the root itself, so adding it again
        // would stack a second one.
        if (savedInstanceState == null) {
            router.root(ZyRunFragment.create())
        }
        // 陶艺 stays the selected item, so the pushed pages open again on each tap.
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_running -> router.push("/sport_zy/zy_running")
                R.id.nav_task -> router.push("/module_task/active", mapOf("url" to TASK_URL))
                else -> while (router.currentLocation != "") router.back()
            }
            item.itemId == R.id.nav_pottery
        }
    }
}
