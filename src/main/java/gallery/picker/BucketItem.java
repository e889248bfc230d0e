/*
 * One image folder: its display name, cover image URI and bucket id.
 */
package gallery.picker;

import android.net.Uri;

public final class BucketItem {
    public String bucketName;
    public Uri coverUri;
    public String bucketId;
}
