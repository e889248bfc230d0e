/*
 * Loads device music from MediaStore when constructed and exposes it as a flat song list and a
 * list of folder groups. Each cursor row is filtered by duration and, unless album is "All", by
 * folder name. Kept rows become Music objects. These are grouped by relativePath into FolderItems
 * in first-seen order. The songs are then sorted, and an "All Songs" group holding every song is
 * put first. All querying runs synchronously in the constructor. onCleared drops both lists.
 */
package app.music;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.lifecycle.ViewModel;

import utils.NetworkUtils;

import com.velradex.love.letter.maker.R;
import com.velradex.love.letter.maker.model.Music;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import music.MusicComparator;

import storage.CacheManager;

import items.FolderItem;

public final class MusicLibrary extends ViewModel {

  public ArrayList<Music> songs = new ArrayList<>();
  public ArrayList<FolderItem> albums = new ArrayList<>();

  public MusicLibrary(Context context, String album) {
    ArrayList<Music> mAudioList = new ArrayList<>();
    // With scoped storage the bucket display name already holds the folder name; otherwise the
    // full file path is read and the folder is taken from its parent directory below.
    String folderField = CacheManager.isScopedStorage() ?
            MediaStore.Audio.Media.BUCKET_DISPLAY_NAME : MediaStore.Audio.Media.DATA;
    String[] projection = {
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.YEAR,
            MediaStore.Audio.Media.TRACK,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.ALBUM_ID,
            MediaStore.Audio.Media.ALBUM,
            folderField,
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DATE_MODIFIED,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.SIZE
    };
    // Only rows flagged as music are returned, ordered by modification date, ascending by default.
    // The albums list inherits this order; songs is re-sorted later.
    String selection = MediaStore.Audio.Media.IS_MUSIC + " = 1";
    String order = MediaStore.Audio.Media.DATE_MODIFIED;

    Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            projection, selection, null, order);

    // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent from the
    // projection.
    int artistColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST);
    int yearColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.YEAR);
    int trackColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TRACK);
    int titleColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE);
    int nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME);
    int durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION);
    int albumIdColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID);
    int albumColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM);
    // Without scoped storage folderField is DATA, so this index and dataColumn refer to the same
    // column.
    int folderColumn = cursor.getColumnIndexOrThrow(folderField);
    int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
    int dateModifiedColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_MODIFIED);
    int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
    int sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE);

    while (cursor.moveToNext()) {
      long duration = cursor.getLong(durationColumn);
      // Duration is in milliseconds, so a track of exactly 3000 is kept.
      if (duration < 3000) continue;
      //ignore songs less than 3 second duration

      String artist, title, displayName, albumName, folder, data;
      artist = cursor.getString(artistColumn);
      title = cursor.getString(titleColumn);
      displayName = cursor.getString(nameColumn);
      albumName = cursor.getString(albumColumn);
      folder = cursor.getString(folderColumn);
      data = cursor.getString(dataColumn);
      // A null folder becomes "0" so it can still be matched and grouped. For a path like
      // /storage/Music/a.mp3 the folder becomes "Music"; a path with no parent keeps the whole
      // string.
      if (folder == null) {
        folder = "0";
      } else if (!CacheManager.isScopedStorage()) {
        File folderName = new File(folder);
        folderName = folderName.getParentFile();
        folder = folderName != null ? folderName.getName() : folder;
      }

      // album must be non-null. "All" keeps every row; any other value keeps only rows whose
      // folder name equals it exactly, case included.
      if (album.equals("All")) {
        int year = cursor.getInt(yearColumn);
        int track = cursor.getInt(trackColumn);
        int dateModified = cursor.getInt(dateModifiedColumn);
        long id = cursor.getLong(idColumn);
        long albumId = cursor.getLong(albumIdColumn);
        long size = cursor.getLong(sizeColumn);

        String artDir = context.getResources().getString(R.string.album_art_dir);
        // The album art URI is the configured directory with the album id appended, e.g. id 42
        // adds "/42".
        Uri art = ContentUris.withAppendedId(Uri.parse(artDir), albumId);
        String sizeFormatted = NetworkUtils.formatSize(size);
        Music mAudio = new Music(artist, title, displayName, albumName, folder, data, year,
                track, dateModified, id, duration, albumId, art, sizeFormatted);
        mAudioList.add(mAudio);
      } else {
        if (album.equals(folder)) {
          int year = cursor.getInt(yearColumn);
          int track = cursor.getInt(trackColumn);
          int dateModified = cursor.getInt(dateModifiedColumn);
          long id = cursor.getLong(idColumn);
          long albumId = cursor.getLong(albumIdColumn);
          long size = cursor.getLong(sizeColumn);

          String artDir = context.getResources().getString(R.string.album_art_dir);
          Uri art = ContentUris.withAppendedId(Uri.parse(artDir), albumId);
          String sizeFormatted = NetworkUtils.formatSize(size);
          Music mAudio = new Music(artist, title, displayName, albumName, folder, data, year,
                  track, dateModified, id, duration, albumId, art, sizeFormatted);
          mAudioList.add(mAudio);
        }
      }

    }
    if (!cursor.isClosed()) {
      cursor.close();
    }

    // Songs are grouped by relativePath. The first song of a path creates a FolderItem with count
    // 1 and appends it to albums; later songs are added and raise the count. Paths A, B, A give
    // [A(2), B(1)].
    HashMap<String, FolderItem> map = new HashMap<>();
    for (Music music : mAudioList) {
      String folderName = music.relativePath;
      FolderItem item;
      if (map.containsKey(folderName)) {
        item = map.get(folderName);
        int count = item.count + 1;
        item.songs.add(music);
        item.count = count;
      } else {
        item = new FolderItem(1, folderName);
        item.songs.add(music);
        albums.add(item);
      }
      map.put(folderName, item);
    }

    songs.addAll(mAudioList);
    // Only the flat list is sorted; each FolderItem keeps its songs in query order.
    Collections.sort(songs, new MusicComparator());
    int count = songs.size();
    // Null when no song passed the filters.
    String albumArt = songs.isEmpty() ? null : songs.get(0).albumArt;
    // The combined item is built even when no songs remain, with count 0, so albums always has it
    // at index 0.
    FolderItem item = new FolderItem(count, "All Songs");
    item.songs.addAll(songs);
    albums.add(0, item); // first item will be a 'All songs' item.
  }

  @Override
  public void onCleared() {
    // After clearing, any read of songs or albums through this object throws NullPointerException.
    songs = null;
    albums = null;
  }
}
