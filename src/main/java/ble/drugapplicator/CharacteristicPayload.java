/*
 * Turns a text command into the bytes written to the applicator, and records in variant which of
 * two frame forms was built. The service constructor targets that service's
 * WRITE_CHARACTERISTIC_UUID characteristic with a short frame. The characteristic constructor
 * targets the given characteristic with a length-prefixed frame ending in
 * ScaleProtocol.lineEnding. Subclasses supply what runs when their write starts.
 */
package ble.drugapplicator;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import app.bluetooth.GattWriteOperation;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import scale.reader.ScaleProtocol;

public abstract class CharacteristicPayload extends GattWriteOperation {
    // 0 for service-based payloads, 1 for characteristic-based payloads
    public final int variant;

    public CharacteristicPayload(BluetoothGattService service, String payload) {
        super(service.getCharacteristic(IdalDevice.WRITE_CHARACTERISTIC_UUID), buildPayload(payload));
        this.variant = 0;
    }

    public CharacteristicPayload(BluetoothGattCharacteristic characteristic, String payload) {
        super(characteristic, buildLongPayload(payload));
        this.variant = 1;
    }

    private void handleResult(int result) {
    }

    private void handleEvent(int event) {
    }

    @Override
    public void onStatus(int status) {
        int variant = this.variant;
    }

    /**
     * Frame is the byte 1 followed by the UTF-8 text, so "adc" becomes 4 bytes. The 255 check
     * counts chars, not encoded bytes.
     */
    private static byte[] buildPayload(String payload) {
        if (payload.length() > 0xFF)
            throw new IllegalArgumentException("Payload length cannot exceed 255 characters");

        var buffer = new ByteArrayOutputStream(payload.length() + 1);
        buffer.write(1);

        byte[] textBytes = payload.getBytes(StandardCharsets.UTF_8);

        for (var b : textBytes)
            buffer.write(b);

        return buffer.toByteArray();
    }

    private static byte[] buildLongPayload(String payload) {
        if (payload.length() > 0xFD)
            throw new IllegalArgumentException("Payload length cannot exceed 253 characters");

        // The prefix byte is the char count plus 2, and the 253 limit keeps it within one byte:
        // 253 + 2 = 255. For example, "abc" gets the prefix 5.
        var buffer = new ByteArrayOutputStream(payload.length() + 3);
        buffer.write(payload.length() + 2);

        byte[] textBytes = payload.getBytes(StandardCharsets.UTF_8);

        for (var b : textBytes)
            buffer.write(b);
        for (var b : ScaleProtocol.lineEnding)
            buffer.write(b);

        return buffer.toByteArray();
    }
}
