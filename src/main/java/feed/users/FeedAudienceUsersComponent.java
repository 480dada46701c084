/*
 * Injection contract that fills a FeedAudienceUsersFragment's fields. HiltFragment casts its
 * generated component to this type.
 */
package feed.users;

public interface FeedAudienceUsersComponent {
    void inject(FeedAudienceUsersFragment fragment);
}
