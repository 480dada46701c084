package app.factory;

/**
 * Marks the public factory of a presenter whose constructor is package-private: the object graph
 * builds the presenter through it.
 */
public interface ComponentFactory {
}
