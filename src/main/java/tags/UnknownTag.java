package tags;

import app.renvotro.RfidTag;

/**
 * An id that no tag factory recognises. It has no format and is shown as it is, all of it in
 * bold.
 */
public final class UnknownTag extends RfidTag {
  public final String id;

  public UnknownTag(String id) {
    this.id = id;
  }

  @Override
  public String getValue() {
    return id;
  }

  @Override
  public String getTagType() {
    return null;
  }

  @Override
  public int getVisibleLength() {
    return id.length();
  }

  @Override
  public String getRawId() {
    return id;
  }
}
