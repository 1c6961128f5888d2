/*
 * Integer codes for ad lifecycle events; REWARD is 11 and ERROR is negative.
 */
package com.zm.game.ad

enum class AdEvent(val value: Int) {
    LOAD(1),
    SHOW(2),
    LAYOUT(3),
    HIDE(4),
    REWARD(11),
    ERROR(-1)
}
