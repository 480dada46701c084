/*
 * Connects a layout whose only view is its root, an EditText of the core.ui class. bind does no
 * child lookups: it casts the root and stores it as both the private root and the public text
 * field, so both refer to one object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.EditText;

public final class ItemSurveyTextBinding implements ViewBinding {
    @NonNull
    private final EditText root;

    @NonNull
    public final EditText text;

    private ItemSurveyTextBinding(@NonNull EditText rootView, @NonNull EditText text) {
        this.root = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public EditText getRoot() {
        return root;
    }

    @NonNull
    public static ItemSurveyTextBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so layout params come from parent. It is added only if
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.item_survey_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSurveyTextBinding bind(@NonNull View rootView) {
        // The explicit check gives a NullPointerException naming rootView. A non-null root of
        // another class instead throws ClassCastException on the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        EditText text = (EditText) rootView;

        return new ItemSurveyTextBinding((EditText) rootView, text);
    }
}
