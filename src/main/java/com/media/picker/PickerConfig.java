/*
 * Carries the picker's grid size and camera switch across a Parcel. writeToParcel writes columns,
 * rows and showCamera (as byte 1 or 0), and CREATOR reads them back in that same order.
 */
package com.media.picker;

import android.os.Parcel;
import android.os.Parcelable;

public class PickerConfig implements Parcelable {
    public int columns;
    public int rows;
    public boolean showCamera;

    public PickerConfig() {
        columns = 3;
        rows = 3;
        showCamera = true;
    }

    /**
     * The argument is ignored, and all fields keep Java defaults: 0 columns, 0 rows, showCamera
     * false.
     */
    public PickerConfig(int ignored) {
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in createFromParcel, or fields load into the wrong
        // slots.
        dest.writeInt(columns);
        dest.writeInt(rows);
        dest.writeByte(showCamera ? (byte) 1 : 0);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Creator<PickerConfig> CREATOR = new Creator<PickerConfig>() {
        @Override
        public final PickerConfig createFromParcel(Parcel source) {
            // All three defaults are overwritten by parcel values, so the no-argument defaults
            // never survive unparcelling.
            PickerConfig config = new PickerConfig();
            config.columns = source.readInt();
            config.rows = source.readInt();
            config.showCamera = source.readByte() != 0;
            return config;
        }

        @Override
        public final PickerConfig[] newArray(int size) {
            return new PickerConfig[size];
        }
    };
}
