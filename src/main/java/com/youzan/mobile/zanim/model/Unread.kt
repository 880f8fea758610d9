package com.youzan.mobile.zanim.model

import com.google.gson.annotations.SerializedName

data class Unread(

        @field:SerializedName("unread")
        var unread: Int = 0,

        @field:SerializedName("last_msg_id")
        var lastMsgId: Long = 0

)
