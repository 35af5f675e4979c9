/*
 * Regular expressions for the lines the scale sends, plus the CRLF terminator that ResponseReader
 * splits on.
 */
package scale.reader;

import java.util.regex.Pattern;

public abstract class ResponsePatterns2 {

    public static final byte[] CRLF = "\r\n".getBytes();

    public static final Pattern OK = Pattern.compile("OK");
    public static final Pattern ERROR_CODE = Pattern.compile("ERR[0-9]{2}");
    public static final Pattern INFO = Pattern.compile("([A-Z]{2}),([A-Z]{2}),([ \\-.0-9]{8,10}),([a-z ]{2})");
    /**
     * For example, ST; followed by two spaces, 12.5 and ; matches, with the optional hex group 3
     * absent.
     */
    public static final Pattern DATA = Pattern.compile("([A-Z]{2});([ \\-.0-9]{6});(?:[0-9A-F]{2}([0-9A-F]{26}))?");
    public static final Pattern STATUS = Pattern.compile("^PW: ([0-1]) BT: ([0-9])$");
    public static final Pattern LOCK = Pattern.compile("TLCK([ED])");
    /**
     * Group numbers stay those of DATA, since the ERR04 branch adds no groups.
     */
    public static final Pattern ERROR_OR_DATA = Pattern.compile("ERR04|" + DATA.pattern());
}
