package app.transcode;

import app.codec.TranscodeOptions;

import app.media.Media2;

/*
 * Converts a resource into another form.
 */
public interface Transcoder {
  /*
   * Returns the result of transcoding {@code media} with these {@code options}.
   */
  Media2 transcode(Media2 media, TranscodeOptions options);
}
