/*
 * A Glide key whose identity is its source text. The disk key digests the UTF-8 bytes
 * (Key.CHARSET) of source, and equals and hashCode use the same string, so matching sources share
 * cache entries.
 */
package key;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * Glide signature of a frame thumbnail: its source (drawable id, path or link) as text, so the
 * cached image of one frame is never shown for another.
 */
public final class FrameKey implements Key {
    private final String source;

    public FrameKey(String source) {
        // source must be non-null, since every method dereferences it.
        this.source = source;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(source.getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FrameKey && source.equals(((FrameKey) o).source);
    }

    @Override
    public int hashCode() {
        return source.hashCode();
    }
}
