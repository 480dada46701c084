/*
 * Full-screen notice content for planned maintenance, which the notice factory builds for the
 * Planned type. The title is a plain string resource, while the description is formatted with the
 * application name read through the context. No help label or help action is ever assigned, so
 * both getters return null and callers receive a notice without help.
 */
package notice;

import android.content.Context;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.HelpAction;

import app.util.ApplicationContextKt;
import kotlin.jvm.internal.Intrinsics;

public final class MaintenanceNotice implements NoticeContent {
    private final int titleRes = R.string.maintenance_title;
    private final int descriptionRes = R.string.maintenance_message;
    /**
     * A single drawable rather than a tinted icon, so it is shown through the illustration style.
     */
    private final Presentation.IllustrationStyle illustration;
    private final int accentColor;
    private final int textColor;
    private final int secondaryTextColor;
    /**
     * Never assigned, so it stays null.
     */
    private Integer helpLabelRes;
    private HelpAction helpAction;

    public MaintenanceNotice() {
        this.illustration = new Presentation.IllustrationStyle(R.drawable.ic_maintenance_new);
        this.accentColor = R.color.white;
        this.textColor = R.color.text;
        this.secondaryTextColor = R.color.text_secondary;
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
        // No format arguments here, unlike the description and unlike the titles of the other
        // notices.
        String string = context.getString(getTitleRes());
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(titleRes)");
        return string;
    }

    @Override // notice.NoticeContent
    public String getDescription(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Reads the application name through the context's application and passes it as the format
        // argument.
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
        // Returns null for this notice, since the field is never set.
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
