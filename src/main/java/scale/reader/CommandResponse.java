/*
 * Holds one text line from the scale and whether it was free of an ERRnn code.
 */
package scale.reader;

import java.util.regex.Matcher;

public final class CommandResponse {

    public final boolean ok;

    public final String text;

    public Matcher matcher;

    public CommandResponse(boolean z, String str) {

        this.ok = z;

        this.text = str;

    }
}
