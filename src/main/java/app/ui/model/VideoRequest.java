/*
 * Immutable description of one video to show: an id, the MediaItem, the display width and height,
 * an optional thumbnail size, and whether fullscreen is allowed. equals, hashCode and toString all
 * cover the same seven fields in one fixed order, so two requests built from equal values are
 * equal and hash alike.
 */
package app.ui.model;

import com.google.android.exoplayer2.MediaItem;

import java.util.Objects;

public final class VideoRequest {
    private final boolean allowFullscreen;
    private final String id;
    private final MediaItem mediaItem;
    private final int height;
    /**
     * The thumbnail sizes may be null; equals compares them with Objects.equals, and hashCode
     * counts a null as 0.
     */
    private final Integer thumbnailHeight;
    private final Integer thumbnailWidth;
    private final int width;

    public VideoRequest(String id, MediaItem mediaItem, Integer thumbnailWidth, Integer thumbnailHeight, int width, int height, boolean allowFullscreen) {
        this.id = id;
        this.mediaItem = mediaItem;
        this.thumbnailWidth = thumbnailWidth;
        this.thumbnailHeight = thumbnailHeight;
        this.width = width;
        this.height = height;
        this.allowFullscreen = allowFullscreen;
    }

    public final boolean getAllowFullscreen() {
        return this.allowFullscreen;
    }

    public final int getHeight() {
        return this.height;
    }

    public final String getId() {
        return this.id;
    }

    public final MediaItem getMediaItem() {
        return this.mediaItem;
    }

    public final Integer getThumbnailHeight() {
        return this.thumbnailHeight;
    }

    public final Integer getThumbnailWidth() {
        return this.thumbnailWidth;
    }

    public final int getWidth() {
        return this.width;
    }

    /** Where playback of the request starts, in milliseconds: a requested video plays from its start. */
    public final long getPosition() {
        return 0L;
    }

    /**
     * The same instance is equal at once. Otherwise the other object must be a VideoRequest whose
     * seven fields all match, with the object fields compared by Objects.equals and the int and
     * boolean fields by ==.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof VideoRequest) {
                VideoRequest videoRequest = (VideoRequest) obj;
                if (Objects.equals(this.id, videoRequest.id) && Objects.equals(this.mediaItem, videoRequest.mediaItem) && Objects.equals(this.thumbnailWidth, videoRequest.thumbnailWidth) && Objects.equals(this.thumbnailHeight, videoRequest.thumbnailHeight)) {
                    if (this.width == videoRequest.width) {

                        if (this.height == videoRequest.height) {
                            if (this.allowFullscreen == videoRequest.allowFullscreen) {
                                return true;
                            }
                            return false;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Expands r = 31 * r + field over id, mediaItem, thumbnailWidth, thumbnailHeight, width,
        // height and allowFullscreen (counted as 1 or 0), with int overflow wrapping. id and
        // mediaItem are dereferenced directly, so either one being null makes this throw, even
        // though equals accepts nulls.
        int result = (31 * ((31 * this.id.hashCode()) + this.mediaItem.hashCode()));
        Integer thumbnailWidth = this.thumbnailWidth;
        int result2 = (31 * (result + (thumbnailWidth != null ? thumbnailWidth.hashCode() : 0)));
        Integer thumbnailHeight = this.thumbnailHeight;
        int result4 = 0;

        result2 = ((result2 + (thumbnailHeight != null ? thumbnailHeight.hashCode() : 0)) * 31) + this.width;

        result2 = (31 * ((31 * result2) + this.height));
        boolean allowFullscreen = this.allowFullscreen;
        if (allowFullscreen) {
            result4 = 1;
        }
        return result2 + result4;
    }

    public String toString() {
        String id = this.id;
        MediaItem mediaItem = this.mediaItem;
        Integer thumbnailWidth = this.thumbnailWidth;
        Integer thumbnailHeight = this.thumbnailHeight;
        int width = this.width;
        int height = this.height;
        // Lists every field by name, for example VideoRequest(id=a, mediaItem=...,
        // thumbnailWidth=null, ...), with null thumbnail sizes printed as null.
        return "VideoRequest(id=" + id + ", mediaItem=" + mediaItem + ", thumbnailWidth=" + thumbnailWidth + ", thumbnailHeight=" + thumbnailHeight + ", width=" + width + ", height=" + height + ", allowFullscreen=" + this.allowFullscreen + ")";
    }
}
