/*
 * Reaches dalvik.system.CloseGuard through reflection so callers can open a guard for a resource
 * and later ask it to warn if the guard is still open. Factory.create looks the methods up once.
 * When the class or a method cannot be found, getMethod stays null, open returns null, and
 * warnIfOpen treats that null as nothing to report.
 */
package app.platform;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

/**
 * Open a close guard or do nothing.
 */
public final class CloseGuardReflector {

  private final Method openMethod;
  private final Method warnIfOpenMethod;
  private final Method getMethod;

  public static final Factory FACTORY = new Factory(null);

  public static final class Factory {

    private Factory() {
    }

    public Factory(DefaultConstructorMarker marker) {
      this();
    }

    public CloseGuardReflector create() {
      Method getMethod = null;
      Method openMethod = null;
      Method warnIfOpenMethod = null;

      try {
        Class closeGuardClass = Class.forName("dalvik.system.CloseGuard");
        getMethod = closeGuardClass.getMethod("get");
        openMethod = closeGuardClass.getMethod("open", String.class);
        warnIfOpenMethod = closeGuardClass.getMethod("warnIfOpen");
      } catch (Exception e) {
        getMethod = null;
        openMethod = null;
      }

      return new CloseGuardReflector(getMethod, openMethod, warnIfOpenMethod);
    }
  }

  public CloseGuardReflector(Method getMethod, Method openMethod, Method warnIfOpenMethod) {
    this.getMethod = getMethod;
    this.openMethod = openMethod;
    this.warnIfOpenMethod = warnIfOpenMethod;
  }

  /**
   * Gets a guard from the static CloseGuard.get, calls open(closer) on it and returns it. Returns
   * null when reflection is unavailable or either call throws.
   */
  public final Object open(String closer) {
    Intrinsics.checkNotNullParameter(closer, "closer");

    if (getMethod == null) {
      return null;
    } else {
      try {
        Object localCloseGuard = getMethod.invoke(null);

        Method method = openMethod;
        Intrinsics.checkNotNull(method);
        method.invoke(localCloseGuard, closer);

        return localCloseGuard;
      } catch (Exception e) {
        return null;
      }
    }
  }

  /**
   * Returns true only when a non-null guard's warnIfOpen call completes without throwing. A null
   * guard, which open returns on failure, gives false.
   */
  public final boolean warnIfOpen(Object closeGuard) {
    boolean reported = false;

    if (closeGuard != null) {
      try {
        Method method = warnIfOpenMethod;
        Intrinsics.checkNotNull(method);
        method.invoke(closeGuard);
        reported = true;
      } catch (Exception e) {
      }
    }

    return reported;
  }

}
