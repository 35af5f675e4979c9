package app.renvotro;

import android.text.SpannableString;
import android.text.style.StyleSpan;

public abstract class RfidTag {
  public abstract String getValue();

  public abstract String getTagType();

  public abstract int getVisibleLength();

  public abstract String getRawId();

  /**
   * Only the last 15 characters are kept, and the last visibleLength of them are bold. With a
   * 20-character id and visibleLength 5, characters 5–19 are shown and the final 5 are bold.
   */
  public SpannableString getDisplayName() {
    String rawId = this.getRawId();
    String string = rawId;
    if (rawId.length() > 15) {
      string = rawId.substring(rawId.length() - 15);
    }
    int visibleLength = this.getVisibleLength();
    SpannableString spannable = new SpannableString(string);
    int length = spannable.length();
    int start = length - visibleLength;
    if (start < 0) {
      start = 0;
    }
    // the visible part at the end is shown in bold
    spannable.setSpan(new StyleSpan(1), start, length, 0);
    return spannable;
  }

  /** The tag as shown in a card (getDisplayName). */
  public final SpannableString toSpannableString() {
    return getDisplayName();
  }
  /** The tag as the sow card shows it under the pig's label (getDisplayName). */
  public final SpannableString format() {
    return getDisplayName();
  }
  /** The tag's value (getValue), as the ear-tag issue dialog is given it. */
  public final String getCode() {
    return getValue();
  }

  /**
   * Unlike getDisplayName, this is not capped at 15 characters. It returns the whole id when
   * visibleLength is at least its length.
   */
  public final String getShortId() {
    String string = this.getRawId();
    String shortId = string;
    int start = string.length() - this.getVisibleLength();
    if (start > 0) {
      shortId = string.substring(start);
    }
    return shortId;
  }

  /**
   * Equality depends only on getValue. A tag also equals a String holding the same value.
   */
  @Override
  public final boolean equals(Object object) {
    if (object instanceof RfidTag) {
      return this.getValue().equals(((RfidTag) object).getValue());
    }
    if (object instanceof String) {
      return this.getValue().equals(object);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // This matches String hashing, so a tag and its value string hash alike.
    return this.getValue().hashCode();
  }

  @Override
  public final String toString() {
    String string = this.getValue();
    return "eu.renrinex.android.rfid.RFIDTag<" + string + ">";
  }
}
