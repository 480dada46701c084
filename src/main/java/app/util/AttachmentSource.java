/*
 * Describes an item that has a title, a subtitle and an enabled flag.
 */
package app.util;

public interface AttachmentSource {
    String getSubtitle();
    String getTitle();
    boolean isEnabled();
}
