/*
 * Holds the line terminator and the two expressions EziEscapeReader uses to spot weight records,
 * where groups 1 to 4 capture weight, unit, stability mark and mode.
 */
package scale.reader;

import java.util.regex.Pattern;

public abstract class ResponsePatterns {
    public static final byte[] newlineBytes = "\r\n".getBytes();

    public static final Pattern idLinePattern = Pattern
                    .compile("^[ -z]{6}ID ([ 0-9]{7})(LB|KG)([ $])([A-Z+-]{2}) [ 0-9]{2}[A-Z]{2}[ 0-9]{2} [ 0-9]{2}:[0-9]{2}$");
    public static final Pattern dataLinePattern = Pattern
                    .compile("^.{29},([ 0-9]{7}),(LB|KG),([ $]),([A-Z+-]{2}),[ 0-9]{2}/[0-9]{2}/[ 0-9]{2},[ 0-9]{2}:[0-9]{2},(.)$");
}
