/*
 * A BaseFragment that must name its page through pageName.
 */
package com.zm.common

abstract class TabFragment : BaseFragment() {
    abstract val pageName: String
}
