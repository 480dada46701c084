/*
 * Republishes the view ids of the biometric protection screen's layout as int constants for
 * lookups such as findViewById. The private constructor keeps the class from being instantiated.
 */
package app.biometric;

import com.welleno.android.calderstewart.R;

/** View ids of the biometric protection screen's layout. */
public final class ViewIds {
    private ViewIds() {
    }

    /**
     * Each value is an R.id resource id used for matching views, so the order of these fields
     * carries no meaning.
     */
    public static final int appBar = R.id.app_bar;
    public static final int contentLayout = R.id.content_layout;
    public static final int titleText = R.id.title_text;
    public static final int avatarImage = R.id.avatar_image;
    public static final int subtitleText = R.id.subtitle_text;
    public static final int iconImage = R.id.icon_image;
    public static final int firstCard = R.id.first_card;
    public static final int secondCard = R.id.second_card;
    public static final int headerLayout = R.id.header_layout;
    public static final int thirdCard = R.id.third_card;
    public static final int primaryButton = R.id.primary_button;
    public static final int scrollView = R.id.scroll_view;
    public static final int secondaryButton = R.id.secondary_button;
    public static final int bodyText = R.id.body_text;
    public static final int footerText = R.id.footer_text;
}
