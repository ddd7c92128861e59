package com.telrifen.cjsbds.main.network.api.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MessageResponse : BaseResponse() {
    @SerializedName("result")
    var message: Message? = null

    @Keep
    class Message {
        @SerializedName("pageSize")
        var pageSize = 0

        @SerializedName("data")
        var contentList: List<Content>? = null

        @SerializedName("curPage")
        var curPage = 0
    }

    @Keep
    class Content() : Parcelable {
        @SerializedName("msg")
        var msg: String? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("msgType")
        var msgType: String? = null

        @SerializedName("noticeTime")
        var noticeTime: String? = null

        /**
         * Flag kept as the Int sent by the server; defaults to 0.
         */
        @SerializedName("isRead")
        var isRead = 0

        @SerializedName("id")
        var id = 0

        /**
         * Reads must follow the exact order writeToParcel uses; reordering either side misreads
         * every later field.
         */
        constructor(parcel: Parcel) : this() {
            msg = parcel.readString()
            title = parcel.readString()
            msgType = parcel.readString()
            noticeTime = parcel.readString()
            isRead = parcel.readInt()
            id = parcel.readInt()
        }

        /**
         * Nullable strings go through writeString, which carries null, so readString can hand back
         * null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(msg)
            parcel.writeString(title)
            parcel.writeString(msgType)
            parcel.writeString(noticeTime)
            parcel.writeInt(isRead)
            parcel.writeInt(id)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Named CREATOR so Android finds it as the static Parcelable factory field.
         */
        companion object CREATOR : Parcelable.Creator<Content> {
            override fun createFromParcel(parcel: Parcel): Content {
                return Content(parcel)
            }

            /**
             * Slots start null until callers fill them.
             */
            override fun newArray(size: Int): Array<Content?> {
                return arrayOfNulls(size)
            }
        }

    }
}
