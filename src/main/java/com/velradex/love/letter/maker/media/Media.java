/*
 * Carries four nullable fields across a Parcel: writeToParcel writes id, uri, path and
 * displayName, and the Parcel constructor reads them back in that same order, so the two must stay
 * in step.
 */
package com.velradex.love.letter.maker.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A MediaStore item (image, GIF or video) shown in the creations lists and passed between
 * screens in "media_list" / "deleted_list".
 */
public class Media implements Parcelable {
    public Long id;
    public String uri;
    public String path;
    public String displayName;

    public Media() {
    }

    protected Media(Parcel in) {
        // id is boxed and written with writeValue so that a null id survives the round trip.
        id = (Long) in.readValue(Long.class.getClassLoader());
        uri = in.readString();
        path = in.readString();
        displayName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(uri);
        dest.writeString(path);
        dest.writeString(displayName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this CREATOR to rebuild single items and arrays.
     */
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
