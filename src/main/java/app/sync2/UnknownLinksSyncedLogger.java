/*
 * Singleton Kotlin Function1 used as startUnknownLinksSync's success callback; it ignores the
 * synced list it receives and writes only the fixed info message "Unknown Links synced" through
 * Timber.
 */
package app.sync2;

import com.welleno.android.core.data.model.entity.message.UnknownLinks;

import java.util.List;

import timber.log.Timber;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class UnknownLinksSyncedLogger extends Lambda implements Function1 {

    public static final UnknownLinksSyncedLogger INSTANCE = new UnknownLinksSyncedLogger();

    @Override
    public Object invoke(Object object) {
        // Only the raw List type is checked by this cast; its element type is not checked, and a
        // non-List argument throws ClassCastException.
        invoke((List) object);
        return Unit.INSTANCE;
    }

    public final void invoke(List<UnknownLinks> it) {
        Timber.i("Unknown Links synced");
    }

    UnknownLinksSyncedLogger() {
        super(1);
    }
}
