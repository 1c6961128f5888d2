/*
 * Shows a screen whose six country text views and three article blocks each open a routed page,
 * passing their own index. The layout and every view id are resolved by name through ResUtils at
 * runtime. The click listeners are attached once, when BaseFragment reports the fragment first
 * visible, so they depend on the view that onCreateView has already inflated.
 */
package com.zm.sport_zy.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.zm.common.BaseFragment
import utils.ResUtils

class ZyRunFragment : BaseFragment() {

    companion object {
        /**
         * Factory that returns a fresh instance with no arguments.
         */
        fun create(): ZyRunFragment {
            return ZyRunFragment()
        }
    }

    /**
     * Each lookup goes through view?. and a safe call on the findViewById result, so a view that
     * cannot be found is skipped rather than throwing.
     */
    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        // Views country1 to country6 all push the same book route and differ only in detailIndex,
        // which runs from 0 to 5, one below the number in the id; for example, country3 sends 2.
        view?.findViewById<TextView>(ResUtils.getIdRes(context, "country1"))?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                router.push("/hw_run/zy_run_book", mapOf("detailIndex" to 0))
            }
        })

        view?.findViewById<TextView>(ResUtils.getIdRes(context, "country2"))?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                router.push("/hw_run/zy_run_book", mapOf("detailIndex" to 1))
            }
        })

        view?.findViewById<TextView>(ResUtils.getIdRes(context, "country3"))?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                router.push("/hw_run/zy_run_book", mapOf("detailIndex" to 2))
            }
        })

        view?.findViewById<TextView>(ResUtils.getIdRes(context, "country4"))?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                router.push("/hw_run/zy_run_book", mapOf("detailIndex" to 3))
            }
        })

        view?.findViewById<TextView>(ResUtils.getIdRes(context, "country5"))?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                router.push("/hw_run/zy_run_book", mapOf("detailIndex" to 4))
            }
        })

        view?.findViewById<TextView>(ResUtils.getIdRes(context, "country6"))?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                router.push("/hw_run/zy_run_book", mapOf("detailIndex" to 5))
            }
        })

        // Blocks article1 to article3 push the play route with articleIndex 0 to 2, following the
        // same one-below pattern.
        view?.findViewById<RelativeLayout>(ResUtils.getIdRes(context, "article1"))?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                router.push("/hw_run/zy_run_play", mapOf("articleIndex" to 0))
            }
        })

        view?.findViewById<RelativeLayout>(ResUtils.getIdRes(context, "article2"))?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                router.push("/hw_run/zy_run_play", mapOf("articleIndex" to 1))
            }
        })

        view?.findViewById<RelativeLayout>(ResUtils.getIdRes(context, "article3"))?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                router.push("/hw_run/zy_run_play", mapOf("articleIndex" to 2))
            }
        })

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is resolved by name using the fragment's context and inflated with
        // attachToRoot false, which leaves attaching it to the fragment manager.
        return inflater.inflate(ResUtils.getLayoutRes(context, "hw_run_fragment"), container, false)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
