/*
 * Names the five ad kinds, and toEvent maps each one to its own event string: the prefix ad:
 * followed by the kind in lower case.
 */
package com.zm.game.ad

enum class AdType {
    BANNER {
        override fun toEvent(): String {
            return "ad:banner"
        }
    },
    DIALOGUE {
        override fun toEvent(): String {
            return "ad:dialogue"
        }
    },
    INTERSTITIAL {
        override fun toEvent(): String {
            return "ad:interstitial"
        }
    },
    REWARD {
        override fun toEvent(): String {
            return "ad:reward"
        }
    },
    SPLASH {
        override fun toEvent(): String {
            return "ad:splash"
        }
    },

    ;

    /**
     * Abstract, so every constant must supply its own override.
     */
    abstract fun toEvent(): String
}
