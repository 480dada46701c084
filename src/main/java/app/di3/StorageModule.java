/*
 * Builds the storage objects: a Room database kept in the file blink-database together with its
 * chain of schema migrations, a ConfigManager bound to a Context, and a ServiceFactory built from
 * a Context and a ConfigManager. Because provideConfigStore takes the ConfigManager as a
 * parameter, a ConfigManager has to exist before a ServiceFactory can be built. Null parameters
 * are rejected up front, before any object is constructed.
 */
package app.di3;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import com.welleno.android.core.data.local.BlinkDatabase;
import com.welleno.android.core.data.local.DatabaseMigration;

import kotlin.jvm.internal.Intrinsics;

import app.network.ServiceFactory;

import app.sync.ConfigManager;

/**
 * Holds no state, and each method builds its result only from its parameters.
 */
public final class StorageModule {
    /**
     * Returns a new database object on each call. Room opens the underlying file lazily, so no
     * migration runs here; migrations run on the first query or transaction.
     */
    public final BlinkDatabase provideDatabase(Context context) {
        // A null Context fails here with an exception naming the parameter, before Room receives
        // it.
        Intrinsics.checkNotNullParameter(context, "context");

        // The string is the database file name inside the app's database directory. Changing it
        // would make Room create a new, empty database next to the old file instead of migrating
        // the existing one.
        RoomDatabase.Builder builder = Room.databaseBuilder(context, BlinkDatabase.class, "blink-database");
        // Every schema migration step, from version 1 up to 102
        Migration[] migrations = {
                DatabaseMigration.INSTANCE.getMIGRATION_1_2(),
                DatabaseMigration.INSTANCE.getMIGRATION_2_3(),
                DatabaseMigration.INSTANCE.getMIGRATION_3_4(),
                DatabaseMigration.INSTANCE.getMIGRATION_4_5(),
                DatabaseMigration.INSTANCE.getMIGRATION_5_6(),
                DatabaseMigration.INSTANCE.getMIGRATION_6_7(),
                DatabaseMigration.INSTANCE.getMIGRATION_7_8(),
                DatabaseMigration.INSTANCE.getMIGRATION_8_9(),
                DatabaseMigration.INSTANCE.getMIGRATION_9_10(),
                DatabaseMigration.INSTANCE.getMIGRATION_10_11(),
                DatabaseMigration.INSTANCE.getMIGRATION_11_12(),
                DatabaseMigration.INSTANCE.getMIGRATION_12_13(),
                DatabaseMigration.INSTANCE.getMIGRATION_13_14(),
                DatabaseMigration.INSTANCE.getMIGRATION_14_16(),
                DatabaseMigration.INSTANCE.getMIGRATION_15_16(),
                DatabaseMigration.INSTANCE.getMIGRATION_16_17(),
                DatabaseMigration.INSTANCE.getMIGRATION_17_18(),
                DatabaseMigration.INSTANCE.getMIGRATION_18_19(),
                DatabaseMigration.INSTANCE.getMIGRATION_19_20(),
                DatabaseMigration.INSTANCE.getMIGRATION_20_21(),
                DatabaseMigration.INSTANCE.getMIGRATION_21_22(),
                DatabaseMigration.INSTANCE.getMIGRATION_22_23(),
                DatabaseMigration.INSTANCE.getMIGRATION_23_24(),
                DatabaseMigration.INSTANCE.getMIGRATION_23_25(),
                DatabaseMigration.INSTANCE.getMIGRATION_24_25(),
                DatabaseMigration.INSTANCE.getMIGRATION_25_26(),
                DatabaseMigration.INSTANCE.getMIGRATION_26_27(),
                DatabaseMigration.INSTANCE.getMIGRATION_27_28(),
                DatabaseMigration.INSTANCE.getMIGRATION_28_29(),
                DatabaseMigration.INSTANCE.getMIGRATION_29_30(),
                DatabaseMigration.INSTANCE.getMIGRATION_30_31(),
                DatabaseMigration.INSTANCE.getMIGRATION_31_32(),
                DatabaseMigration.INSTANCE.getMIGRATION_32_33(),
                DatabaseMigration.INSTANCE.getMIGRATION_33_34(),
                DatabaseMigration.INSTANCE.getMIGRATION_34_35(),
                DatabaseMigration.INSTANCE.getMIGRATION_35_36(),
                DatabaseMigration.INSTANCE.getMIGRATION_36_37(),
                DatabaseMigration.INSTANCE.getMIGRATION_37_38(),
                DatabaseMigration.INSTANCE.getMIGRATION_38_39(),
                DatabaseMigration.INSTANCE.getMIGRATION_39_40(),
                DatabaseMigration.INSTANCE.getMIGRATION_40_41(),
                DatabaseMigration.INSTANCE.getMIGRATION_41_42(),
                DatabaseMigration.INSTANCE.getMIGRATION_42_43(),
                DatabaseMigration.INSTANCE.getMIGRATION_43_44(),
                DatabaseMigration.INSTANCE.getMIGRATION_44_45(),
                DatabaseMigration.INSTANCE.getMIGRATION_45_46(),
                DatabaseMigration.INSTANCE.getMIGRATION_46_47(),
                DatabaseMigration.INSTANCE.getMIGRATION_47_48(),
                DatabaseMigration.INSTANCE.getMIGRATION_48_49(),
                DatabaseMigration.INSTANCE.getMIGRATION_49_50(),
                DatabaseMigration.INSTANCE.getMIGRATION_50_51(),
                DatabaseMigration.INSTANCE.getMIGRATION_51_52(),
                DatabaseMigration.INSTANCE.getMIGRATION_52_53(),
                DatabaseMigration.INSTANCE.getMIGRATION_53_54(),
                DatabaseMigration.INSTANCE.getMIGRATION_54_55(),
                DatabaseMigration.INSTANCE.getMIGRATION_55_56(),
                DatabaseMigration.INSTANCE.getMIGRATION_56_57(),
                DatabaseMigration.INSTANCE.getMIGRATION_57_58(),
                DatabaseMigration.INSTANCE.getMIGRATION_58_59(),
                DatabaseMigration.INSTANCE.getMIGRATION_59_60(),
                DatabaseMigration.INSTANCE.getMIGRATION_60_61(),
                DatabaseMigration.INSTANCE.getMIGRATION_61_62(),
                DatabaseMigration.INSTANCE.getMIGRATION_62_63(),
                DatabaseMigration.INSTANCE.getMIGRATION_63_64(),
                DatabaseMigration.INSTANCE.getMIGRATION_64_65(),
                DatabaseMigration.INSTANCE.getMIGRATION_65_66(),
                DatabaseMigration.INSTANCE.getMIGRATION_66_67(),
                DatabaseMigration.INSTANCE.getMIGRATION_67_68(),
                DatabaseMigration.INSTANCE.getMIGRATION_68_69(),
                DatabaseMigration.INSTANCE.getMIGRATION_69_70(),
                DatabaseMigration.INSTANCE.getMIGRATION_70_71(),
                DatabaseMigration.INSTANCE.getMIGRATION_71_72(),
                DatabaseMigration.INSTANCE.getMIGRATION_72_73(),
                DatabaseMigration.INSTANCE.getMIGRATION_73_74(),
                DatabaseMigration.INSTANCE.getMIGRATION_74_75(),
                DatabaseMigration.INSTANCE.getMIGRATION_75_76(),
                DatabaseMigration.INSTANCE.getMIGRATION_76_77(),
                DatabaseMigration.INSTANCE.getMIGRATION_77_78(),
                DatabaseMigration.INSTANCE.getMIGRATION_78_79(),
                DatabaseMigration.INSTANCE.getMIGRATION_79_80(),
                DatabaseMigration.INSTANCE.getMIGRATION_80_81(),
                DatabaseMigration.INSTANCE.getMIGRATION_81_82(),
                DatabaseMigration.INSTANCE.getMIGRATION_82_83(),
                DatabaseMigration.INSTANCE.getMIGRATION_83_84(),
                DatabaseMigration.INSTANCE.getMIGRATION_84_85(),
                DatabaseMigration.INSTANCE.getMIGRATION_85_86(),
                DatabaseMigration.INSTANCE.getMIGRATION_86_87(),
                DatabaseMigration.INSTANCE.getMIGRATION_87_88(),
                DatabaseMigration.INSTANCE.getMIGRATION_88_89(),
                DatabaseMigration.MIGRATION_89_90,
                DatabaseMigration.MIGRATION_90_91,
                DatabaseMigration.MIGRATION_91_92,
                DatabaseMigration.MIGRATION_92_93,
                DatabaseMigration.MIGRATION_93_94,
                DatabaseMigration.MIGRATION_94_95,
                DatabaseMigration.MIGRATION_95_96,
                DatabaseMigration.MIGRATION_96_97,
                DatabaseMigration.MIGRATION_97_98,
                DatabaseMigration.MIGRATION_98_99,
                DatabaseMigration.MIGRATION_99_100,
                DatabaseMigration.MIGRATION_100_101,
                DatabaseMigration.MIGRATION_101_102
        };
        // Room keys the migrations by start and end version and chains them to bring a stored
        // database up to the version declared on BlinkDatabase, so their order in the array does
        // not matter. Some steps skip a version: a database at 14 goes straight to 16 through
        // 14_16, while one at 15 uses 15_16. From 23 both 23_24 and 23_25 exist, and Room picks
        // the route. If no route reaches the declared version, Room throws when the database is
        // opened, because this builder sets no destructive fallback. A new schema version needs
        // its step appended, such as 102_103. The builder is raw, so build() yields a plain
        // RoomDatabase and needs this cast.
        return (BlinkDatabase) builder.addMigrations(migrations).build();
    }

     /**
      * Each call makes a new ConfigManager, so callers share one only if they reuse the same
      * instance.
      */
     public final ConfigManager provideConfigManager(Context context) {
         Intrinsics.checkNotNullParameter(context, "context");
         return new ConfigManager(context);
     }

    /**
     * Both arguments are checked for null before the ServiceFactory is built. The ConfigManager
     * may come from provideConfigManager.
     */
    public final ServiceFactory provideConfigStore(Context context, ConfigManager configManager) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(configManager, "configManager");
        return new ServiceFactory(context, configManager);
    }
}
