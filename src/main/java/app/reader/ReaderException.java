package app.reader;

/**
 * A reader cannot be used because an app it needs is not installed. packageName names that app,
 * so the user can be offered to install it.
 */
public class ReaderException extends Exception {
    /** The companion app of the SD55 reader, which the reader is reached through. */
    public static final String SD55_ADAPTER_PACKAGE = "eu.renrinex.android.peripheral.adapter.sd55";

    public final String packageName;

    public ReaderException() {
        this(SD55_ADAPTER_PACKAGE);
    }

    public ReaderException(String packageName) {
        super("Required app not installed: " + packageName);
        this.packageName = packageName;
    }
}
