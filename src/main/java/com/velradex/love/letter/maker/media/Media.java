package com.velradex.love.letter.maker.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One saved creation (image, GIF or video) as listed from MediaStore: its content uri, a path or
 * uri string to show or rescan it, the MediaStore row id and the file name.
 */
public class Media implements Parcelable {
    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel in) {
            Media media = new Media();
            media.uri = in.readString();
            media.path = in.readString();
            media.id = (Long) in.readValue(Long.class.getClassLoader());
            media.displayName = in.readString();
            return media;
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };
    public String uri;
    public String path;
    public Long id;
    public String displayName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uri);
        dest.writeString(path);
        dest.writeValue(id);
        dest.writeString(displayName);
    }
}
