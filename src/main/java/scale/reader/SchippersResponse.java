/*
 * Frame pattern including CRLF end, matched against BLE notification text.
 */
package scale.reader;

import java.util.regex.Pattern;

public abstract class SchippersResponse {

  public static final Pattern responsePattern = Pattern.compile("^(ST|US),(NT|GS),([- 0-9.]{8})(LB|KG|GR)\r\n$");
}
