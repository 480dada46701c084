package app.di2;

/**
 * Aggregates the entry points of one injection component.
 */
public abstract class ActivityEntryHost
       implements gh.f_2,
                  kh.d_2.b_2,
                  nh.a_2 {
   // Empty
}
