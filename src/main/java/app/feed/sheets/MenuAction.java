/*
 * Defines the kinds of action a bottom sheet menu item can carry, as subclasses of one abstract
 * base with no state of its own. Most kinds are stateless and exposed through a static INSTANCE,
 * while ValueAction holds two strings and is created per use. The post menu's kinds are open
 * classes with protected constructors, and each sheet name is a final subclass of one of them, so
 * a type test on the parent matches both the parent's INSTANCE and the alias's. Since no class
 * here overrides equals, two actions are equal only when they are the same object.
 */
package app.feed.sheets;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Carries no fields and keeps Object's equals and hashCode, so BottomSheetMenuItem.equals compares
 * actions by reference: two ValueAction objects built from the same strings are unequal, and an
 * alias such as MoveToFeed.INSTANCE never equals Unarchive.INSTANCE.
 */
public abstract class MenuAction {

    /**
     * Reachable only from within MenuAction's body, including its nested classes; the marker
     * constructor below funnels into it.
     */
    private MenuAction() {
    }

    /**
     * Every subclass here calls this with super(null); the marker argument is ignored and only
     * gives this constructor a signature distinct from the no-argument one.
     */
    public MenuAction(DefaultConstructorMarker marker) {
        // Chains to the private constructor, which does nothing beyond Object's initialization.
        this();
    }

    // Each of the following parameterless actions exists as a single instance.

    public static final class AlphaAction extends MenuAction {
        /**
         * Created when AlphaAction is first initialized, which in Java happens on first access to
         * this field, not when MenuAction loads.
         */
        @NotNull
        public static final MenuAction.AlphaAction INSTANCE = new MenuAction.AlphaAction();

        /**
         * Private, so outside MenuAction's body no second AlphaAction can be built and a reference
         * comparison with INSTANCE identifies the action.
         */
        private AlphaAction() {
            // Null is enough for the marker, since the base constructor never reads it.
            super(null);
        }
    }

    public static final class BravoAction extends MenuAction {
        @NotNull
        public static final MenuAction.BravoAction INSTANCE = new MenuAction.BravoAction();

        private BravoAction() {
            super(null);
        }
    }

    /**
     * When creating a new instance of this, you are able to provide two
     * strings.
     */
    public static final class ValueAction extends MenuAction {

        /**
         * Final and set only by the constructor, so a ValueAction does not change once built.
         */
        private final String primary;
        /**
         * May be null, whereas primary is declared non-null.
         */
        @Nullable
        private final String secondary;

        /**
         * Unlike BottomSheetMenuItem's constructor, this one runs no null check, so new
         * ValueAction(null, null) is accepted and getPrimary then returns null despite its
         * annotation. Each call yields a new object, and because equals is not overridden, two
         * ValueActions made from "a" and "b" do not compare equal.
         */
        public ValueAction(@NotNull String primary, @Nullable String secondary) {
            super(null);
            this.primary = primary;
            this.secondary = secondary;
        }

        @NotNull
        public final String getPrimary() {
            // Returns the stored reference as is; no default is applied.
            return this.primary;
        }

        @Nullable
        public final String getSecondary() {
            // Returns null when the action was built without a second string.
            return this.secondary;
        }

    }

    public static final class DeltaAction extends MenuAction {
        @NotNull
        public static final MenuAction.DeltaAction INSTANCE = new MenuAction.DeltaAction();

        private DeltaAction() {
            super(null);
        }
    }

    public static final class EchoAction extends MenuAction {
        @NotNull
        public static final MenuAction.EchoAction INSTANCE = new MenuAction.EchoAction();

        private EchoAction() {
            super(null);
        }
    }

    public static final class FoxtrotAction extends MenuAction {
        @NotNull
        public static final MenuAction.FoxtrotAction INSTANCE = new MenuAction.FoxtrotAction();

        private FoxtrotAction() {
            super(null);
        }
    }

    public static final class GolfAction extends MenuAction {
        @NotNull
        public static final MenuAction.GolfAction INSTANCE = new MenuAction.GolfAction();

        private GolfAction() {
            super(null);
        }
    }

    public static final class HotelAction extends MenuAction {
        @NotNull
        public static final MenuAction.HotelAction INSTANCE = new MenuAction.HotelAction();

        private HotelAction() {
            super(null);
        }
    }

