/*
 * A mutable row model with only public fields. setSource, init and setRemote write just image,
 * type and status; the other spellings change only when assigned directly, so a value set through
 * a method is read back only through those three fields.
 */
package app.frame.model;

/**
 * One row of a frame list: its type ("MENU", "AD", "BUTTON_TYPE"), its value (a drawable id, a
 * path or URL, or a native ad) and its download status ("New", "Download" or null).
 * The callers spell each of the three under several names; every spelling is declared below, the
 * first of each group being the one the methods and FrameViewHolder use.
 */
public class FrameItem {
    /** Row type. */
    public String type, kind, group, frameLink;
    /** Row value. */
    public Object image, value, content, source, path, url, resource, item, data, nativeAd;
    /** Download status. */
    public String status, state, downloadStatus, downloadState, action, imageUrl, thumbnail, label, tag, link, frameId;

    public final void setSource(Object source) {
        this.image = source;
    }

    /** Makes this a menu row. */
    public final void init() {
        this.type = "MENU";
    }

    /**
     * initialize and prepare only call init, just as markRemote and download only call setRemote.
     */
    public final void initialize() {
        init();
    }

    public final void prepare() {
        init();
    }

    /** Marks the value as remote, still to be downloaded. */
    public final void setRemote() {
        this.status = "Download";
    }

    public final void markRemote() {
        setRemote();
    }

    /**
     * This only sets the status to "Download"; no transfer is started here.
     */
    public final void download() {
        setRemote();
    }
}
