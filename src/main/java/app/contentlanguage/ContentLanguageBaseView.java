package app.contentlanguage;

/**
 * The view the content language presenter drives: the list screen (ContentLanguageView) is one.
 */
public interface ContentLanguageBaseView extends ContentLanguageListView {
}
