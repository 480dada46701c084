/*
 * Stands in for the device's package manager installing the app (through a Robolectric shadow of the package parser,
 * active in every run by src/test/resources/robolectric.properties): an app whose manifest names no process runs in
 * the process named after its package, which the package manager writes into the app's ApplicationInfo.processName at
 * install. Robolectric's host writes it only below API 28, so the app's process did not know itself as the app's own,
 * and WorkManager (which runs work in the app's own process only) ran no work. This one writes it as the device does.
 */
package stubdevice;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.pm.PackageParser;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowPackageParser;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(value = PackageParser.class, isInAndroidSdk = false)
public class DevicePackages extends ShadowPackageParser {
    @RealObject
    private PackageParser parser;

    @Implementation
    protected PackageParser.Package parsePackage(File file, int flags) throws PackageParser.PackageParserException {
        PackageParser.Package app = reflector(Parser.class, parser).parsePackage(file, flags);
        if (app.applicationInfo.processName == null) {
            app.applicationInfo.processName = app.packageName;
        }
        return app;
    }

    @ForType(PackageParser.class)
    interface Parser {
        @Direct
        PackageParser.Package parsePackage(File file, int flags) throws PackageParser.PackageParserException;
    }
}
