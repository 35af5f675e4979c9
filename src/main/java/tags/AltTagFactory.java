package tags;

import app.renvotro.RfidTag;
import app.renvotro.TagFactory;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * ISO 11784/11785 tags written the other common way, with the 3-digit code set apart from the
 * 12-digit national id by a space, dot or dash ("528 210002345678"). The value is the same 15
 * digits the default factory uses, so both writings of one tag are equal; the text as written is
 * kept for display.
 */
public final class AltTagFactory implements TagFactory {
  public static final String TYPE = "ISO11784_SEPARATED";
  public static final Pattern PATTERN = Pattern.compile("^(\\d{3})[ .\\-](\\d{12})$");

  @Override
  public String getType() {
    return TYPE;
  }

  @Override
  public RfidTag createTagFromId(String id) {
    if (id == null) {
      return null;
    }
    Matcher matcher = PATTERN.matcher(id);
    if (!matcher.matches()) {
      return null;
    }
    return new NumericTag(matcher.group(1) + matcher.group(2), TYPE, id, 5);
  }

  @Override
  public RfidTag createTag(String id, String data) {
    return new NumericTag(id, TYPE, data, 5);
  }
}
