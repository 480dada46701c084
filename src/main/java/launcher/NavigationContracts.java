package launcher;

/**
 * Supplies the launch contract of the app's home activity, where a finished login or a restart
 * lands. The app's own is com.welleno.android.ui.base.MainNavigator.
 */
public interface NavigationContracts {
    HomeIntentContract getActivityTarget();

    default HomeIntentContract getHomeContract() {
        return getActivityTarget();
    }

    default HomeIntentContract home() {
        return getActivityTarget();
    }

    default HomeIntentContract homeContract() {
        return getActivityTarget();
    }
}
