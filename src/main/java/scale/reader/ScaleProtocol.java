/*
 * Holds the CRLF line ending and the patterns for weight, status and serial lines; each pattern
 * requires the full line including its trailing CRLF.
 */
package scale.reader;

import java.util.regex.Pattern;

public abstract class ScaleProtocol {
  public static final byte[] lineEnding   = "\r\n".getBytes();
  public static final Pattern weightLinePattern =
    Pattern.compile("^(ST|US|OL|UL|TL),([A-Z]{2}),([\\s]*-?[0-9]+(?:.[0-9]+)),([a-z ]{2})\r\n$");
  public static final Pattern statusPattern = Pattern.compile("^PW: ([0-1]) BT: ([0-9])\r\n$");
  public static final Pattern serialPattern = Pattern.compile("^SN: ([A-Z0-9]{9,12})\r\n$");
}
