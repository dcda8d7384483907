/*
 * Parcelable creator for GameData: it rebuilds one instance by passing the parcel to GameData's
 * parcel constructor, and it allocates empty arrays of the requested length.
 */
package com.calnotia.puzzle.drag.cat;

import android.os.Parcel;
import android.os.Parcelable;

final class GameDataCreator implements Parcelable.Creator<GameData> {
    @Override
    public GameData createFromParcel(Parcel source) {
        return new GameData(source);
    }
    @Override
    public GameData[] newArray(int size) {
        return new GameData[size];
    }
}
