package com.bravavik.android.view

import android.view.View
import android.view.ViewGroup

object ViewUtils {
    /**
     * Takes the view out of its parent; a view with no parent is left as it is.
     */
    fun remove(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
