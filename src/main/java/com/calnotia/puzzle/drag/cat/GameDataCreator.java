package com.calnotia.puzzle.drag.cat;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds GameData from a Parcel; newArray returns an array of nulls of the requested size.
 */
final class GameDataCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }
    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }
    public GameData readFromParcel(Parcel source) {
        return new GameData(source);
    }
    public GameData[] createArray(int size) {
        return new GameData[size];
    }
}
