/*
 * Keeps the state for one GATT link to the device named by a BluetoothConnection. The init block
 * builds the status controller, a timer, a write queue and the reply callback, and the callback
 * calls disconnect() when it needs the link torn down. Commands pass through enqueueCommands into
 * that shared queue. gatt starts null and is not assigned here. disconnect() resets the link but
 * keeps the timer, while close() also cancels the timer, so nothing can be scheduled on it
 * afterwards.
 */
package ble.drugapplicator

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import app.bluetooth.GattOperation
import connection.ConnectionController
import queue.WriteQueue
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.connection.BluetoothConnection
import app.farm.util.JsonHelpers
import java.lang.ref.WeakReference
import java.util.Timer

abstract class GattConnection(context: Context, configuration: BluetoothConnection) : AutoCloseable {

    @JvmField
    var pendingTask: java.util.TimerTask? = null
    @JvmField
    val appContext = WeakReference(context.applicationContext)
    @JvmField
    val configuration: BluetoothConnection
    @JvmField
    val controller: ConnectionController
    @JvmField
    val commandProcessor: ApplicatorGattCallback
    @JvmField
    val commandQueue: WriteQueue
    @JvmField
    val timer: Timer
    @JvmField
    var gatt: BluetoothGatt? = null

    // Drops the connection when the device is no longer listed as connected.
    val isDeviceConnected: Boolean
        get() {
            val device = gatt?.device
            val context = appContext.get()
            var state = false
            // With no context or no gatt device there is nothing to ask the system, so this
            // returns false without disconnecting.
            if (context == null || device == null) return false
            val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            try {
                val devices = manager.getConnectedDevices(BluetoothProfile.GATT)
                state = if (devices.contains(device)) true else {
                    disconnect()
                    false
                }
            } catch (err: SecurityException) {
                // missing Bluetooth permission
            }
            // If getConnectedDevices throws SecurityException, state stays false and no disconnect
            // happens.
            return state
        }
    val device: BluetoothDevice
        get() = configuration.device
    /**
     * The state check runs first, so isDeviceConnected, and its possible disconnect, runs only
     * when the state is a ready state (the mask -256: 256 and up).
     */
    val isReadyToUse: Boolean
        get() = JsonHelpers.containsFlag(intArrayOf(-256), controller.status) && isDeviceConnected

    init {
        this.configuration = configuration
        controller = ConnectionController(LocalBroadcastManager.getInstance(context), configuration)
        // Timer(true) runs on a daemon thread, so a pending task does not keep the JVM alive.
        timer = Timer(true)
        commandQueue = WriteQueue(3, false)
        commandProcessor = ApplicatorGattCallback(controller, commandQueue) { disconnect() }
    }

    /**
     * Because this is final, subclasses cannot drop the timer cancel, and unlike disconnect() it
     * leaves the queue's contents alone.
     */
    final override fun close() {
        this.timer.cancel()
        try {
            gatt?.close()
        } catch (err: SecurityException) {
            // missing Bluetooth permission
        }
        gatt = null
    }

    /**
     * Also runs close() if the runtime finalizes the object.
     */
    fun finalize() = close()

    final override fun equals(other: Any?): Boolean {
        if (other === this) return true
        // the type tags compared here are always the same
        return other is GattConnection && "IDAL" == "IDAL" && configuration == other.configuration
    }

    /**
     * This hashes on configuration alone, matching equals, so two connections with equal
     * configurations are the same key in sets and maps.
     */
    final override fun hashCode(): Int = configuration.hashCode()

    /**
     * Every step accepts a null or empty state, so calling this twice is harmless, and the timer
     * stays usable for a new pendingTask.
     */
    open fun disconnect() {
        pendingTask?.cancel()
        pendingTask = null

        commandQueue.busy = false
        commandQueue.pending.clear()
        try {
            gatt?.close()
        } catch (err: SecurityException) {
            // missing Bluetooth permission
        }
        gatt = null
    }

    fun enqueueCommands(vararg commands: GattOperation) {
        commandQueue.enqueue(*commands)
    }

    abstract fun onConnected()
}
