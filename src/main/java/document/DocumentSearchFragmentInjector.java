/*
 * Assigns the view model into the fragment's package-private field during injection.
 */
package document;

public final class DocumentSearchFragmentInjector {

    public static void injectViewModel(DocumentSearchFragment fragment, DocumentSearchViewModel viewModel) {
        fragment.viewModel = viewModel;
    }
}
