package com.youzan.mobile.zanim.model

import com.google.gson.annotations.SerializedName

/**
 * Counts default to 0 when absent; maxNumber reads "receive_number_max".
 */
data class Reception (

        @SerializedName("reception_num")
        val receptionNumber: Int = 0,

        @SerializedName("receive_number_max")
        val maxNumber: Int = 0,

        @SerializedName("inactive_num")
        val inactiveNum: Int = 0,

        @SerializedName("waiting_total")
        val waitingNumber: Int = 0

)
