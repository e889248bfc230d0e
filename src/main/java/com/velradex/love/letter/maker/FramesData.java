/*
 * Moves the frames list between screens by flattening it into a Parcel. writeToParcel writes the
 * three ints and then the three string lists, and the Parcel constructor reads them back in
 * exactly that order. The lists are final and start empty, so reading fills them in place.
 */
package com.velradex.love.letter.maker;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The remote frames list: its size and version, and per frame (same index in the three lists) the
 * full image link, the icon link and the comma-separated slot margins ("params"). Passed between
 * the frames list and the editor as the "framesData" extra.
 */
public class FramesData implements Parcelable {
    public int width;
    public int height;
    public int versionNumber;
    public final ArrayList<String> imageLinks = new ArrayList<>();
    public final ArrayList<String> iconLinks = new ArrayList<>();
    public final ArrayList<String> params = new ArrayList<>();

    public FramesData() {
    }

    /**
     * The read order here must match writeToParcel; a field added to one but not the other, or at
     * a different position, shifts every later value into the wrong field.
     */
    protected FramesData(Parcel in) {
        width = in.readInt();
        height = in.readInt();
        versionNumber = in.readInt();
        // readStringList fills a list that already exists; the field initialisers have created the
        // three lists before this constructor body runs.
        in.readStringList(imageLinks);
        in.readStringList(iconLinks);
        in.readStringList(params);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(versionNumber);
        dest.writeStringList(imageLinks);
        dest.writeStringList(iconLinks);
        dest.writeStringList(params);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR to rebuild the object on the receiving side, for
     * example when the "framesData" extra is read.
     */
    public static final Creator<FramesData> CREATOR = new Creator<FramesData>() {
        @Override
        public FramesData createFromParcel(Parcel in) {
            return new FramesData(in);
        }

        @Override
        public FramesData[] newArray(int size) {
            return new FramesData[size];
        }
    };
}