    public static final class IndiaAction extends MenuAction {
        @NotNull
        public static final MenuAction.IndiaAction INSTANCE = new MenuAction.IndiaAction();

        private IndiaAction() {
            super(null);
        }
    }

    public static final class JuliettAction extends MenuAction {
        @NotNull
        public static final MenuAction.JuliettAction INSTANCE = new MenuAction.JuliettAction();

        private JuliettAction() {
            super(null);
        }
    }

    public static final class KiloAction extends MenuAction {
        @NotNull
        public static final MenuAction.KiloAction INSTANCE = new MenuAction.KiloAction();

        private KiloAction() {
            super(null);
        }
    }

    public static final class LimaAction extends MenuAction {
        @NotNull
        public static final MenuAction.LimaAction INSTANCE = new MenuAction.LimaAction();

        private LimaAction() {
            super(null);
        }
    }

    public static final class MikeAction extends MenuAction {
        @NotNull
        public static final MenuAction.MikeAction INSTANCE = new MenuAction.MikeAction();

        private MikeAction() {
            super(null);
        }
    }

    public static final class NovemberAction extends MenuAction {
        @NotNull
        public static final MenuAction.NovemberAction INSTANCE = new MenuAction.NovemberAction();

        private NovemberAction() {
            super(null);
        }
    }

    public static final class OscarAction extends MenuAction {
        @NotNull
        public static final MenuAction.OscarAction INSTANCE = new MenuAction.OscarAction();

        private OscarAction() {
            super(null);
        }
    }

    public static final class PapaAction extends MenuAction {
        @NotNull
        public static final MenuAction.PapaAction INSTANCE = new MenuAction.PapaAction();

        private PapaAction() {
            super(null);
        }
    }

    public static final class QuebecAction extends MenuAction {
        @NotNull
        public static final MenuAction.QuebecAction INSTANCE = new MenuAction.QuebecAction();

        private QuebecAction() {
            super(null);
        }
    }

    public static final class RomeoAction extends MenuAction {
        @NotNull
        public static final MenuAction.RomeoAction INSTANCE = new MenuAction.RomeoAction();

        private RomeoAction() {
            super(null);
        }
    }

    public static final class SierraAction extends MenuAction {
        @NotNull
        public static final MenuAction.SierraAction INSTANCE = new MenuAction.SierraAction();

        private SierraAction() {
            super(null);
        }
    }

    public static final class TangoAction extends MenuAction {
        @NotNull
        public static final MenuAction.TangoAction INSTANCE = new MenuAction.TangoAction();

        private TangoAction() {
            super(null);
        }
    }

    /**
     * Last of the plain singletons; the post menu's kinds that follow differ in being open for
     * subclassing.
     */
    public static final class UniformAction extends MenuAction {
        @NotNull
        public static final MenuAction.UniformAction INSTANCE = new MenuAction.UniformAction();

        private UniformAction() {
            super(null);
        }
    }

    /*
     * The post menu's actions as the feed handles them (FeedPostHost). Each is a single instance;
     * the menus' own names below extend them, so the handler's branch matches either name.
     */

    /** The menu action that changes the post's category. */
    public static class PostTypeChange extends MenuAction {
        /**
         * Shared PostTypeChange object; EditCategory.INSTANCE is a separate object of a subclass,
         * so code testing instanceof PostTypeChange accepts both, while == against this field
         * accepts only this one.
         */
        public static final PostTypeChange INSTANCE = new PostTypeChange();

        /**
         * Protected rather than private so the final sheet-name subclass below can reach it
         * through its own implicit super().
         */
        protected PostTypeChange() {
            super(null);
        }
    }

    /** The menu action that turns the creator's recipe off ("not interested"). */
    public static class RecipeToggle extends MenuAction {
        /**
         * Example: NotInterested.INSTANCE instanceof RecipeToggle is true, but
         * NotInterested.INSTANCE == RecipeToggle.INSTANCE is false.
         */
        public static final RecipeToggle INSTANCE = new RecipeToggle();

        protected RecipeToggle() {
            super(null);
        }
    }

    /** The menu action that blocks the feed service's updates. */
    public static class FeedServiceToggle extends MenuAction {
        /**
         * BlockAllUpdates extends this class, so a branch on the type handles both objects.
         */
        public static final FeedServiceToggle INSTANCE = new FeedServiceToggle();

        protected FeedServiceToggle() {
            super(null);
        }
    }

