/*
 * Describes what a full-screen notice shows: its visual, a localized title and description, an
 * optional help label and action, and three color resources. The shared factory picks the concrete
 * notice from a notice type. Each shown notice returns one of two Presentation kinds: a tinted and
 * shaped icon, or a plain illustration drawable. Callers resolve the text through a Context at
 * display time, so the strings follow that context's resources.
 */
package notice;

import android.content.Context;

import com.welleno.android.core.data.model.ui.FullScreenNoticeAction;
import com.welleno.android.core.data.model.ui.base.HelpAction;

import kotlin.jvm.internal.DefaultConstructorMarker;

public interface NoticeContent {
    /**
     * Interface fields are implicitly static and final, so this is the one shared factory.
     */
    NoticeFactory factory = NoticeFactory.instance;

    /**
     * The shown notices return either an IconStyle or an IllustrationStyle here.
     */
    Presentation getIcon();

    String getTitle(Context context);

    String getDescription(Context context);

    HelpAction getHelpAction();

    /**
     * Boxed so that null can mean there is no help label.
     */
    Integer getHelpLabelRes();

    int getSecondaryTextColor();

    int getTextColor();

    int getAccentColor();

    final class NoticeFactory {
        static final NoticeFactory instance = new NoticeFactory();

        /**
         * Each call builds a new notice object; nothing is cached.
         */
        public final NoticeContent create(FullScreenNoticeAction.NoticeType noticeType) {
            // Missing or other notice types fall back to the outage notice.
            if (noticeType == null) {
                return new OutageNotice();
            }
            // The null check above is needed because a switch on a null enum throws a
            // NullPointerException. Planned maps to maintenance, ClientDeprecated to the
            // deprecated client notice, and every other value to outage.
            switch (noticeType) {
                case Planned:
                    return new MaintenanceNotice();
                case ClientDeprecated:
                    return new DeprecatedClientNotice();
                default:
                    return new OutageNotice();
            }
        }

        private NoticeFactory() {
        }
    }

    /**
     * The no-argument constructor is private, so the nested subclasses reach it through the marker
     * constructor by passing null.
     */
    abstract class Presentation {
        private Presentation() {
        }

        public Presentation(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public static final class IconStyle extends Presentation {

            public final int getIconColor() {
                return iconColor;
            }

            public final int getIconRes() {
                return iconRes;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof IconStyle)) {
                    return false;
                }
                IconStyle iconStyle = (IconStyle) other;
                if (this.iconColor != iconStyle.iconColor) {
                    return false;
                }
                if (this.iconRes != iconStyle.iconRes) {
                    return false;
                }
                return this.iconShape == iconStyle.iconShape;
            }

            public int hashCode() {
                // For example, color 1, icon 2 and shape 3 give ((1*31)+2)*31+3 = 1026.
                return (((this.iconColor * 31) + this.iconRes) * 31) + this.iconShape;
            }

            public String toString() {
                return "Icon(iconColor=" + this.iconColor + ", iconRes=" + this.iconRes + ", iconShape=" + this.iconShape + ")";
            }

            public IconStyle(int iconColor, int iconRes, int iconShape) {
                super(null);
                this.iconColor = iconColor;
                this.iconRes = iconRes;
                this.iconShape = iconShape;
            }

            private final int iconColor;
            private final int iconRes;
            private final int iconShape;
        }


        public static final class IllustrationStyle extends Presentation {

            public final int getIllustrationRes() {
                return illustrationRes;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof IllustrationStyle)) {
                    return false;
                }
                // Two illustrations are equal when they point at the same drawable id, and
                // hashCode is that id itself.
                return this.illustrationRes == ((IllustrationStyle) other).illustrationRes;
            }

            public int hashCode() {
                return this.illustrationRes;
            }

            public String toString() {
                return "Illustration(illustrationRes=" + this.illustrationRes + ")";
            }

            public IllustrationStyle(int illustrationRes) {
                super(null);
                this.illustrationRes = illustrationRes;
            }

            private final int illustrationRes;
        }
    }
}
