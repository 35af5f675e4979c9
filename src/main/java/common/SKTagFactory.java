package common;

import app.renvotro.RfidTag;
import app.renvotro.TagFactory;

import tags.NumericTag;

/**
 * Numeric ids of one fixed length (ReaderRegistry registers it for 13 digits), such as the codes
 * printed as barcodes on ear tags. The last 5 digits are the part shown in bold.
 */
public final class SKTagFactory implements TagFactory {
  public final int length;

  public SKTagFactory(int length) {
    this.length = length;
  }

  @Override
  public String getType() {
    return "NUMERIC" + length;
  }

  @Override
  public RfidTag createTagFromId(String id) {
    if (id == null || id.length() != length) {
      return null;
    }
    for (int i = 0; i < id.length(); i++) {
      if (!Character.isDigit(id.charAt(i))) {
        return null;
      }
    }
    return new NumericTag(id, getType(), null, 5);
  }

  @Override
  public RfidTag createTag(String id, String data) {
    return new NumericTag(id, getType(), data, 5);
  }
}
