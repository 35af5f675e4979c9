/*
 * Response frame whose isValid recomputes a CRC32 over the text data and compares it with the
 * stored checksum.
 */
package app.renvotro;

import peripheral.Response;

import java.util.zip.CRC32;

public final class ChecksumFrame implements Response {
    public int address;
    public char type;
    public String data;
    public int checksum;

    @Override
    public boolean isValid() {
        CRC32 crc32 = new CRC32();
        crc32.update(data.getBytes());

        // The cast keeps the low 32 bits of the long CRC, so a checksum stored as a signed int
        // still compares equal.
        return checksum == (int) crc32.getValue();
    }

    public static String toPaddedHex(int value, int digits) {
        if (digits < 8) {
            // Keeps only the requested hex digits: value 0x1234 with digits 2 becomes 0x34 and
            // prints as 34.
            value &= (long) Math.pow(16, digits) - 1;
        }

        return String.format("%0" + digits + "X", value);
    }

    @Override
    public String toString() {
        return "" + address +
                ", type=" + type +
                ", data='" + data + '\'' +
                ", checksum=" + checksum +
                '}';
    }
}
