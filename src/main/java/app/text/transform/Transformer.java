package app.text.transform;

/**
 * Transforms strings from one format to another.
 */
public abstract class Transformer {
    /**
     * Returns its input unchanged, null included.
     */
    private static class IdentityTransformer extends Transformer {
        @Override
        public String transform(String identifier) {
            return identifier;
        }
    }

    public abstract String transform(String identifier);

    /**
     * Return a transformer that leaves the strings unchanged.
     */
    public static Transformer identity() {
        // A new instance is created on each call.
        return new IdentityTransformer();
    }
}
