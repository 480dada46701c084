package viewbinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * A screen that keeps its view binding as the tag of its root view: set once the view is
 * inflated, read back while the view exists.
 */
public interface ViewBindings<T extends ViewBinding> {

    /** The binding of the current view; throws when there is no view. */
    T getBinding();

    /** The binding of the current view, or null when there is none. */
    T getViewBinding();

    View getView();

    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static <T extends ViewBinding> T setBinding(ViewBindings<T> holder, T binding) {
            binding.getRoot().setTag(binding);
            return binding;
        }

        @SuppressWarnings("unchecked")
        public static <T extends ViewBinding> T getViewBinding(ViewBindings<T> holder) {
            View view = holder.getView();
            Object tag = view != null ? view.getTag() : null;
            return tag instanceof ViewBinding ? (T) tag : null;
        }

        public static <T extends ViewBinding> T getBinding(ViewBindings<T> holder) {
            T binding = holder.getViewBinding();
            if (binding == null) {
                throw new IllegalStateException("Binding access attempted when fragment is not in created state.");
            }
            return binding;
        }
    }
}
