package feed.search;

/** A tap on a post card in search results: opens the post. */
public final class SearchCardClickEvent {
    private final String eventId;

    public SearchCardClickEvent(String eventId) {
        this.eventId = eventId;
    }

    public String getEventId() {
        return eventId;
    }
}
