/*
 * Maps a string icon id to a drawable resource id by exact, case-sensitive match; unknown ids,
 * including differently cased ones, return null.
 */
package app.editor.spans;

import com.welleno.android.calderstewart.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Resolves super app icon ids to drawable resources.
 */
public final class SuperIconResolverKt {

    public static final Integer resolveSuperIcon(String iconId) {
        Intrinsics.checkNotNullParameter(iconId, "<this>");
        // Example: cup resolves to ic_super_tearound while Cup returns null, since a String switch
        // matches with equals.
        switch (iconId) {
            case "open-file":
                return R.drawable.ic_super_attach;
            case "cup":
                return R.drawable.ic_super_tearound;
            case "camera":
                return R.drawable.ic_super_camera;
            case "confetti":
                return R.drawable.ic_super_confetti;
            case "gif":
                return R.drawable.ic_super_gif;
            case "wiki":
                return R.drawable.ic_super_wiki;
            case "google":
                return R.drawable.ic_super_google;
            case "coin":
                return R.drawable.ic_super_coin;
            case "meeting":
                return R.drawable.ic_super_meeting;
            // meet and teams share the same bolt drawable.
            case "meet":
            case "teams":
                return R.drawable.ic_bolt;
            case "map-marker":
                return R.drawable.ic_super_location;
            // The boxed Integer return type is what allows null for unmatched ids.
            default:
                return null;
        }
    }
}
