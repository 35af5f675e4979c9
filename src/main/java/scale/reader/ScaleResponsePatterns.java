/*
 * Patterns that skip any leading markup elements and capture a weight of up to ten characters or
 * an uppercase hex value of up to fifteen.
 */
package scale.reader;

import java.util.regex.Pattern;

public abstract class ScaleResponsePatterns {
  public static final Pattern weightPattern = Pattern.compile("(?:<.+>.+</.+>)*([ \\-0-9.]{0,10})");
  public static final Pattern hexPattern = Pattern.compile("(?:<.+>.+</.+>)*([0-9A-F]{0,15})");
}
