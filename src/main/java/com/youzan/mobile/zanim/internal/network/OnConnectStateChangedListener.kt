package com.youzan.mobile.zanim.internal.network

interface OnConnectStateChangedListener {

    fun onStateChanged(state: Int)

    /**
     * An empty companion lets extension functions be declared on the interface name itself.
     */
    companion object

}
