package app.barcode;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A scanned GS1 element string (GS1 DataMatrix or GS1-128 on drug packages), split into its
 * elements keyed by application identifier: 1 GTIN, 2 contained GTIN, 10 batch, 11 production
 * date, 17 expiry date, 21 serial number, and so on. Both the raw form (variable-length elements
 * ended by the group separator, optionally after a symbology identifier such as "]d2") and the
 * printed form "(01)...(17)..." are read. A text that is not a complete element string, such as a
 * plain EAN-13, leaves elements empty.
 */
public final class ParsedBarcode {
    private static final char GROUP_SEPARATOR = '\u001D';
    private static final Pattern PRINTED_ELEMENT = Pattern.compile("\\((\\d{2,4})\\)([^(]*)");

    /** The scanned text as given. */
    public final String data;
    /** Element values by application identifier, in scan order. */
    public final Map<Integer, String> elements = new LinkedHashMap<>();
    /** Whether the whole text was read as elements (an incomplete read keeps none). */
    public final boolean complete;

    public ParsedBarcode(String data) {
        this.data = data;
        String text = data;
        if (text.length() >= 3 && text.charAt(0) == ']') {
            text = text.substring(3);
        }
        boolean complete = text.startsWith("(") ? readPrinted(text) : readRaw(text);
        if (!complete) {
            elements.clear();
        }
        this.complete = complete;
    }

    /** The element's value under the name the drug scan screen uses (getString). */
    public String getValue(int ai) {
        return getString(ai);
    }

    public boolean has(int ai) {
        return elements.containsKey(ai);
    }

    /** The element's text, or null when the barcode has no such element. */
    public String getString(int ai) {
        return elements.get(ai);
    }

    /** The element's text (getString). */
    public String getSegment(int ai) {
        return getString(ai);
    }

    /** Whether the barcode has the element (has). */
    public boolean hasField(int ai) {
        return has(ai);
    }

    /** The element's text (getString), under the name the vaccination scan screen calls. */
    public String get(int ai) {
        return getString(ai);
    }

    /** The element's text (getString). */
    public String getField(int ai) {
        return getString(ai);
    }

    /** A YYMMDD element as a date (getDate without the time), or null. */
    public LocalDate getDateField(int ai) {
        LocalDateTime date = getDate(ai);
        return date == null ? null : date.toLocalDate();
    }

    /**
     * A YYMMDD element as the start of that day. Day 00 means the last day of the month; the
     * century is the one that puts the year within 49 years back and 50 years ahead of today.
     * Returns null when the element is missing or not a valid date.
     */
    public LocalDateTime getDate(int ai) {
        String value = elements.get(ai);
        if (value == null || value.length() != 6 || !isDigits(value)) {
            return null;
        }
        int yy = Integer.parseInt(value.substring(0, 2));
        int month = Integer.parseInt(value.substring(2, 4));
        int day = Integer.parseInt(value.substring(4, 6));
        if (month < 1 || month > 12) {
            return null;
        }
        int currentYear = LocalDate.now().getYear();
        int century = currentYear / 100 * 100;
        int difference = yy - currentYear % 100;
        if (difference >= 51) {
            century -= 100;
        } else if (difference <= -50) {
            century += 100;
        }
        LocalDate firstOfMonth = LocalDate.of(century + yy, month, 1);
        if (day == 0) {
            day = firstOfMonth.lengthOfMonth();
        }
        if (day > firstOfMonth.lengthOfMonth()) {
            return null;
        }
        return LocalDate.of(century + yy, month, day).atStartOfDay();
    }

    private boolean readPrinted(String text) {
        Matcher matcher = PRINTED_ELEMENT.matcher(text);
        int end = 0;
        while (matcher.find()) {
            if (matcher.start() != end || lengthOf(matcher.group(1)) == 0) {
                return false;
            }
            elements.put(Integer.parseInt(matcher.group(1)), matcher.group(2).trim());
            end = matcher.end();
        }
        return end > 0 && end == text.length();
    }

    private boolean readRaw(String text) {
        int position = 0;
        while (position < text.length()) {
            if (text.charAt(position) == GROUP_SEPARATOR) {
                position++;
                continue;
            }
            String ai = null;
            int length = 0;
            for (int size = 2; size <= 4 && position + size <= text.length(); size++) {
                String candidate = text.substring(position, position + size);
                if (!isDigits(candidate)) {
                    return false;
                }
                length = lengthOf(candidate);
                if (length != 0) {
                    ai = candidate;
                    break;
                }
            }
            if (ai == null) {
                return false;
            }
            int start = position + ai.length();
            String value;
            if (length > 0) {
                if (start + length > text.length()) {
                    return false;
                }
                value = text.substring(start, start + length);
                position = start + length;
            } else {
                int separator = text.indexOf(GROUP_SEPARATOR, start);
                int end = separator < 0 ? text.length() : separator;
                if (end == start || end - start > -length) {
                    return false;
                }
                value = text.substring(start, end);
                position = end;
            }
            elements.put(Integer.parseInt(ai), value);
        }
        return !elements.isEmpty();
    }

    /**
     * The element length of a known application identifier: positive for a fixed length, the
     * negated maximum for a variable length, 0 for an identifier this parser does not know.
     */
    private static int lengthOf(String ai) {
        switch (ai.length()) {
            case 2:
                switch (ai) {
                    case "00":
                        return 18;
                    case "01":
                    case "02":
                    case "03":
                        return 14;
                    case "04":
                        return 16;
                    case "11":
                    case "12":
                    case "13":
                    case "15":
                    case "16":
                    case "17":
                        return 6;
                    case "20":
                        return 2;
                    case "10":
                    case "21":
                    case "22":
                        return -20;
                    case "30":
                    case "37":
                        return -8;
                    case "90":
                        return -30;
                    case "91":
                    case "92":
                    case "93":
                    case "94":
                    case "95":
                    case "96":
                    case "97":
                    case "98":
                    case "99":
                        return -90;
                    default:
                        return 0;
                }
            case 3:
                switch (ai) {
                    case "240":
                    case "241":
                    case "250":
                    case "251":
                    case "400":
                    case "401":
                    case "403":
                        return -30;
                    case "410":
                    case "411":
                    case "412":
                    case "413":
                    case "414":
                    case "415":
                        return 13;
                    case "420":
                    case "710":
                    case "711":
                    case "712":
                    case "713":
                    case "714":
                    case "715":
                        return -20;
                    default:
                        return 0;
                }
            case 4:
                // 31nn to 36nn: measures with the decimal position as the last digit.
                char first = ai.charAt(0);
                char second = ai.charAt(1);
                return first == '3' && second >= '1' && second <= '6' ? 6 : 0;
            default:
                return 0;
        }
    }

    private static boolean isDigits(String text) {
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch < '0' || ch > '9') {
                return false;
            }
        }
        return true;
    }
}
