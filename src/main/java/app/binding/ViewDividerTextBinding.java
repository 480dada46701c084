/*
 * Binds a divider row made of a text view and left and right divider views. Unlike the other
 * bindings here, its root is a plain View. Its inflate adds the layout straight into a required
 * parent and then binds that parent, so the children are found beneath the caller's ViewGroup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.calderstewart.R;

/**
 * view_divider_text.xml View
 * ----------
 * @id/divider_text [TextView]
 * @id/left_divider [View]
 * @id/right_divider [View]
 */
public final class ViewDividerTextBinding implements ViewBinding {

    /**
     * Holds whatever view was passed to bind. When the binding is created through inflate, this is
     * the parent ViewGroup, not a view from the layout.
     */
    @NonNull
    private final View root;

    @NonNull
    public final TextView dividerText;

    @NonNull
    public final View leftDivider;

    @NonNull
    public final View rightDivider;

    private ViewDividerTextBinding(@NonNull View root, @NonNull TextView dividerText,
            @NonNull View leftDivider, @NonNull View rightDivider) {
        this.root = root;
        this.dividerText = dividerText;
        this.leftDivider = leftDivider;
        this.rightDivider = rightDivider;
    }

    /**
     * Checks divider_text, left_divider and right_divider in that order, keeping the current id in
     * id so the exception names the first one missing. root is stored without a cast, so any View
     * type is accepted.
     */
    @NonNull
    public static ViewDividerTextBinding bind(@NonNull View root) {

        int id = R.id.divider_text;
        TextView dividerText = ViewBindings.findChildViewById(root, id);
        if (dividerText != null) {

            id = R.id.left_divider;
            View leftDivider = ViewBindings.findChildViewById(root, id);
            if (leftDivider != null) {

                id = R.id.right_divider;
                View rightDivider = ViewBindings.findChildViewById(root, id);
                if (rightDivider != null) {
                    return new ViewDividerTextBinding(
                            root, dividerText, leftDivider, rightDivider);
                }
            }
        }
        String resName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    /**
     * The two-argument LayoutInflater.inflate attaches the layout's views to viewGroup. bind is
     * then given viewGroup and finds the three children by searching beneath it.
     */
    @NonNull
    public static ViewDividerTextBinding inflate(@NonNull LayoutInflater layoutInflater,
            @NonNull ViewGroup viewGroup) {
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.view_divider_text, viewGroup);
            return bind(viewGroup);
        }
        // A null parent gets a NullPointerException whose message is just the parameter name.
        throw new NullPointerException("parent");
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
