/*
 * Fills each %s in a template with the next argument, after turning every argument into a string
 * in a way that survives a throwing toString(). Arguments left over once the template runs out of
 * %s are appended as a bracketed, comma-separated list.
 */
package app.databinding.text;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class LenientFormatter {
    public static String lenientFormat(String template, Object... args) {
        for (int i = 0; i < args.length; i++) {
            Object obj = args[i];
            String lenientToString;
            if (obj == null) {
                lenientToString = "null";
            } else {
                try {
                    lenientToString = obj.toString();
                } catch (Exception e) {
                    String str = obj.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(obj));
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(str), (Throwable) e);
                    // A failing toString() is logged at WARNING and replaced by a marker naming
                    // the class, the identity hash and the exception class.
                    lenientToString = "<" + str + " threw " + e.getClass().getName() + ">";
                }
            }
            // The caller's args array is overwritten with these strings.
            args[i] = lenientToString;
        }
        StringBuilder sb = new StringBuilder((args.length * 16) + template.length());
        int i2 = 0;
        int i3 = 0;
        while (i2 < args.length) {
            int indexOf = template.indexOf("%s", i3);
            if (indexOf == -1) {
                break;
            }
            sb.append((CharSequence) template, i3, indexOf);
            sb.append(args[i2]);
            i3 = indexOf + 2;
            i2++;
        }
        sb.append((CharSequence) template, i3, template.length());
        // For template "a %s" with args x and y, the loop yields "a x" and this adds " [y]". With
        // too few args, the unused %s stay as literal text.
        if (i2 < args.length) {
            sb.append(" [");
            int i4 = i2 + 1;
            sb.append(args[i2]);
            while (i4 < args.length) {
                sb.append(", ");
                sb.append(args[i4]);
                i4++;
            }
            sb.append(']');
        }
        return sb.toString();
    }
}
