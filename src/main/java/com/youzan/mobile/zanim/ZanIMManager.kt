package com.youzan.mobile.zanim

object ZanIMManager {

    private var enabled = true

    interface UnreadCallback {

    }

    interface OnConnectChangeListerner {

    }

    /**
     * Repeated calls change nothing; whichever of disable() or enable() runs last wins.
     */
    fun disable() {
        enabled = false
    }

    fun enable() {
        enabled = true
    }


}
