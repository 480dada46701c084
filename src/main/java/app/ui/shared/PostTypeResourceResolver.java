/*
 * Maps a post type identifier to a drawable resource id through PostTypeDrawableMapper, and falls
 * back to a caller-given id when the mapper has no entry.
 */
package app.ui.shared;

import android.content.Context;

import com.welleno.android.core.data.model.ui.feed.PostTypeDrawableMapper;

import app.ui.support.Drawables;

import kotlin.jvm.internal.Intrinsics;

public interface PostTypeResourceResolver {

    final class DefaultImpls {
        public static int getResourceIdWithFallback(PostTypeResourceResolver postTypeResourceResolver, Context context, String str, int i) {
            Intrinsics.checkNotNullParameter(context, "context");
            Integer resourceId = PostTypeDrawableMapper.INSTANCE.getResourceId(str);
            // For example, an identifier the mapper does not know returns i unchanged.
            return resourceId != null ? resourceId.intValue() : i;
        }

        // Bit 2 of the mask leaves out the identifier, bit 4 the fallback resource.
        public static int getResourceIdWithFallback$default(PostTypeResourceResolver postTypeResourceResolver, Context context, String str, int i, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getResourceIdWithFallback");
            }
            // With mask 6, the call is getResourceIdWithFallback(context, null,
            // Drawables.fallback).
            return postTypeResourceResolver.getResourceIdWithFallback(context, (mask & 2) != 0 ? null : str, (mask & 4) != 0 ? Drawables.fallback : i);
        }
    }

    int getResourceIdWithFallback(Context context, String str, int i);
}
