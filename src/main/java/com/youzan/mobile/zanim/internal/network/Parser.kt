package com.youzan.mobile.zanim.internal.network

interface Parser {
    /**
     * Receives one line at a time, without its line terminator.
     */
    fun parse(text: String)
}
