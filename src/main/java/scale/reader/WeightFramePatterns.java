/*
 * Holds the CRLF terminator and the patterns for scale lines: weightPattern spots the 17-character
 * weight frames that WeightFrameReader broadcasts, and the one-group record patterns let
 * sendCommand return just the captured digits.
 */
package scale.reader;

import java.util.regex.Pattern;

public abstract class WeightFramePatterns {
    public static final byte[] crlfBytes = "\r\n".getBytes();

    public static final Pattern weightPattern = Pattern.compile("^W[-+][0-9\\.]{5}[-+][0-9\\.]{5}[0-F]{4}$");

    public static final Pattern dRecordPattern = Pattern.compile("^D:([0-9]{4})$");
    public static final Pattern ePlusRecordPattern = Pattern.compile("^E\\+([0-9]{5})$");
    public static final Pattern uPlusRecordPattern = Pattern.compile("^U\\+([0-9]{5})$");
    public static final Pattern rPlusRecordPattern = Pattern.compile("^R\\+([0-9]{5})$");
    public static final Pattern tPlusRecordPattern = Pattern.compile("^T\\+([0-9]{5})$");
    public static final Pattern okPattern = Pattern.compile("^OK$");
}
