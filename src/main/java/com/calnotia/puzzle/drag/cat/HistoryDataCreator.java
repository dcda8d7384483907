/*
 * Rebuilds HistoryData from a parcel through its Parcel constructor and makes typed arrays of it,
 * as Parcelable.Creator requires.
 */
package com.calnotia.puzzle.drag.cat;

import android.os.Parcel;
import android.os.Parcelable;

final class HistoryDataCreator implements Parcelable.Creator<HistoryData> {
    @Override
    public HistoryData createFromParcel(Parcel source) {
        return new HistoryData(source);
    }
    @Override
    public HistoryData[] newArray(int size) {
        return new HistoryData[size];
    }
}
