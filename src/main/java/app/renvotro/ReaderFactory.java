package app.renvotro;

import android.content.Context;

import androidx.annotation.NonNull;

import config.DeviceConfiguration;
import config.ReaderConfiguration;
import app.farm.util.JsonHelpers;

/**
 * Reader factory class.
 */
public final class ReaderFactory implements ReaderProvider {
    /**
     * Creates a Renvotro APR reader from the given reader configuration.
     *
     * @param context       Context.
     * @param configuration Reader configuration.
     * @return Renvotro APR reader instance.
     */
    @NonNull
    public static AprReader createRenvotroAprReader(
            @NonNull Context context,
            @NonNull ReaderConfiguration configuration
    ) {
        if (!JsonHelpers.equalsNullSafe(configuration.readerType, "RenvotroAPRReader")) {
            throw new IllegalArgumentException(
                    "configuration readerType does not match (expected: " +
                            "RenvotroAPRReader" + "; got: " + configuration.readerType + ")");
        }

        if (!(configuration instanceof DeviceConfiguration)) {
            throw new IllegalArgumentException("configuration must be a DeviceConfiguration");
        }

        return new AprReader(
                context,
                (DeviceConfiguration) configuration,
                "RenvotroAPRReader"
        );
    }

    /**
     * Creates a Renvotro AWR reader from the given reader configuration.
     *
     * @param context       Context.
     * @param configuration Reader configuration.
     * @return Renvotro AWR reader instance.
     */
    @NonNull
    public static AwrReader createRenvotroAwrReader(
            @NonNull Context context,
            @NonNull ReaderConfiguration configuration
    ) {
        if (!JsonHelpers.equalsNullSafe(configuration.readerType, "RenvotroAWRReader")) {
            throw new IllegalArgumentException(
                    "configuration readerType does not match (expected: " +
                            "RenvotroAWRReader" + "; got: " + configuration.readerType + ")");
        }

        if (!(configuration instanceof DeviceConfiguration)) {
            throw new IllegalArgumentException("configuration must be a DeviceConfiguration");
        }

        return new AwrReader(
                context,
                (DeviceConfiguration) configuration,
                "RenvotroAWRReader"
        );
    }

    /**
     * Creates a Free2Move reader from the given reader configuration.
     *
     * @param context       Context.
     * @param configuration Reader configuration.
     * @return Free2Move reader instance.
     */
    @NonNull
    public static Free2moveReader createFree2moveReader(
            @NonNull Context context,
            @NonNull ReaderConfiguration configuration
    ) {
        if (!JsonHelpers.equalsNullSafe(configuration.readerType, "Free2moveReader")) {
            throw new IllegalArgumentException(
                    "configuration readerType does not match (expected: " +
                            "Free2moveReader" + "; got: " + configuration.readerType + ")");
        }

        if (!(configuration instanceof DeviceConfiguration)) {
            throw new IllegalArgumentException("configuration must be a DeviceConfiguration");
        }

        return new Free2moveReader(
                context,
                (DeviceConfiguration) configuration,
                "Free2moveReader"
        );
    }

    /**
     * Creates a MerkoMatic reader from the given reader configuration.
     *
     * @param context       Context.
     * @param configuration Reader configuration.
     * @return MerkoMatic reader instance.
     */
    @NonNull
    public static MerkoMaticReader createMerkoMaticReader(
            @NonNull Context context,
            @NonNull ReaderConfiguration configuration
    ) {
        if (!JsonHelpers.equalsNullSafe(configuration.readerType, "MerkoMaticReader")) {
            throw new IllegalArgumentException(
                    "configuration readerType does not match (expected: " +
                            "MerkoMaticReader" + "; got: " + configuration.readerType + ")");
        }

        if (!(configuration instanceof DeviceConfiguration)) {
            throw new IllegalArgumentException("configuration must be a DeviceConfiguration");
        }

        return new MerkoMaticReader(
                context,
                (DeviceConfiguration) configuration,
                "MerkoMaticReader"
        );
    }

    /**
     * Creates a TSL RFID reader from the given reader configuration.
     *
     * @param context       Context.
     * @param configuration Reader configuration.
     * @return TSL RFID reader instance.
     */
    @NonNull
    public static TslReader createTslReader(
            @NonNull Context context,
            @NonNull ReaderConfiguration configuration
    ) {
        if (!JsonHelpers.equalsNullSafe(configuration.readerType, "TSLReader")) {
            throw new IllegalArgumentException(
                    "configuration readerType does not match (expected: " +
                            "TSLReader" + "; got: " + configuration.readerType + ")");
        }

        if (!(configuration instanceof DeviceConfiguration)) {
            throw new IllegalArgumentException("configuration must be a DeviceConfiguration");
        }

        return new TslReader(
                context,
                (DeviceConfiguration) configuration
        );
    }

    /**
     * Creates a Scanndy RFID reader from the given reader configuration.
     *
     * @param context       Context.
     * @param configuration Reader configuration.
     * @return Scanndy RFID reader instance.
     */
    @NonNull
    public static ScanndyReader createScanndyReader(
            @NonNull Context context,
            @NonNull ReaderConfiguration configuration
    ) {
        if (!JsonHelpers.equalsNullSafe(configuration.readerType, "ScanndyReader")) {
            throw new IllegalArgumentException(
                    "configuration readerType does not match (expected: " +
                            "ScanndyReader" + "; got: " + configuration.readerType + ")");
        }

        if (!(configuration instanceof DeviceConfiguration)) {
            throw new IllegalArgumentException("configuration must be a DeviceConfiguration");
        }

        return new ScanndyReader(
                context,
                (DeviceConfiguration) configuration
        );
    }

    @Override
    public int getOrder() {
        return 2;
    }

    /**
     * All these readers are paired Bluetooth devices.
     */
    @Override
    public int getConnectionType() {
        return 2;
    }

    /**
     * Factory function for creating different types of readers.
     * Defaults to {@link TslReader}.
     *
     * @param context       Context.
     * @param configuration Reader configuration.
     * @return Concrete reader instance (for example, {@link TslReader}).
     */
    @NonNull
    @Override
    public Reader createReader(
            @NonNull Context context,
            @NonNull ReaderConfiguration configuration
    ) {
        switch (readerKind) {
            case 0:
                return createRenvotroAprReader(context, configuration);
            case 1:
                return createRenvotroAwrReader(context, configuration);
            case 2:
                return createFree2moveReader(context, configuration);
            case 3:
                return createMerkoMaticReader(context, configuration);
            case 4:
                return createScanndyReader(context, configuration);
            default:
                return createTslReader(context, configuration);
        }
    }

    /**
     * Reader type constant.
     */
    @NonNull
    @Override
    public String getType() {
        switch (readerKind) {
            case 0:
                return "RenvotroAPRReader";
            case 1:
                return "RenvotroAWRReader";
            case 2:
                return "Free2moveReader";
            case 3:
                return "MerkoMaticReader";
            case 4:
                return "ScanndyReader";
            default:
                return "TSLReader";
        }
    }

    /**
     * Kind identifier for the reader class.
     */
    public final int readerKind;

    public ReaderFactory(int kind) {
        readerKind = kind;
    }
}
