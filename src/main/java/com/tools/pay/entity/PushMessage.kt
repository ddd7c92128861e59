package com.tools.pay.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * One notice of the notice server (/api/notice/...) or of a push; read is 1 once this device has
 * read it. Parcelable so a screen can hand it to the message detail.
 */
class PushMessage() : Parcelable {
    var id: String? = null
    var title: String? = null
    var msg: String? = null
    var noticeTime: String? = null
    var read: Int = 0

    val isRead: Boolean get() = read == 1

    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        title = parcel.readString()
        msg = parcel.readString()
        noticeTime = parcel.readString()
        read = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(msg)
        parcel.writeString(noticeTime)
        parcel.writeInt(read)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PushMessage> {
        override fun createFromParcel(parcel: Parcel) = PushMessage(parcel)
        override fun newArray(size: Int): Array<PushMessage?> = arrayOfNulls(size)
    }
}
