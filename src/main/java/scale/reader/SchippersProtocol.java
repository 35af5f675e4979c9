/*
 * The CRLF line end as bytes, and the frame pattern without it.
 */
package scale.reader;

import java.util.regex.Pattern;

public abstract class SchippersProtocol {

  public static final byte[] newlineBytes = "\r\n".getBytes();
  public static final Pattern framePattern = Pattern.compile("^(ST|US),(NT|GS),([- 0-9.]{8})(LB|KG|GR)$");

}
