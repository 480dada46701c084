/*
 * Provides one constant per search result section, each pointing at that section's title string.
 */
package resources;

import com.welleno.android.calderstewart.R;

/** Titles of the search result sections. */
public final class SearchTitles {
    /**
     * The private constructor means this class only holds constants.
     */
    private SearchTitles() {
    }

    /**
     * ALL has its own title string, separate from the section titles below.
     */
    public static final int ALL = R.string.search_title_all;
    public static final int APPS = R.string.search_title_apps;
    public static final int CONNECTED_SERVICES = R.string.search_title_connected_services;
    public static final int CONVERSATIONS = R.string.search_title_conversations;
    public static final int DOCUMENTS = R.string.search_title_documents;
    public static final int EMAILS = R.string.search_title_emails;
    public static final int FEED_EVENTS = R.string.search_title_feed_events;
    public static final int FOLDERS = R.string.search_title_folders;
    public static final int MEDIA = R.string.search_title_media;
    public static final int MESSAGES = R.string.search_title_messages;
    public static final int USERS = R.string.search_title_users;
}
