/*
 * Byte frame that isValid checks with the 8-bit CRC from crc8, compared against a byte near the
 * array's end.
 */
package app.renvotro;

import peripheral.Response;
import io.sentry.android.core.SentryLogcatAdapter;

public final class CrcFrame implements Response {
    public final byte[] data;

    public CrcFrame(byte[] data) {
        this.data = data;
    }

    public static byte crc8(int length, byte[] data) {
        byte crc = 0x00;
        for (int i = 0; i < length; i++) {
            byte extract = data[i];
            for (byte tempI = 8; tempI != 0; tempI--) {
                byte sum = (byte) ((crc & 0x01) ^ (extract & 0x01));
                if (sum != 0) {
                    // When the low bits differ, the register is XORed with 0x70, shifted and given
                    // its top bit. For the byte 0x01, the first step gives 0xB8 and all eight
                    // steps end at 0x64.
                    crc = (byte) ((crc ^ 0x70) >> 1);
                    crc = (byte) ((crc) | ((byte) 0x80));
                } else {
                    // The 0x7F mask clears the bit that the arithmetic shift copies in from a
                    // negative byte.
                    crc = (byte) (((crc) >> 1) & ((byte) 0x7F));
                }

                extract = (byte) ((extract) >> 1);
            }
        }
        return crc;
    }

    @Override
    public boolean isValid() {
        // The CRC covers every byte before index data.length - 2 and is compared with the byte at
        // that index. Arrays shorter than two bytes throw ArrayIndexOutOfBoundsException.
        int lenOffset = data.length - 2;
        byte sum = crc8(lenOffset, data);
        boolean out = sum == data[lenOffset];
        if (!out) {
            SentryLogcatAdapter.w("", "Message CRC did not match. Expected: " + sum + "; Actual: " + data[lenOffset]);
        }

        return out;
    }
}
