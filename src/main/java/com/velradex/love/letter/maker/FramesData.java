package com.velradex.love.letter.maker;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A downloaded frame list: the size and version of its header and, per frame, the link of its
 * image (or archive), its icon and its placement params. The list screens pass it to their
 * editors and back as a Parcelable.
 */
public class FramesData implements Parcelable {
    public int width, height, versionNumber;
    public ArrayList<String> imageLinks = new ArrayList<>();
    public ArrayList<String> iconLinks = new ArrayList<>();
    public ArrayList<String> params = new ArrayList<>();

    public FramesData() {
    }

    protected FramesData(Parcel in) {
        width = in.readInt();
        height = in.readInt();
        versionNumber = in.readInt();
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
        return 0;
    }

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