    /** The menu action that opens the provider's preferences. */
    public static class Zapier extends MenuAction {
        /**
         * The parent of ProviderPreferences; each holds its own INSTANCE, and a type test on this
         * class covers both.
         */
        public static final Zapier INSTANCE = new Zapier();

        protected Zapier() {
            super(null);
        }
    }

    /** The menu action that opens the source's preferences. */
    public static class Applications extends MenuAction {
        /**
         * Paired with SourcePreferences the same way as the classes above.
         */
        public static final Applications INSTANCE = new Applications();

        protected Applications() {
            super(null);
        }
    }

    /** The menu action that dismisses the post. */
    public static class Archive extends MenuAction {
        /**
         * DontDisplayInFeed is the alias matched by a type test on this class.
         */
        public static final Archive INSTANCE = new Archive();

        protected Archive() {
            super(null);
        }
    }

    /** The menu action that moves a dismissed post back to the feed. */
    public static class Unarchive extends MenuAction {
        /**
         * Archive and Unarchive are siblings, not parent and child, so a type test for one never
         * matches the other or its alias.
         */
        public static final Unarchive INSTANCE = new Unarchive();

        protected Unarchive() {
            super(null);
        }
    }

    /** The menu action that opens the post's analytics. */
    public static class Analytics extends MenuAction {
        /**
         * PostAnalytics extends this class.
         */
        public static final Analytics INSTANCE = new Analytics();

        protected Analytics() {
            super(null);
        }
    }

    /** The menu action that copies the post's link. */
    public static class CopyLink extends MenuAction {
        /**
         * None of the sheet names below extends CopyLink; among the objects declared here, a type
         * test on it matches this INSTANCE alone.
         */
        public static final CopyLink INSTANCE = new CopyLink();

        protected CopyLink() {
            super(null);
        }
    }

    /** The menu action that retries the post's upload. */
    public static class RetryUpload extends MenuAction {
        /**
         * Unrelated to Resend and its alias Retry, so a type test on one of them never matches the
         * other.
         */
        public static final RetryUpload INSTANCE = new RetryUpload();

        protected RetryUpload() {
            super(null);
        }
    }

    /** The menu action that edits the post. */
    public static class Edit extends MenuAction {
        /**
         * EditPost extends Edit, while EditCategory extends PostTypeChange, so the two edit names
         * reach different branches of a type test.
         */
        public static final Edit INSTANCE = new Edit();

        protected Edit() {
            super(null);
        }
    }

    /** The menu action that reports the post. */
    public static class Report extends MenuAction {
        public static final Report INSTANCE = new Report();

        protected Report() {
            super(null);
        }
    }

    /** The menu action that sends a failed post again. */
    public static class Resend extends MenuAction {
        public static final Resend INSTANCE = new Resend();

        protected Resend() {
            super(null);
        }
    }

    /** The menu action that deletes the post. */
    public static class Delete extends MenuAction {
        /**
         * DeletePost is its alias.
         */
        public static final Delete INSTANCE = new Delete();

        protected Delete() {
            super(null);
        }
    }

    /** The menu action that follows the post's comments. */
    public static class Follow extends MenuAction {
        public static final Follow INSTANCE = new Follow();

        protected Follow() {
            super(null);
        }
    }

    /** The menu action that stops following the post's comments. */
    public static class Unfollow extends MenuAction {
        /**
         * Follow and Unfollow are siblings; FollowComments and UnfollowComments each extend one of
         * them, so matching one never matches the other.
         */
        public static final Unfollow INSTANCE = new Unfollow();

        protected Unfollow() {
            super(null);
        }
    }

    /** The menu action that expands the post's audience. */
    public static class seeWhoIncluded extends MenuAction {
        /**
         * ShareWithMorePeople extends seeWhoIncluded, so a type test on seeWhoIncluded matches
         * both objects.
         */
        public static final seeWhoIncluded INSTANCE = new seeWhoIncluded();

        protected seeWhoIncluded() {
            super(null);
        }
    }

    /** The menu action that boosts the post. */
    public static class Boost extends MenuAction {
        public static final Boost INSTANCE = new Boost();

        protected Boost() {
            super(null);
        }
    }

    /** The menu action that turns commenting on. */
    public static class EnableComments extends MenuAction {
        public static final EnableComments INSTANCE = new EnableComments();

