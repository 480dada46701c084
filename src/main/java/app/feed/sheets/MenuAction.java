package app.feed.sheets;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base type for the actions a BottomSheetMenuItem carries. Its no-argument constructor is private,
 * so the nested subclasses reach it through the marker constructor below.
 */
public abstract class MenuAction {

    private MenuAction() {
    }

    /**
     * The marker is never read, and every subclass here passes null.
     */
    public MenuAction(DefaultConstructorMarker marker) {
        this();
    }

    // Each of the following parameterless actions exists as a single instance.

    public static final class AlphaAction extends MenuAction {
        /**
         * Created once when AlphaAction is loaded, and the private constructor keeps it the only
         * instance. MenuAction does not override equals, so comparing actions reduces to identity.
         * For a single-instance action that matches comparing by kind.
         */
        @NotNull
        public static final MenuAction.AlphaAction INSTANCE = new MenuAction.AlphaAction();

        private AlphaAction() {
            super(null);
        }
    }

    public static final class BravoAction extends MenuAction {
        /**
         * Same single-instance pattern as AlphaAction, which every parameterless action below also
         * follows.
         */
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

        private final String primary;
        @Nullable
        private final String secondary;

        /**
         * Unlike the single-instance actions, each construction yields a separate object. primary
         * is stored as given, and secondary may be null.
         */
        public ValueAction(@NotNull String primary, @Nullable String secondary) {
            super(null);
            this.primary = primary;
            this.secondary = secondary;
        }

        @NotNull
        public final String getPrimary() {
            return this.primary;
        }

        @Nullable
        public final String getSecondary() {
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

    public static final class UniformAction extends MenuAction {
        @NotNull
        public static final MenuAction.UniformAction INSTANCE = new MenuAction.UniformAction();

        private UniformAction() {
            super(null);
        }
    }

}
