/*
 * Full-screen notice content shown when this client version is no longer supported. Its title and
 * description are string resources formatted with the application name taken from the context. Of
 * the notices shown, it is the only one that supplies a help label and a help action. The colors
 * and the icon are fixed in the constructor and never change.
 */
package notice;

import android.content.Context;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.HelpAction;

import app.util.ApplicationContextKt;
import kotlin.jvm.internal.Intrinsics;

public final class DeprecatedClientNotice implements NoticeContent {
    private final int titleRes = R.string.deprecated_client_title;
    private final int descriptionRes = R.string.fully_deprecated_client_message;
    private final Presentation.IconStyle illustration;
    private final int accentColor;
    private final int textColor;
    private final int secondaryTextColor;
    private final int helpLabelRes;
    private final HelpAction helpAction;

    public DeprecatedClientNotice() {
        // Uses the critical color, the info icon and a large-radius shape overlay for the icon.
        this.illustration = new Presentation.IconStyle(R.color.critical, R.drawable.ic_info, R.style.ShapeAppearanceOverlay_LargeRadius);
        this.accentColor = R.color.white;
        this.textColor = R.color.text;
        this.secondaryTextColor = R.color.text_secondary;
        this.helpLabelRes = R.string.find_out_more;
        // Paired with helpLabelRes, so a caller that shows the label also has an action to run.
        this.helpAction = HelpAction.ClientDeprecated.INSTANCE;
    }

    public int getTitleRes() {
        return this.titleRes;
    }

    public int getDescriptionRes() {
        return this.descriptionRes;
    }

    @Override // notice.NoticeContent
    public String getTitle(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The title and the description both pass the app name as a format argument for their
        // resource strings.
        String string = context.getString(getTitleRes(), ApplicationContextKt.asBuildConfigApplication(context).getAppName());
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(titleR\u2026figApplication().appName)");
        return string;
    }

    @Override // notice.NoticeContent
    public String getDescription(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String string = context.getString(getDescriptionRes(), ApplicationContextKt.asBuildConfigApplication(context).getAppName());
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(descri\u2026figApplication().appName)");
        return string;
    }

    @Override // notice.NoticeContent
    public Presentation.IconStyle getIcon() {
        return this.illustration;
    }

    @Override // notice.NoticeContent
    public HelpAction getHelpAction() {
        return this.helpAction;
    }

    @Override // notice.NoticeContent
    public Integer getHelpLabelRes() {
        // Boxed from a fixed int, so unlike the other notices this never returns null.
        return Integer.valueOf(this.helpLabelRes);
    }

    @Override // notice.NoticeContent
    public int getSecondaryTextColor() {
        return this.secondaryTextColor;
    }

    @Override // notice.NoticeContent
    public int getTextColor() {
        return this.textColor;
    }

    @Override // notice.NoticeContent
    public int getAccentColor() {
        return this.accentColor;
    }
}
