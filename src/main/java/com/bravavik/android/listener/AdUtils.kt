/*
 * Declares AdUtils, a class with no members or behavior.
 */
package com.bravavik.android.listener

class AdUtils
