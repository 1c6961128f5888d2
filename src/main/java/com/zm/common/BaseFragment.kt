/*
 * Base page that fills ARouter @Autowired fields on create and reaches the host activity's router.
 * It calls onFragmentFirstVisible once, on the first resume. It calls onFragmentBackVisible each
 * time the page is shown again after being hidden, which happens when Router.push hides lower
 * pages.
 */
package com.zm.common

import android.os.Bundle
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.core.AutowiredServiceImpl

open class BaseFragment : Fragment() {
    private var firstVisible = true

    /**
     * Throws unless the fragment is attached to a BaseActivity.
     */
    val router: Router
        get() = (requireActivity() as BaseActivity).router

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ARouter's own injector runner: fills @Autowired fields through X$$ARouter$$Autowired.
        AutowiredServiceImpl().apply { init(requireContext()) }.autowire(this)
    }

    override fun onResume() {
        super.onResume()
        if (firstVisible) {
            firstVisible = false
            onFragmentFirstVisible()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) onFragmentBackVisible()
    }

    open fun onFragmentFirstVisible() {}

    open fun onFragmentBackVisible() {}

    /**
     * Returning false lets BaseActivity hand the back press to the router.
     */
    open fun onBackPressed(): Boolean = false

    fun toast(message: String?) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    fun toast(@StringRes resId: Int) {
        Toast.makeText(requireContext(), resId, Toast.LENGTH_SHORT).show()
    }
}
