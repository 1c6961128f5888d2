/*
 * Declares an empty class with no members and no behavior.
 */
package com.bravavik.android.ad

class Placeholder {
}
