package connection;

import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.connection.BluetoothConnection;
import app.renvotro.Reader;

import kotlin.jvm.functions.Function1;

/**
 * The connection state of an RFID reader (0 disconnected, 1 connecting, 2 connected, 256/512 for the reading states
 * the protocols report). Every change is broadcast in-process as
 * {@code nl.leeo.rfid.reader.action.STATE_CHANGED} with the new state in {@code nl.leeo.rfid.reader.extra.STATE},
 * which the reader screens and controllers listen to; a scale reader's goes out as
 * {@code nl.leeo.scale.reader.action.STATE_CHANGED} with {@code nl.leeo.scale.reader.extra.STATE}, which the scale screens
 * listen to.
 */
public class ConnectionController {

    public static final String ACTION_STATE_CHANGED = "nl.leeo.rfid.reader.action.STATE_CHANGED";
    public static final String EXTRA_STATE = "nl.leeo.rfid.reader.extra.STATE";

    public final Reader reader;
    public final String tag;
    /** The broadcast the state goes out under: the RFID reader's, or the scale's for a scale reader. */
    private String action = ACTION_STATE_CHANGED;
    private String extraState = EXTRA_STATE;
    public final LocalBroadcastManager dispatcher;
    public int state;
    public int status;
    public int mode;
    /** The state as the scale readers read it; setState keeps it equal to state. */
    public int current;
    /** The state under the names the screens read it (connect checks and status views); setState keeps them equal. */
    public int flags;
    public int code;
    /** The state under the names the scale connect and connection screens read it; setState keeps them equal. */
    public int value;
    public int statusCode;
    /** The device listeners the scale readers register. */
    public final java.util.concurrent.CopyOnWriteArraySet listeners = new java.util.concurrent.CopyOnWriteArraySet();
    /** Guards the read-then-set steps of the Bluetooth GATT callbacks on status. */
    public final Object stateLock = new Object();
    public final Object statusLock = stateLock;
    public final Object lock = stateLock;

    public ConnectionController(Reader reader, String tag, LocalBroadcastManager dispatcher) {
        this.reader = reader;
        this.tag = tag;
        this.dispatcher = dispatcher;
    }

    /** The state holder of a scale reader, which broadcasts under tag and has no RFID reader. */
    public ConnectionController(String tag, LocalBroadcastManager dispatcher) {
        this(null, tag, dispatcher);
        // The scale screens listen for the scale's state broadcast.
        this.action = "nl.leeo.scale.reader.action.STATE_CHANGED";
        this.extraState = "nl.leeo.scale.reader.extra.STATE";
    }

    /** The state holder of a Bluetooth GATT device link (the drug applicator), which has no reader. */
    public ConnectionController(LocalBroadcastManager dispatcher, BluetoothConnection connection) {
        this(null, "GattConnection " + connection.device.getAddress(), dispatcher);
    }

    /** Moves to state and tells the listeners, once per change. */
    public void setState(int state) {
        if (this.state == state) {
            return;
        }
        Log.d(tag, "State " + this.state + " -> " + state);
        this.state = state;
        this.status = state;
        this.current = state;
        this.flags = state;
        this.code = state;
        this.value = state;
        this.statusCode = state;
        dispatcher.sendBroadcast(new Intent(action).putExtra(extraState, state));
    }

    public void changeState(int state) {
        setState(state);
    }

    public void updateState(int state) {
        setState(state);
    }

    /** The state under the name the scale, applicator and SD55 readers set it by (the screens read it as state). */
    public void setStatus(int status) {
        setState(status);
    }

    /** The reader mode the protocol was last asked to use. */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /** The link state reported by the GATT callback (1 connecting, 0 disconnecting). */
    public void setConnectionState(int status) {
        setStatus(status);
    }

    /** Moves status to next only when it is one of expected. */
    public void compareAndSetStatus(int[] expected, int next) {
        synchronized (stateLock) {
            for (int value : expected) {
                if (value == status) {
                    setStatus(next);
                    return;
                }
            }
        }
    }

    /** Sets status to what transform makes of the current one. */
    public void updateState(Function1<Integer, Integer> transform) {
        synchronized (stateLock) {
            setStatus(transform.invoke(status));
        }
    }
}
