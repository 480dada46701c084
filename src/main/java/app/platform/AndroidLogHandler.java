/*
 * A java.util.logging Handler that sends each LogRecord to okhttp's AndroidLog. It passes along
 * the logger name, a priority that LogLevelMapper derives from the record, the message and any
 * thrown exception.
 */
package app.platform;

import kotlin.jvm.internal.Intrinsics;

import java.util.logging.Handler;
import java.util.logging.LogRecord;

import okhttp3.internal.platform.android.AndroidLog;

/**
 * A handler which delegates to [AndroidLog].
 */
public final class AndroidLogHandler extends Handler {

  public static final AndroidLogHandler INSTANCE = new AndroidLogHandler();

  private AndroidLogHandler() {
  }

  @Override
  public void publish(LogRecord record) {
    Intrinsics.checkNotNullParameter(record, "record");
    final AndroidLog androidLog = AndroidLog.INSTANCE;
    final String loggerName = record.getLoggerName();
    // A record without a logger name or message fails here with a NullPointerException and never
    // reaches AndroidLog.
    Intrinsics.checkNotNullExpressionValue(loggerName, "record.loggerName");
    final int priority = LogLevelMapper.toPriority(record);
    final String message = record.getMessage();
    Intrinsics.checkNotNullExpressionValue(message, "record.message");
    androidLog.androidLog$okhttp(loggerName, priority, message, record.getThrown());
  }

  /**
   * Nothing is buffered, so there is nothing to flush.
   */
  @Override
  public void flush() {
    // No flushing
  }

  @Override
  public void close() {
    // No cleanup
  }
}
