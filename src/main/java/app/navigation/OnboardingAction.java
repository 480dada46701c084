/*
 * Base of the onboarding navigation actions. Its six nested subclasses carry a link title and
 * message, a text, a pair of strings, a message, a survey id, or nothing (CloseAction, which has
 * one shared instance). None overrides equals, so instances compare by identity. Each subclass
 * calls super(null), which reaches the private constructor through the marker constructor.
 */
package app.navigation;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.welleno.android.core.data.model.ui.base.NavigationAction;

public abstract class OnboardingAction implements NavigationAction {


    public static final class ShowLinkAction extends OnboardingAction {
        private final String message;
        private final String title;


        /**
         * No argument is checked, so title and message may be null.
         */
        public ShowLinkAction(String title, String message) {
            super(null);
            this.title = title;
            this.message = message;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getMessage() {
            return this.message;
        }
    }


    public static final class ShowTextAction extends OnboardingAction {
        private final String text;


        public ShowTextAction(String text) {
            super(null);
            this.text = text;
        }

        public final String getText() {
            return this.text;
        }
    }


    public static final class ShowPairAction extends OnboardingAction {
        private final String primary;
        private final String secondary;


        public ShowPairAction(String primary, String secondary) {
            super(null);
            this.primary = primary;
            this.secondary = secondary;
        }

        public final String getPrimary() {
            return this.primary;
        }

        public final String getSecondary() {
            return this.secondary;
        }
    }


    public static final class CloseAction extends OnboardingAction {
        public static final CloseAction instance = new CloseAction();

        private CloseAction() {
            super(null);
        }
    }


    public static final class ShowMessageAction extends OnboardingAction {
        private final String message;


        public ShowMessageAction(String message) {
            super(null);
            this.message = message;
        }

        public final String getMessage() {
            return this.message;
        }
    }


    public static final class SurveyAction extends OnboardingAction {
        private final String surveyId;


        public SurveyAction(String surveyId) {
            super(null);
            // Only SurveyAction validates its argument, and it does so before assigning, so a null
            // id throws before the field is set.
            Intrinsics.checkNotNullParameter(surveyId, "surveyId");
            this.surveyId = surveyId;
        }

        public final String getSurveyId() {
            return this.surveyId;
        }
    }

    private OnboardingAction() {
    }

    /**
     * The argument is ignored; subclasses pass null to reach the private constructor.
     */
    public OnboardingAction(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
