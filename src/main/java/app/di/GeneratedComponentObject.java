package app.di;

/**
 * A GeneratedComponent whose component type is left as Object.
 */
public interface GeneratedComponentObject extends GeneratedComponent<Object> { }
