package app.di;

/**
 * A GeneratedComponent whose component type is left as Object.
 */
public interface GeneratedComponentObject extends GeneratedComponent<Object> {
    /** Implementers define one of the two names; each defaults to the other. */
    @Override
    default Object getGeneratedComponent() {
        return generatedComponent();
    }

    default Object generatedComponent() {
        return getGeneratedComponent();
    }
}
