package app.platform;

import android.util.Log;

import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * The android.util.Log priority of a java.util.logging record: above INFO is WARN, INFO is INFO,
 * anything lower is DEBUG.
 */
final class LogLevelMapper {

  private LogLevelMapper() {
  }

  static int toPriority(LogRecord record) {
    int level = record.getLevel().intValue();
    if (level > Level.INFO.intValue()) {
      return Log.WARN;
    }
    return level == Level.INFO.intValue() ? Log.INFO : Log.DEBUG;
  }
}
