/*
 * Groups four compile-time int constants named for start, middle, end and extra attributes.
 */
package app.ui.support;

public final class AttrIds {
  public static final int attrEnd = 2130772021;
  public static final int attrExtra = 2130772027;
  public static final int attrMiddle = 2130772023;
  public static final int attrStart = 2130772018;
}