        protected EnableComments() {
            super(null);
        }
    }

    /** The menu action that turns commenting off. */
    public static class DisableComments extends MenuAction {
        /**
         * Separate from EnableComments; TurnOnCommenting pairs with that class and
         * TurnOffCommenting with this one.
         */
        public static final DisableComments INSTANCE = new DisableComments();

        protected DisableComments() {
            super(null);
        }
    }

    /* The post options sheet's names for the actions above. */

    public static final class MoveToFeed extends Unarchive {
        /**
         * A second object distinct from Unarchive.INSTANCE; it passes instanceof Unarchive but is
         * not == to it, and BottomSheetMenuItem.equals treats them as different actions.
         */
        public static final MoveToFeed INSTANCE = new MoveToFeed();

        /**
         * Empty body: the implicit super() runs Unarchive's protected constructor, which passes
         * the null marker to the base.
         */
        private MoveToFeed() {
        }
    }

    public static final class NotInterested extends RecipeToggle {
        public static final NotInterested INSTANCE = new NotInterested();

        private NotInterested() {
        }
    }

    public static final class ProviderPreferences extends Zapier {
        public static final ProviderPreferences INSTANCE = new ProviderPreferences();

        private ProviderPreferences() {
        }
    }

    public static final class DontDisplayInFeed extends Archive {
        /**
         * Counts as an Archive in any type test.
         */
        public static final DontDisplayInFeed INSTANCE = new DontDisplayInFeed();

        private DontDisplayInFeed() {
        }
    }

    public static final class BlockAllUpdates extends FeedServiceToggle {
        public static final BlockAllUpdates INSTANCE = new BlockAllUpdates();

        private BlockAllUpdates() {
        }
    }

    public static final class SourcePreferences extends Applications {
        public static final SourcePreferences INSTANCE = new SourcePreferences();

        private SourcePreferences() {
        }
    }

    /**
     * Counts as an Edit in a type test, though it is not the same object as Edit.INSTANCE.
     */
    public static final class EditPost extends Edit {
        public static final EditPost INSTANCE = new EditPost();

        private EditPost() {
        }
    }

    /**
     * Extends PostTypeChange, not Edit, so an Edit type test does not match it.
     */
    public static final class EditCategory extends PostTypeChange {
        public static final EditCategory INSTANCE = new EditCategory();

        private EditCategory() {
        }
    }

    public static final class ShareWithMorePeople extends seeWhoIncluded {
        public static final ShareWithMorePeople INSTANCE = new ShareWithMorePeople();

        private ShareWithMorePeople() {
        }
    }

    public static final class BoostPost extends Boost {
        public static final BoostPost INSTANCE = new BoostPost();

        private BoostPost() {
        }
    }

    public static final class TurnOnCommenting extends EnableComments {
        public static final TurnOnCommenting INSTANCE = new TurnOnCommenting();

        private TurnOnCommenting() {
        }
    }

    /**
     * Counts as a DisableComments, never as an EnableComments.
     */
    public static final class TurnOffCommenting extends DisableComments {
        public static final TurnOffCommenting INSTANCE = new TurnOffCommenting();

        private TurnOffCommenting() {
        }
    }

    public static final class UnfollowComments extends Unfollow {
        public static final UnfollowComments INSTANCE = new UnfollowComments();

        private UnfollowComments() {
        }
    }

    /**
     * Counts as a Follow; Unfollow type tests reject it.
     */
    public static final class FollowComments extends Follow {
        public static final FollowComments INSTANCE = new FollowComments();

        private FollowComments() {
        }
    }

    public static final class PostAnalytics extends Analytics {
        public static final PostAnalytics INSTANCE = new PostAnalytics();

        private PostAnalytics() {
        }
    }

    public static final class ReportPost extends Report {
        public static final ReportPost INSTANCE = new ReportPost();

        private ReportPost() {
        }
    }

    /**
     * Counts as a Delete in a type test.
     */
    public static final class DeletePost extends Delete {
        public static final DeletePost INSTANCE = new DeletePost();

        private DeletePost() {
        }
    }

    /**
     * Extends Resend, not RetryUpload, so a RetryUpload type test does not match it; its private
     * constructor leaves no way outside MenuAction's body to make a second Retry.
     */
    public static final class Retry extends Resend {
        public static final Retry INSTANCE = new Retry();

        private Retry() {
        }
    }
}
