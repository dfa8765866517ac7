/*
 * Holds one video rendition's bitrate, size, height limit and adaptive flag; the Parcel
 * constructor reads them in writeToParcel's order, adaptive as 0 or 1.
 */
package com.brightcove.player.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Brightcove's MediaFormat: one video rendition of a download configuration bundle
 * (bitrate, size, adaptive flag), parcelable so it can travel in a Bundle.
 */
public class MediaFormat implements Parcelable {

    public int bitrate;
    public int width;
    public int height;
    public int maxHeight;
    public boolean adaptive;

    public MediaFormat() {
    }

    private MediaFormat(Parcel in) {
        bitrate = in.readInt();
        width = in.readInt();
        height = in.readInt();
        maxHeight = in.readInt();
        adaptive = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(bitrate);
        out.writeInt(width);
        out.writeInt(height);
        out.writeInt(maxHeight);
        out.writeInt(adaptive ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaFormat> CREATOR = new Creator<MediaFormat>() {
        @Override
        public MediaFormat createFromParcel(Parcel in) {
            return new MediaFormat(in);
        }

        @Override
        public MediaFormat[] newArray(int size) {
            return new MediaFormat[size];
        }
    };
}
