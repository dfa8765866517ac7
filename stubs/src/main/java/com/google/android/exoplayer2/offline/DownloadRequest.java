package com.google.android.exoplayer2.offline;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * ExoPlayer 2.11 API stand-in: what to download (id, type, uri, the chosen tracks, and the app's own data). Parcelable,
 * as it travels to DownloadService in an intent.
 */
public final class DownloadRequest implements Parcelable {

    public final String id;
    public final String type;
    public final Uri uri;
    public final List<StreamKey> streamKeys;
    public final String customCacheKey;
    public final byte[] data;

    public DownloadRequest(String id, String type, Uri uri, List<StreamKey> streamKeys,
            String customCacheKey, byte[] data) {
        this.id = id;
        this.type = type;
        this.uri = uri;
        // Keeps the stream keys in the order given; ExoPlayer sorts them here, so its requests
        // list them in sorted order.
        this.streamKeys = Collections.unmodifiableList(new ArrayList<>(streamKeys));
        this.customCacheKey = customCacheKey;
        // The array passed in is kept rather than copied as ExoPlayer does, so changing it later
        // changes this request.
        this.data = data != null ? data : new byte[0];
    }

    private static DownloadRequest read(Parcel in) {
        String id = in.readString();
        String type = in.readString();
        Uri uri = Uri.parse(in.readString());
        int keyCount = in.readInt();
        List<StreamKey> keys = new ArrayList<>(keyCount);
        for (int i = 0; i < keyCount; i++) {
            keys.add(new StreamKey(in.readInt(), in.readInt(), in.readInt()));
        }
        String customCacheKey = in.readString();
        byte[] data = in.createByteArray();
        return new DownloadRequest(id, type, uri, keys, customCacheKey, data);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(type);
        out.writeString(uri.toString());
        out.writeInt(streamKeys.size());
        for (StreamKey key : streamKeys) {
            out.writeInt(key.periodIndex);
            out.writeInt(key.groupIndex);
            out.writeInt(key.trackIndex);
        }
        out.writeString(customCacheKey);
        out.writeByteArray(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DownloadRequest> CREATOR = new Creator<DownloadRequest>() {
        @Override
        public DownloadRequest createFromParcel(Parcel in) {
            return read(in);
        }

        @Override
        public DownloadRequest[] newArray(int size) {
            return new DownloadRequest[size];
        }
    };
}
