package app.ui.shared;

import android.view.View;

import app.collections.Intrinsics;

import app.binding.ViewBinding;

public interface BindingHolder<T extends ViewBinding> {

    final class DefaultImpls {
        // The binding is kept as the tag of the fragment's root view.
        public static <T extends ViewBinding> T getBindingOrNull(BindingHolder<T> bindingHolder) {
            View view = bindingHolder.getView();
            Object tag = view != null ? view.getTag() : null;
            // No view, no tag, or a tag that is not a binding all give null rather than a cast
            // failure.
            return tag instanceof ViewBinding ? (T) tag : null;
        }

        public static <T extends ViewBinding> T getBinding(BindingHolder<T> bindingHolder) {
            T bindingOrNull = bindingHolder.getBindingOrNull();
            if (bindingOrNull != null) {
                return bindingOrNull;
            }
            // Thrown before the view exists, or when its root tag was never set through
            // attachBinding.
            throw new IllegalStateException("Binding access attempted when fragment is not in created state.");
        }

        public static <T extends ViewBinding> T attachBinding(BindingHolder<T> bindingHolder, T $receiver) {
            Intrinsics.checkNotNullParameter($receiver, "$receiver");
            // getBinding only finds this binding if this root is the view returned by getView.
            $receiver.getRoot().setTag($receiver);
            return $receiver;
        }
    }

    T getBindingOrNull();

    View getView();

    T getBinding();
}
