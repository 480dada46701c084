/*
 * Keeps a fragment's ViewBinding as the tag of its root view, so no separate field is needed.
 * attachBinding stores it, getBindingOrNull reads the tag back from whatever getView() returns,
 * and getBinding turns a missing binding into an exception. Every other static helper forwards to
 * one of these three, so a lookup only works after attachBinding has tagged the root that later
 * becomes the view.
 */
package app.ui.shared;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBinding;

public interface BindingHolder<T extends ViewBinding> {

    final class DefaultImpls {
        // The binding is kept as the tag of the fragment's root view.
        public static <T extends ViewBinding> T getBindingOrNull(BindingHolder<T> bindingHolder) {
            View view = bindingHolder.getView();
            // A null view or a tag that is not a ViewBinding both give null. The cast to T is
            // unchecked, so a binding of another class gets through here and fails only where the
            // caller uses it.
            Object tag = view != null ? view.getTag() : null;
            return tag instanceof ViewBinding ? (T) tag : null;
        }

        public static <T extends ViewBinding> T getBinding(BindingHolder<T> bindingHolder) {
            // Goes through the interface method, so an implementer's own getBindingOrNull is used.
            T bindingOrNull = bindingHolder.getBindingOrNull();
            if (bindingOrNull != null) {
                return bindingOrNull;
            }
            throw new IllegalStateException("Binding access attempted when fragment is not in created state.");
        }

        public static <T extends ViewBinding> T attachBinding(BindingHolder<T> bindingHolder, T $receiver) {
            Intrinsics.checkNotNullParameter($receiver, "$receiver");
            // Overwrites any earlier tag on that root and returns the same binding that was passed
            // in.
            $receiver.getRoot().setTag($receiver);
            return $receiver;
        }

        // The other names the callers use for the three above.

        public static <T extends ViewBinding> T requireBinding(BindingHolder<T> bindingHolder) {
            return getBinding(bindingHolder);
        }

        public static <T extends ViewBinding> T getBindingFromView(BindingHolder<T> bindingHolder) {
            return getBindingOrNull(bindingHolder);
        }

        public static <T extends ViewBinding> T getBindOrNull(BindingHolder<T> bindingHolder) {
            return getBindingOrNull(bindingHolder);
        }

        public static <T extends ViewBinding> T getCurrentBinding(BindingHolder<T> bindingHolder) {
            return getBindingOrNull(bindingHolder);
        }

        public static <T extends ViewBinding> T peekBinding(BindingHolder<T> bindingHolder) {
            return getBindingOrNull(bindingHolder);
        }

        /**
         * Each setter from here down returns attachBinding's result, so each one also replaces the
         * root's tag.
         */
        public static <T extends ViewBinding> T bindTag(BindingHolder<T> bindingHolder, T binding) {
            return attachBinding(bindingHolder, binding);
        }

        public static <T extends ViewBinding> T bind(BindingHolder<T> bindingHolder, T binding) {
            return attachBinding(bindingHolder, binding);
        }

        public static <T extends ViewBinding> T bindBinding(BindingHolder<T> bindingHolder, T binding) {
            return attachBinding(bindingHolder, binding);
        }

        public static <T extends ViewBinding> T bindViewBinding(BindingHolder<T> bindingHolder, T binding) {
            return attachBinding(bindingHolder, binding);
        }

        public static <T extends ViewBinding> T bindViewBindingTyped(BindingHolder<T> bindingHolder, T binding) {
            return attachBinding(bindingHolder, binding);
        }

        public static <T extends ViewBinding> T bindTypedBinding(BindingHolder<T> bindingHolder, T binding) {
            return attachBinding(bindingHolder, binding);
        }

        public static <T extends ViewBinding> T attachTypedBinding(BindingHolder<T> bindingHolder, T binding) {
            return attachBinding(bindingHolder, binding);
        }

        /**
         * No cast happens here; it only tags the root like the others.
         */
        public static <T extends ViewBinding> T castBinding(BindingHolder<T> bindingHolder, T binding) {
            return attachBinding(bindingHolder, binding);
        }

        /**
         * Takes a binding that is already built; nothing is inflated here or in
         * inflateViewBinding.
         */
        public static <T extends ViewBinding> T inflateBindingBase(BindingHolder<T> bindingHolder, T binding) {
            return attachBinding(bindingHolder, binding);
        }

        public static <T extends ViewBinding> T inflateViewBinding(BindingHolder<T> bindingHolder, T binding) {
            return attachBinding(bindingHolder, binding);
        }

        public static <T extends ViewBinding> T initBinding(BindingHolder<T> bindingHolder, T binding) {
            return attachBinding(bindingHolder, binding);
        }

        public static <T extends ViewBinding> T setBinding(BindingHolder<T> bindingHolder, T binding) {
            return attachBinding(bindingHolder, binding);
        }

        public static <T extends ViewBinding> T setupBinding(BindingHolder<T> bindingHolder, T binding) {
            return attachBinding(bindingHolder, binding);
        }

        public static <T extends ViewBinding> T storeBinding(BindingHolder<T> bindingHolder, T binding) {
            return attachBinding(bindingHolder, binding);
        }
    }

    T getBindingOrNull();

    /**
     * getBindingOrNull reads the tag from whatever view this returns at the time of the call.
     */
    View getView();

    T getBinding();
}
