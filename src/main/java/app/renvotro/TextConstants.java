package app.renvotro;

import java.util.regex.Pattern;

public abstract class TextConstants {

    public static final Pattern DEFAULT_DATA_PATTERN = Pattern.compile("");

    /**
     * Character sequence commonly used as output terminator
     */
    public static final char[] NEWLINE_CHARS = "\r\n".toCharArray();
}
