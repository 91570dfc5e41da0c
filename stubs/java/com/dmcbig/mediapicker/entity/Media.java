/*
 * Stand-in for mediapicker's Media (com.dmcbig.mediapicker, served by no registry). Own code written
 * from this app's callers.
 */
package com.dmcbig.mediapicker.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** A picked image, handed back in the picker's result. */
public class Media implements Parcelable {

    /** The image's file on this device. */
    public String path;

    /**
     * The library's Media also holds name, size and type.
     */
    public Media(String path) {
        this.path = path;
    }

    private Media(Parcel in) {
        path = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel in) {
            return new Media(in);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };
}
