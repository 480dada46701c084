/*
 * Binds the bottom sheet layout so callers reach its views through typed final fields instead of
 * repeated lookups. Either inflate builds the view tree and passes it to bind, or a caller hands
 * an existing tree straight to bind. bind resolves each required child in a fixed order. It either
 * returns an instance with every field set or throws, so a returned object never holds a null
 * field. The root RelativeLayout is reachable both through getRoot and through container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.widget.image.AvatarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetBinding implements ViewBinding {

    /**
     * Private and read through getRoot, which narrows the ViewBinding return type to
     * RelativeLayout.
     */
    private final RelativeLayout rootView;

    public final ImageView bottomSheetClose;

    public final AvatarView icon;

    /**
     * The same object as rootView. bind takes it by casting the root, not by a child lookup.
     */
    public final RelativeLayout container;

    public final LinearLayout optionsContainer;

    public final TextView subtitle;

    public final TextView title;

    public final RelativeLayout headerContainer;

    public final View separator;

    private BottomSheetBinding(
        RelativeLayout rootView,
        ImageView bottomSheetClose,
        AvatarView icon,
        RelativeLayout container,
        LinearLayout optionsContainer,
        TextView subtitle,
        TextView title,
        RelativeLayout headerContainer,
        View separator
    ) {
        this.rootView = rootView;
        this.bottomSheetClose = bottomSheetClose;
        this.icon = icon;
        this.container = container;
        this.optionsContainer = optionsContainer;
        this.subtitle = subtitle;
        this.title = title;
        this.headerContainer = headerContainer;
        this.separator = separator;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static BottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false means a non-null parent only supplies layout
        // parameters. Attaching happens in the separate step below, so the returned root is always
        // the inflated layout rather than the parent.
        View root = inflater.inflate(R.layout.bottom_sheet, parent, false);
        // Passing true with a null parent fails here with a NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BottomSheetBinding bind(View rootView) {
        // Holds the ID of the latest lookup. When a nested check fails, this is the ID of the
        // first view that was not found, and the message below reports it.
        int __viewId;
        __viewId = R.ViewIds.bottom_sheet_close;
        ImageView bottomSheetClose = (ImageView) ViewBindings.findChildViewById(rootView, __viewId);
        if (bottomSheetClose != null) {
            __viewId = R.ViewIds.bottom_sheet_icon;
            AvatarView icon = (AvatarView) ViewBindings.findChildViewById(rootView, __viewId);
            if (icon != null) {
                // The container is the root itself. Child lookups search below the root, so the
                // root is taken by cast instead. A root that is not a RelativeLayout throws
                // ClassCastException here.
                final RelativeLayout container = (RelativeLayout) rootView;
                __viewId = R.ViewIds.bottom_sheet_options_container;
                LinearLayout optionsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, __viewId);
                if (optionsContainer != null) {
                    __viewId = R.ViewIds.bottom_sheet_subtitle;
                    TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, __viewId);
                    if (subtitle != null) {
                        __viewId = R.ViewIds.bottom_sheet_title;
                        TextView title = (TextView) ViewBindings.findChildViewById(rootView, __viewId);
                        if (title != null) {
                            __viewId = R.ViewIds.header_container;
                            RelativeLayout headerContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, __viewId);
                            if (headerContainer != null) {
                                __viewId = R.ViewIds.separator;
                                // The separator needs no cast, because any View type satisfies the
                                // field.
                                View separator = ViewBindings.findChildViewById(rootView, __viewId);
                                if (separator != null) {
                                    return new BottomSheetBinding(
                                        (RelativeLayout) rootView,
                                        bottomSheetClose,
                                        icon,
                                        container,
                                        optionsContainer,
                                        subtitle,
                                        title,
                                        headerContainer,
                                        separator
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null. getResourceName turns that numeric ID into
        // its resource name so the message names the view, for example the separator when it is
        // the only one absent.
        String missingId = rootView.getResources().getResourceName(__viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
