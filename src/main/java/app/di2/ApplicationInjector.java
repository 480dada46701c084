package app.di2;

import com.welleno.android.BlinkApplication;

/**
 * Forwards injection into an Android application
 */
public interface ApplicationInjector {

    /**
     * Inject this into the supplied Application
     *
     * @param application to inject into
     */
    void inject(BlinkApplication application);

}
