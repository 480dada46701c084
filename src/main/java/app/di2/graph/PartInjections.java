package app.di2.graph;

/**
 * Every part's wiring in one type, which each of the object graph's components implements: an
 * injector interface of any part is then met by the part's default method, whatever component the
 * screen's base asks.
 */
public interface PartInjections extends
        ChatsInjections,
        FeedInjections,
        HubInjections,
        LoginInjections,
        PeopleInjections,
        SettingsInjections,
        ShellInjections,
        TeamsInjections,
        WidgetInjections {
}
