package com.youzan.mobile.zanim.internal.network

import android.util.Log
import java.io.IOException
import okio.BufferedSource
import unnamed.IoUtils

/**
 * Reads lines until end of stream or an IOException, passing each line to every parser in list
 * order.
 */
class StreamWorker(
        private val source: BufferedSource,
        private val parsers: List<Parser>,
        private var listener: StreamListener?
) : Runnable {
    /**
     * Set by close() so that a deliberate shutdown is not reported to the listener as an error.
     */
    @Volatile
    private var closed = false

    override fun run() {
        var okay = true
        while (okay) {
            try {
                val text = source.readUtf8Line()
                Log.d(TAG, "read = $text")
                if (text != null) {
                    parsers.forEach {
                        it.parse(text)
                    }
                } else {
                    // A null line means end of stream and is treated as the remote side closing.
                    okay = false
                    reportError(IOException("Remote Socket Closed"))
                }
            } catch (e: IOException) {
                Log.e(TAG, "IOException", e)
                reportError(e)
                okay = false
            }
        }
        IoUtils.closeQuietly(source)
    }

    fun close() {
        closed = true
        IoUtils.closeQuietly(source)
    }

    private fun reportError(e: IOException) {
        if (!closed) {
            Log.e(TAG, "Stream Closed", e)
            listener?.onError(e)
        }
    }

    companion object {
        private const val TAG = "StreamWorker"
    }

    interface StreamListener {
        /**
         * 当数据流出现错误的时候,通知上层
         * @param e 出现错误的异常
         */
        fun onError(e: IOException)

    }
}
