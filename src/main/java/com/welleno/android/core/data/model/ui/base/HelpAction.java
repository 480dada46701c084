/*
 * Maps each help topic to a page on a support site. Each nested class has a private constructor
 * and exposes one shared INSTANCE, which passes its fixed path suffix up to HelpAction. getUrl
 * then puts one fixed host in front of that suffix. Implementing NavigationAction lets these
 * objects go wherever a navigation action is accepted, and callers refer to a topic by its
 * INSTANCE object.
 */
package com.welleno.android.core.data.model.ui.base;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class HelpAction implements NavigationAction {
    /**
     * Holds only the path part, starting with a slash. getUrl adds the scheme and host, so a
     * suffix without the leading slash would run into the host name.
     */
    private final String urlSuffix;

    private HelpAction(String urlSuffix) {
        this.urlSuffix = urlSuffix;
    }

    /**
     * Callers pass null for the marker, since it only picks this overload, which forwards the
     * suffix to the private constructor.
     */
    public HelpAction(String str, DefaultConstructorMarker defaultConstructorMarker) {
        this(str);
    }

    /**
     * Every topic below follows the same pattern: a private constructor, so INSTANCE is the only
     * object of its class, and a hard-coded suffix.
     */
    public static final class GroupSyncHelp extends HelpAction {
        public static final GroupSyncHelp INSTANCE = new GroupSyncHelp();

        private GroupSyncHelp() {
            super("/support/solutions/articles/77000495292", null);
        }
    }

    public static final class GroupPrivacy extends HelpAction {
        public static final GroupPrivacy INSTANCE = new GroupPrivacy();

        private GroupPrivacy() {
            super("/support/solutions/articles/77000468690", null);
        }
    }

    public static final class RestrictedFeed extends HelpAction {
        public static final RestrictedFeed INSTANCE = new RestrictedFeed();

        private RestrictedFeed() {
            super("/support/solutions/articles/77000473688", null);
        }
    }

    /**
     * Points at the support solutions root rather than at a single article or folder.
     */
    public static final class Solutions extends HelpAction {
        public static final Solutions INSTANCE = new Solutions();

        private Solutions() {
            super("/support/solutions", null);
        }
    }

    public static final class HubHelp extends HelpAction {
        public static final HubHelp INSTANCE = new HubHelp();

        private HubHelp() {
            // Uses a folders path, not an articles path.
            super("/support/solutions/folders/77000121237", null);
        }
    }

    public static final class MissingQrCode extends HelpAction {
        public static final MissingQrCode INSTANCE = new MissingQrCode();

        private MissingQrCode() {
            super("/support/solutions/articles/77000178649", null);
        }
    }

    public static final class MandatoryReads extends HelpAction {
        public static final MandatoryReads INSTANCE = new MandatoryReads();

        private MandatoryReads() {
            super("/support/solutions/articles/77000201516", null);
        }
    }

    public static final class Faq extends HelpAction {
        public static final Faq INSTANCE = new Faq();

        private Faq() {
            // This suffix has no articles segment, only an id directly under solutions.
            super("/support/solutions/77000060627", null);
        }
    }

    public static final class Privacy extends HelpAction {
        public static final Privacy INSTANCE = new Privacy();

        private Privacy() {
            super("/support/solutions/articles/77000504549", null);
        }
    }

    public static final class ClientDeprecated extends HelpAction {
        public static final ClientDeprecated INSTANCE = new ClientDeprecated();

        private ClientDeprecated() {
            // Uses a discussions topic path instead of a solutions article.
            super("/support/discussions/topics/77000264491", null);
        }
    }

    public static final class OnDemandTranslation extends HelpAction {
        public static final OnDemandTranslation INSTANCE = new OnDemandTranslation();

        private OnDemandTranslation() {
            super("/support/solutions/articles/77000498805", null);
        }
    }

    public static final class Biometrics extends HelpAction {
        public static final Biometrics INSTANCE = new Biometrics();

        private Biometrics() {
            // Has the same trailing id as BiometricsContent but lacks the articles segment, so the
            // two URLs differ.
            super("/support/solutions/77000507298", null);
        }
    }

    public static final class BiometricsContent extends HelpAction {
        public static final BiometricsContent INSTANCE = new BiometricsContent();

        private BiometricsContent() {
            super("/support/solutions/articles/77000507298", null);
        }
    }

    public static final class BiometricsApplication extends HelpAction {
        public static final BiometricsApplication INSTANCE = new BiometricsApplication();

        private BiometricsApplication() {
            super("/support/solutions/articles/77000509120", null);
        }
    }

    public static final class CommentingDisabled extends HelpAction {
        public static final CommentingDisabled INSTANCE = new CommentingDisabled();

        private CommentingDisabled() {
            super("/support/solutions/articles/77000509123", null);
        }
    }

    public static final class ConfigureDynamicTeam extends HelpAction {
        public static final ConfigureDynamicTeam INSTANCE = new ConfigureDynamicTeam();

        private ConfigureDynamicTeam() {
            super("/support/solutions/articles/77000513236", null);
        }
    }

    public static final class BoostPost extends HelpAction {
        public static final BoostPost INSTANCE = new BoostPost();

        private BoostPost() {
            super("/support/solutions/articles/77000522404", null);
        }
    }

    public static final class BoostPostAdmin extends HelpAction {
        public static final BoostPostAdmin INSTANCE = new BoostPostAdmin();

        private BoostPostAdmin() {
            // Reuses the BoostPost suffix, so both getUrl results are equal strings. The two
            // instances are still distinct objects and compare unequal, because equals is not
            // overridden.
            super("/support/solutions/articles/77000522404", null);
        }
    }

    public static final class ReportAbuse extends HelpAction {
        public static final ReportAbuse INSTANCE = new ReportAbuse();

        private ReportAbuse() {
            super("/support/solutions/articles/77000517239", null);
        }
    }

    /**
     * Builds a new string on each call by appending the suffix to the fixed host. For Solutions,
     * for example, the result is that host followed by /support/solutions.
     */
    public final String getUrl() {
        return "https://helpdesk.example" + this.urlSuffix;
    }
}
