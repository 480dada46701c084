/*
 * Collects int constants: four flags with fixed values, plus a date picker theme and a toggle
 * shape-appearance overlay taken from the app's style resources.
 */
package app.ui.support;

public final class MiscIds {
  public static final int miscFlagA = 2132017462;
  public static final int miscFlagB = 2132017507;
  public static final int miscFlagC = 2132017650;
  public static final int miscFlagD = 2132018010;
  public static final int datePickerTheme = com.welleno.android.calderstewart.R.style.DatePickerTheme;
  public static final int toggleShapeAppearance = com.welleno.android.calderstewart.R.style.ShapeAppearanceOverlay_Toggle;
}
