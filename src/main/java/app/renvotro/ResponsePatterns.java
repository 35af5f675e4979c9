/*
 * Holds the line terminator and the regular expressions that RenvotroProtocol uses to recognise
 * each reply line from the reader and pull out its fields.
 */
package app.renvotro;

import java.util.regex.Pattern;

public abstract class ResponsePatterns {

    public static final char[] NEWLINE_CHARS = "\r\n".toCharArray();

    public static final Pattern OK_PATTERN = Pattern.compile("^OK(?:\\(([^)]*)\\))?$");
    public static final Pattern ERR_PATTERN = Pattern.compile("^ERR(?:\\([^)]*\\))?$");

    public static final Pattern KEY_VALUE_PATTERN = Pattern.compile("^([^:]+): +(.+)$");

    /**
     * Matches an echoed command plus its status: [XDLFR|3|a|b][XDLFROK] gives group 1 XDLFR, group
     * 2 3 and group 4 OK.
     */
    public static final Pattern GENERIC_PATTERN = Pattern.compile("^\\[(X[A-Z]+)\\|(\\d+)(?:\\|([^|]*))*]\\[X[A-Z]+(OK|ERR)]$");
    public static final Pattern LFREAD_PATTERN = Pattern.compile("^\\[XCLFR\\|(\\d+)\\|([ABERTSH])\\|(FDX|HDX|4002|)\\|([\\dA-F]*)]$");
    public static final Pattern DISPLAY_PATTERN = Pattern.compile("^\\[XCMSG\\|(\\d+)\\|([ABETSH])]$");
    public static final Pattern BARCODE_PATTERN = Pattern.compile("^\\[XCBCR\\|(\\d+)\\|([ABERTSH])\\|([^|]*)\\|([^\\]]*)]$");

    public static final Pattern PERCENT_PATTERN = Pattern.compile("^\\s*([\\d]{1,2}|100)\\s*%");

    public static final Pattern TAG_PATTERN = Pattern.compile("^\\d{7}(\\d{15})$");
}
