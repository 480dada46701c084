/*
 * Full-screen notice content for a service outage; the notice factory also returns it for a null
 * or unmatched notice type. The title and the description are both formatted with the application
 * name from the context. It uses a dark blue accent with white text, and it has no help label or
 * action, so those getters return null.
 */
package notice;

import android.content.Context;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.HelpAction;

import app.util.ApplicationContextKt;
import kotlin.jvm.internal.Intrinsics;

public final class OutageNotice implements NoticeContent {
    private final int titleRes = R.string.outage_title;
    private final int descriptionRes = R.string.outage_message;
    private final Presentation.IllustrationStyle illustration;
    private final int accentColor;
    private final int textColor;
    private final int secondaryTextColor;
    private Integer helpLabelRes;
    private HelpAction helpAction;

    public OutageNotice() {
        // A single illustration drawable, with no tint or shape.
        this.illustration = new Presentation.IllustrationStyle(R.drawable.ic_neon);
        this.accentColor = R.color.blue_dark;
        this.textColor = R.color.white;
        // Both text colors are white, shown against the dark accent.
        this.secondaryTextColor = R.color.white;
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
        // The title and the description each take the app name as their only format argument.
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
    public Presentation.IllustrationStyle getIcon() {
        return this.illustration;
    }

    @Override // notice.NoticeContent
    public HelpAction getHelpAction() {
        // Never assigned, so this returns null.
        return this.helpAction;
    }

    @Override // notice.NoticeContent
    public Integer getHelpLabelRes() {
        return this.helpLabelRes;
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
