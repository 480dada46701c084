/*
 * Supplies the Accept-Language value from LocaleUtils each time invoke runs. ServiceFactory wraps
 * this singleton in a lazy, so each factory reads it only once.
 */
package app.network;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.util.LocaleUtils;

// Supplies the default Accept-Language header value.
final class DefaultAcceptLanguage extends Lambda<String> implements Function0<String> {
  public static final DefaultAcceptLanguage INSTANCE = new DefaultAcceptLanguage();

  DefaultAcceptLanguage() {
    super(0);
  }

  @Override
  public final String invoke() {
    return LocaleUtils.instance.getAcceptLanguageHeader();
  }
}
