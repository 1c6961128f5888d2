/*
 * True for a string with at least one character, false for null.
 */
package com.bravavik.android.util

object EmptyChecker {
    fun isNotEmpty(s: String?): Boolean = !s.isNullOrEmpty()
}
