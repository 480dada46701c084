package app.di2;

/**
 * Aggregates the entry points of one injection component.
 */
public abstract class ServiceEntryHost implements gh.g_2, nh.a_2 {
   // Empty
}
