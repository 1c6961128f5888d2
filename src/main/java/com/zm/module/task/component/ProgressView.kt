package com.zm.module.task.component

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * The page's horizontal load progress.
 */
class ProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal)
