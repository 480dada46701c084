/*
 * Static setters that write the adapter and presenter into the fragment's public fields; both must
 * run before onViewCreated, whose getters throw if unset.
 */
package app.contentlanguage;

/**
 * Assigns injected dependencies to the fragment's fields.
 */
public final class ContentLanguageFragmentInjector {
    public static void injectAdapter(ContentLanguageFragment fragment, ContentLanguageAdapter adapter) {
        fragment.adapter = adapter;
    }

    public static void injectPresenter(ContentLanguageFragment fragment, ContentLanguagePresenter presenter) {
        fragment.presenter = presenter;
    }
}
