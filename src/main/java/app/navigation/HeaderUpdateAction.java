package app.navigation;

/**
 * Posted on the event bus when the colours of the branded headers change: a shown header
 * (the feed's) recolours itself.
 */
public final class HeaderUpdateAction {
    /** The private constructor keeps this the only instance. */
    public static final HeaderUpdateAction INSTANCE = new HeaderUpdateAction();

    private HeaderUpdateAction() {
    }
}
