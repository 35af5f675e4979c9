package tags;

import app.renvotro.RfidTag;
import app.renvotro.TagFactory;

import java.util.regex.Pattern;

/**
 * ISO 11784/11785 animal tags as the readers report them: 15 digits, a 3-digit country or
 * manufacturer code followed by the 12-digit national id (the readers strip anything before the
 * last 15 digits). The last 5 digits are the part shown in bold.
 */
public final class DefaultTagFactory implements TagFactory {
  public static final String TYPE = "ISO11784";
  public static final Pattern PATTERN = Pattern.compile("^\\d{15}$");

  @Override
  public String getType() {
    return TYPE;
  }

  @Override
  public RfidTag createTagFromId(String id) {
    if (id == null || !PATTERN.matcher(id).matches()) {
      return null;
    }
    return new NumericTag(id, TYPE, null, 5);
  }

  @Override
  public RfidTag createTag(String id, String data) {
    return new NumericTag(id, TYPE, data, 5);
  }
}
