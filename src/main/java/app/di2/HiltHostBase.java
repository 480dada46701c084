package app.di2;

/**
 * Aggregates the entry points of one injection component.
 */
public abstract class HiltHostBase
       implements gh.b_2,
                  dagger.hilt.android.internal.managers.a_2.a_3,
                  dagger.hilt.android.internal.managers.b_2.d_2,
                  nh.a_2 {
   // Empty
}
