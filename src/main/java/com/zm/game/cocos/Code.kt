/*
 * Numeric result codes sent as the code field of events emitted to the script side.
 */
package com.zm.game.cocos

enum class Code(val value: Int) {
    OK(200),

    // 网络错误
    NETWORK_ERROR(401),

    // 广告加载错误
    AD_LOAD(500001),

    // 广告播放错误
    AD_SHOW(500003),

    AD_CANCEL(500004),

    ZM_LOGIN_ERROR(310002),
}
