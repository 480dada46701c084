/*
 * Connects a single time zone row to typed fields: two TextView labels and an AppCompatRadioButton
 * under a RelativeLayout root. inflate builds the tree and passes it to bind. bind resolves the
 * three children in order and throws with the name of the first missing id. The root is cast only
 * when the binding is built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.calderstewart.R;

public final class ItemTimezoneBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final TextView offset;

    @NonNull
    public final AppCompatRadioButton radioButton;

    @NonNull
    public final TextView timeZone;

    private ItemTimezoneBinding(@NonNull RelativeLayout rootView, @NonNull TextView offset,
            @NonNull AppCompatRadioButton radioButton, @NonNull TextView timeZone) {
        this.root = rootView;
        this.offset = offset;
        this.radioButton = radioButton;
        this.timeZone = timeZone;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemTimezoneBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the row takes layout params from parent. It is added only when
        // attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.item_timezone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTimezoneBinding bind(@NonNull View rootView) {
        // Leaving the block early reports the id of the view that was not found.
        int id;
        missingId: {
            id = R.id.offset;
            TextView offset = ViewBindings.findChildViewById(rootView, id);
            if (offset == null) {
                break missingId;
            }

            // The radio id comes from the Material library's resource class rather than the app's
            // R, so the view in the layout must carry that library id.
            id = com.google.android.material.R.id.radio;
            AppCompatRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
            if (radioButton == null) {
                break missingId;
            }

            id = R.id.time_zone;
            TextView timeZone = ViewBindings.findChildViewById(rootView, id);
            if (timeZone == null) {
                break missingId;
            }

            // The root is cast only here, after all three lookups. A root that is not a
            // RelativeLayout therefore throws ClassCastException only once every child was found.
            return new ItemTimezoneBinding((RelativeLayout) rootView, offset, radioButton, timeZone);
        }
        // id is the last one assigned before the break, which is the missing view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
