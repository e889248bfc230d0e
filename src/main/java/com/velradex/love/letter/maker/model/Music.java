/*
 * Immutable audio track record that travels between components as a Parcelable. One constructor
 * builds it from raw query values, swapping null text for empty strings and fixing the flags and
 * start offset; the other rebuilds it from a Parcel. writeToParcel and the Parcel constructor must
 * handle the same eighteen fields in the same order: seven strings, three ints, four longs, the
 * size string and three flag bytes. Any field that is added or moved must change in both together.
 */
package com.velradex.love.letter.maker.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class Music implements Parcelable {
    /**
     * Android calls createFromParcel to rebuild an instance from a Parcel and newArray when an
     * array of Music is unparcelled.
     */
    public static final Creator<Music> CREATOR = new Creator<Music>() {
        @Override
        public Music createFromParcel(Parcel in) {
            return new Music(in);
        }

        @Override
        public Music[] newArray(int size) {
            return new Music[size];
        }
    };
    public final String artist;
    public final String title;
    public final String displayName;
    public final String album;
    public final String relativePath;
    public final String absolutePath;
    public final String albumArt;
    public final int year;
    public final int track;
    public final int startFrom;
    public final boolean isSelected;
    public final boolean isFavorite;
    public final boolean isHidden;
    public final long dateAdded;
    public final long id;
    public final long duration;
    public final long albumId;
    /**
     * Unlike the other text fields, size is stored as given and may be null.
     */
    public final String size;

    public Music(Parcel in) {
        artist = in.readString();
        title = in.readString();
        displayName = in.readString();
        album = in.readString();
        relativePath = in.readString();
        absolutePath = in.readString();
        albumArt = in.readString();
        year = in.readInt();
        track = in.readInt();
        startFrom = in.readInt();
        dateAdded = in.readLong();
        id = in.readLong();
        duration = in.readLong();
        albumId = in.readLong();
        size = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 written in writeToParcel.
        isSelected = in.readByte() != 0;
        isFavorite = in.readByte() != 0;
        isHidden = in.readByte() != 0;
    }

    public Music(String artist, String title, String displayName, String album, String relativePath, String absolutePath,
                 int year, int track, long dateAdded, long id, long duration, long albumId, Uri uri, String size) {
        // Null text becomes an empty string, so these six fields are never null after this
        // constructor.
        this.artist = artist == null ? "" : artist;
        this.title = title == null ? "" : title;
        this.displayName = displayName == null ? "" : displayName;
        this.album = album == null ? "" : album;
        this.relativePath = relativePath == null ? "" : relativePath;
        this.absolutePath = absolutePath == null ? "" : absolutePath;
        // New tracks start unselected, not favourite and not hidden, with startFrom 0.
        this.isSelected = false;
        this.isFavorite = false;
        this.isHidden = false;
        this.year = year;
        this.track = track;
        this.startFrom = 0;
        this.dateAdded = dateAdded;
        this.id = id;
        this.duration = duration;
        this.albumId = albumId;
        // uri must be non-null, since its string form is what albumArt holds.
        this.albumArt = uri.toString();
        this.size = size;

    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * The last three entries are isSelected, isFavorite and isHidden, in that order.
     */
    @Override
    public final String toString() {
        return "Music{" +
                "artist='" + artist + '\'' +
                ", title='" + title + '\'' +
                ", displayName='" + displayName + '\'' +
                ", album='" + album + '\'' +
                ", relativePath='" + relativePath + '\'' +
                ", absolutePath='" + absolutePath + '\'' +
                ", year=" + year +
                ", track=" + track +
                ", startFrom=" + startFrom +
                ", dateAdded=" + dateAdded +
                ", id=" + id +
                ", duration=" + duration +
                ", albumId=" + albumId +
                ", albumArt=" + albumArt +
                ", size=" + size +
                ", isChecked=" + isSelected +
                ", isChecked=" + isFavorite +
                ", isChecked=" + isHidden +
                '}';
    }

    /**
     * The flags go last as single bytes, 1 for true and 0 for false.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(artist);
        dest.writeString(title);
        dest.writeString(displayName);
        dest.writeString(album);
        dest.writeString(relativePath);
        dest.writeString(absolutePath);
        dest.writeString(albumArt);
        dest.writeInt(year);
        dest.writeInt(track);
        dest.writeInt(startFrom);
        dest.writeLong(dateAdded);
        dest.writeLong(id);
        dest.writeLong(duration);
        dest.writeLong(albumId);
        dest.writeString(size);
        dest.writeByte((byte) (this.isSelected ? 1 : 0));
        dest.writeByte((byte) (this.isFavorite ? 1 : 0));
        dest.writeByte((byte) (this.isHidden ? 1 : 0));
    }

}
