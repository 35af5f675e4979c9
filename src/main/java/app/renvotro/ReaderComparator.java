/*
 * Orders three kinds of item, chosen by type: 0 readers, 1 scale readers, any other value Rational
 * numbers. For both reader kinds the most recently seen device comes first, with a null reader or
 * null lastSeen counted as the epoch. Ties break on the configured device name, or on the
 * description or subtitle when that name is blank. In the Rational mode, context is the target
 * ratio, and values nearer to it in proportion sort first.
 */
package app.renvotro;

import android.content.Context;
import android.util.Rational;

import app.farm.util.StringUtils;
import scale.reader.ScaleReader;

import java.util.Comparator;
import java.util.Date;

public final class ReaderComparator implements Comparator {
  /**
   * A Context for types 0 and 1, which is cast only when names are needed; the target Rational for
   * any other type.
   */
  public final Object context;
  public final int type;

  public ReaderComparator(int type, Object context) {
    this.type = type;
    this.context = context;
  }

  @Override
  public final int compare(Object object, Object object2) {
    switch (this.type) {
      case 0: {
        Reader first = (Reader) object;
        Reader second = (Reader) object2;
        // most recently used first
        int result = (second != null && second.getDevice().lastSeen != null ? second.getDevice().lastSeen : new Date(0L))
            .compareTo(first != null && first.getDevice().lastSeen != null ? first.getDevice().lastSeen : new Date(0L));
        // Each name is the configured device name, or the description text when that name is
        // blank; a null reader or null description gives "".
        if (result == 0) {
          String secondName = "";
          Context context = (Context) this.context;
          String firstName;
          if (first != null) {
            firstName = first.getDevice().getDeviceName();
            if (StringUtils.isBlank(firstName)) {
              CharSequence description = first.getDescription(context);
              if (description != null) {
                firstName = description.toString();
              } else {
                firstName = "";
              }
            }
          } else {
            firstName = "";
          }
          if (second != null) {
            String string = second.getDevice().getDeviceName();
            if (!StringUtils.isBlank(string)) {
              secondName = string;
            } else {
              CharSequence description = second.getDescription(context);
              if (description != null) {
                secondName = description.toString();
              }
            }
          }
          // String.compareTo, so the tie-break is case-sensitive, by char value.
          result = firstName.compareTo(secondName);
        }
        return result;
      }
      case 1: {
        ScaleReader first = (ScaleReader) object;
        ScaleReader second = (ScaleReader) object2;
        // Same recency order as type 0, with getSubtitle in place of getDescription for the name
        // fallback.
        int result = (second != null && second.getDevice().lastSeen != null ? second.getDevice().lastSeen : new Date(0L))
            .compareTo(first != null && first.getDevice().lastSeen != null ? first.getDevice().lastSeen : new Date(0L));
        if (result == 0) {
          String secondName = "";
          Context context = (Context) this.context;
          String firstName;
          if (first != null) {
            firstName = first.getDevice().getDeviceName();
            if (StringUtils.isBlank(firstName)) {
              CharSequence subtitle = first.getSubtitle(context);
              if (subtitle != null) {
                firstName = subtitle.toString();
              } else {
                firstName = "";
              }
            }
          } else {
            firstName = "";
          }
          if (second != null) {
            String string = second.getDevice().getDeviceName();
            if (!StringUtils.isBlank(string)) {
              secondName = string;
            } else {
              CharSequence subtitle = second.getSubtitle(context);
              if (subtitle != null) {
                secondName = subtitle.toString();
              }
            }
          }
          result = firstName.compareTo(secondName);
        }
        return result;
      }
      default: {
        // ratios closest to the target ratio first
        Rational first = (Rational) object;
        Rational second = (Rational) object2;
        Rational target = (Rational) this.context;
        float firstValue = first.floatValue();
        float targetValue = target.floatValue();
        // Closeness is the smaller value over the larger, which lies in (0, 1] for positive
        // ratios. With target 16/9 ≈ 1.778, 4/3 ≈ 1.333 gives 1.333 / 1.778 = 0.75.
        float firstCloseness = firstValue > targetValue ? targetValue / firstValue : firstValue / targetValue;
        float secondValue = second.floatValue();
        float targetValue2 = target.floatValue();
        // The arguments are reversed so that higher closeness sorts first; a ratio equal to the
        // target scores 1.
        return Float.compare(secondValue > targetValue2 ? targetValue2 / secondValue
            : secondValue / targetValue2, firstCloseness);
      }
    }
  }
}
