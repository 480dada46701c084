package icons;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import com.welleno.android.core.data.model.ui.folder.FolderItem;
import com.welleno.android.ui.widget.image.AvatarView;

import kotlin.Pair;

/**
 * Shows a hub item's icon: the item's display image (profile photo, document image, page image)
 * when it has one, with its content-type icon as the placeholder; otherwise the content-type icon.
 * The bind names the hub screens use all show the same display image.
 */
public final class FolderIconBinder {

    private FolderIconBinder() {
    }

    public static void bind(AvatarView view, FolderItem item) {
        Context context = view.getContext();
        Pair<String, Integer> image = item.displayImage(context, false);
        String imageId = image.getFirst();
        Integer iconRes = image.getSecond();
        if (imageId != null) {
            Drawable placeholder = iconRes != null ? AppCompatResources.getDrawable(context, iconRes) : null;
            view.bindAvatar(imageId, null, placeholder, null, null);
        } else if (iconRes != null) {
            view.setImageDrawable(iconRes.intValue());
        }
    }

    public static void bindIcon(AvatarView view, FolderItem item) {
        bind(view, item);
    }

    public static void bindFolderIcon(AvatarView view, FolderItem item) {
        bind(view, item);
    }

    public static void bindDefaultIcon(AvatarView view, FolderItem item) {
        bind(view, item);
    }

    public static void bindShortcutIcon(AvatarView view, FolderItem item) {
        bind(view, item);
    }

    public static void bindDocumentIcon(AvatarView view, FolderItem item) {
        bind(view, item);
    }
}
