/*
 * Unchecked exceptions for polling failures. The constructor is private, so only the two nested
 * classes can extend it, and each one fixes its own message text.
 */
package com.welleno.android.core.data.exception;

public abstract class PollingException extends RuntimeException {

  private final String message;

  private PollingException(String message) {
    this.message = message;
  }

  @Override
  public String getMessage() {
    return message;
  }

  public static final class Uninitialised extends PollingException {

    public Uninitialised() {
      super("Polling not initialised");
    }

  }

  public static final class Network extends PollingException {

    /**
     * The status code is supplied by the thrower and is not part of the message, so callers must
     * read it through getStatusCode.
     */
    private final int statusCode;

    public Network(int statusCode) {
      super("Polling network exception");
      this.statusCode = statusCode;
    }

    public final int getStatusCode() {
      return this.statusCode;
    }
  }
}
