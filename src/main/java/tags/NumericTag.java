package tags;

import app.farm.util.StringUtils;
import app.renvotro.RfidTag;

/**
 * A tag recognised by one of the tag factories: its normalised value (what tags are compared
 * by), the factory's type, and the text shown for it, which is the formatted text the server sent
 * when there is one.
 */
public final class NumericTag extends RfidTag {
  public final String value;
  public final String type;
  public final String formatted;
  public final int visibleLength;

  public NumericTag(String value, String type, String formatted, int visibleLength) {
    this.value = value;
    this.type = type;
    this.formatted = formatted;
    this.visibleLength = visibleLength;
  }

  @Override
  public String getValue() {
    return value;
  }

  @Override
  public String getTagType() {
    return type;
  }

  @Override
  public int getVisibleLength() {
    return visibleLength;
  }

  @Override
  public String getRawId() {
    return StringUtils.isEmpty(formatted) ? value : formatted;
  }
}
