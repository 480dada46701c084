package com.welleno.android

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.work.Configuration
import app.di2.ActivityThemeCallbacks
import app.di2.ActivityTracker
import app.di2.ForegroundTracker
import app.di2.HiltApplicationBase
import app.di2.SessionTimeoutTracker
import app.network.ServiceFactory
import app.sync.EventBus
import app.sync.SyncManager
import app.util.BuildConfigApplication
import app.util.ForegroundApplication
import com.welleno.android.calderstewart.R
import com.welleno.android.core.extension.UserInteractionApplication
import imageloader.ImageLoaderProvider

/**
 * The application: its fields are filled by the object graph before onCreate goes on
 * (HiltApplicationBase), then it registers the app-wide activity callbacks: the manifest theme,
 * foreground refresh and reauthentication, the kiosk idle timeout and the foreground flag.
 */
class BlinkApplication : HiltApplicationBase(), BuildConfigApplication, UserInteractionApplication,
    ForegroundApplication, Configuration.Provider {

    lateinit var serviceFactory: ServiceFactory

    lateinit var imageLoaderProvider: ImageLoaderProvider

    lateinit var syncManager: SyncManager

    lateinit var eventBus: EventBus

    private val sessionTimeoutTracker = SessionTimeoutTracker()

    @Volatile
    private var foreground = false

    override fun onCreate() {
        super.onCreate()
        // The night mode chosen in the settings (by default the system's).
        AppCompatDelegate.setDefaultNightMode(syncManager.nightMode)
        registerActivityLifecycleCallbacks(ActivityThemeCallbacks())
        registerActivityLifecycleCallbacks(ActivityTracker().also { it.setDataManager(syncManager) })
        sessionTimeoutTracker.setDependencies(syncManager, eventBus)
        registerActivityLifecycleCallbacks(sessionTimeoutTracker)
        registerActivityLifecycleCallbacks(ForegroundTracker { isForeground ->
            foreground = isForeground
        })
    }

    override fun isOn(): Boolean = foreground

    /** WorkManager starts on first use with the default configuration. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun dismiss() {
        sessionTimeoutTracker.updateLastInteraction()
    }

    override val appName: String
        get() = getString(R.string.app_name)

    override fun appName(): String = appName

    override val name: String
        get() = getString(R.string.app_header_name)

    override val applicationName: String
        get() = appName

    override val brandName: String
        get() = getString(R.string.brand_name)

    override val versionName: String
        get() = packageManager.getPackageInfo(packageName, 0).versionName ?: ""

    override val isDebug: Boolean
        get() = resources.getBoolean(R.bool.build_debug)

    override fun isImportMethodChoiceEnabled(): Boolean = resources.getBoolean(R.bool.build_import_method_choice)

    override fun shouldHideBackNavigation(): Boolean = resources.getBoolean(R.bool.build_hide_back_navigation)

    override fun tlsHost(): String = syncManager.getConfigManager().getHost()

    companion object {
        /** True for the application context itself, which can't give an activity's theme. */
        fun isApplicationContext(context: Context): Boolean = context is Application
    }
}
