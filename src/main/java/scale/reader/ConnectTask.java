/*
 * Opens a scale connection off the main thread for one of three driver kinds, chosen by type. Each
 * branch connects the socket and sets the driver's ConnectionController status to 2. It then
 * starts the response thread and the command thread, waits on the command thread's latch and posts
 * start-up messages to that thread's handler. The EziScaleDriver and LeeoScaleReader branches then
 * sleep, and they disconnect if the status is still 2. Every branch resets the status to 0 and
 * disconnects when connecting fails or is interrupted.
 */
package scale.reader;

import android.bluetooth.BluetoothSocket;
import android.os.AsyncTask;
import android.os.Handler;

import connection.ConnectionController;
import io.sentry.android.core.SentryLogcatAdapter;
import peripheral.Transport;

import java.io.IOException;

public final class ConnectTask extends AsyncTask {

    public final int type;

    public final Object reader;

    public final Object socket;

    public final Thread responseThread;

    public final Thread workerThread;

    public final boolean useAlternate;

    /**
     * The arguments are untyped. The caller must pass objects of the classes that doInBackground
     * casts to for the chosen type, or a ClassCastException is thrown on the background thread.
     */
    public ConnectTask(Object obj, Object obj2, Thread thread, Thread thread2, boolean z, int i) {

        this.type = i;

        this.reader = obj;

        this.socket = obj2;

        this.responseThread = thread;

        this.workerThread = thread2;

        this.useAlternate = z;

    }

    /**
     * Runs on the AsyncTask worker thread, so the blocking connect, await and sleep calls do not
     * stall the main thread; the result is null for every type.
     */
    @Override
    public final Object doInBackground(Object[] objArr) {

        int i = type;

        Thread thread = workerThread;

        Object obj = reader;

        switch (i) {

            // Type 0 expects a Transport socket, a ResponseReader and a ScaleReaderThread, with a
            // ScaleConnection as obj.
            case 0:

                ScaleReaderThread scaleReaderThread = (ScaleReaderThread) thread;

                ScaleConnection scaleConnection = (ScaleConnection) obj;

                try {

                    Object obj2 = socket;

                    ((Transport) obj2).connect();

                    // Status 2 is set as soon as the socket is open, before either thread runs.
                    scaleConnection.settings.setStatus(2);

                    ((ResponseReader) responseThread).start();

                    scaleReaderThread.start();

                    // The response reader starts before the command thread. Awaiting ready means
                    // handler is read only after that thread has released the latch.
                    scaleReaderThread.ready.await();

                    Handler handler = scaleReaderThread.handler;

                    handler.sendMessage(handler.obtainMessage(1, null));
                    handler.sendMessage(handler.obtainMessage(6, null));
                    // With useAlternate false, the handler receives 1, 6 and 3 in that order; with
                    // it true, it receives 1, 6 and 2.
                    handler.sendMessage(handler.obtainMessage(useAlternate ? 2 : 3, null));

                } catch (IOException e) {

                    SentryLogcatAdapter.e("AllScalesScaleReader", "Could not connect to socket.", e);

                    // Type 0 failures reset the status and disconnect.
                    scaleConnection.settings.setStatus(0);

                    scaleConnection.disconnect();

                } catch (InterruptedException e2) {

                    SentryLogcatAdapter.e("AllScalesScaleReader", "Initialization was interrupted.", e2);

                    scaleConnection.settings.setStatus(0);

                    scaleConnection.disconnect();

                }

                return null;

            // Type 1 connects a raw BluetoothSocket and drives an EziCommandThread paired with an
            // EziEscapeReader.
            case 1:

                EziCommandThread eziCommandThread = (EziCommandThread) thread;

                EziScaleDriver eziScaleDriver = (EziScaleDriver) obj;

                try {

                    ((BluetoothSocket) socket).connect();

                    eziScaleDriver.state.setStatus(2);

                    ((EziEscapeReader) responseThread).start();

                    eziCommandThread.start();

                    eziCommandThread.latch.await();

                    Handler handler2 = eziCommandThread.handler;

                    handler2.sendMessage(handler2.obtainMessage(1, null));
                    // Unlike type 0, no message 6 is sent.
                    handler2.sendMessage(handler2.obtainMessage(useAlternate ? 2 : 3, null));

                    // Allows 20 s. If nothing has moved the status off 2 in that time, it is reset
                    // to 0 and the driver disconnects.
                    Thread.sleep(20000L);

                    ConnectionController connectionController = eziScaleDriver.state;

                    if (connectionController.status == 2) {

                        connectionController.setStatus(0);

                        eziScaleDriver.disconnect();

                    }
                } catch (IOException e3) {

                    SentryLogcatAdapter.e("EZIIEscapeReader", "Could not connect to socket.", e3);

                    // Type 1 failures reset the status and disconnect.
                    eziScaleDriver.state.setStatus(0);

                    eziScaleDriver.disconnect();

                } catch (InterruptedException e4) {

                    SentryLogcatAdapter.e("EZIIEscapeReader", "Initialization was interrupted.", e4);

                    eziScaleDriver.state.setStatus(0);

                    eziScaleDriver.disconnect();

                }

                return null;

            // Any type other than 0 or 1 takes the LeeoScaleReader path with a WeightFrameReader
            // and a WeightFrameCommandThread.
            default:

                WeightFrameCommandThread leeOCommandThread = (WeightFrameCommandThread) thread;

                LeeoScaleReader leeoScaleReader = (LeeoScaleReader) obj;

                try {

                    ((BluetoothSocket) socket).connect();

                    ConnectionController connectionController2 = leeoScaleReader.state;

                    connectionController2.setStatus(2);

                    ((WeightFrameReader) responseThread).start();

                    leeOCommandThread.start();

                    leeOCommandThread.latch.await();

                    Handler handler3 = leeOCommandThread.handler;

                    // These messages carry no object: first 0, then 1 or 2 depending on
                    // useAlternate.
                    handler3.sendMessage(handler3.obtainMessage(0));
                    handler3.sendMessage(handler3.obtainMessage(useAlternate ? 1 : 2));

                    // Waits 10 s. If the status is still 2, it logs a failure, posts message 10
                    // and waits 1 s before resetting the status to 0 and disconnecting.
                    Thread.sleep(10000L);

                    if (connectionController2.status == 2) {

                        SentryLogcatAdapter.e("LeeOScaleReader", "Initialization failed!");

                        handler3.sendMessage(handler3.obtainMessage(10));

                        Thread.sleep(1000L);

                        connectionController2.setStatus(0);

                        leeoScaleReader.disconnect();
                    }
                } catch (IOException e5) {

                    SentryLogcatAdapter.e("LeeOScaleReader", "Could not connect to socket.", e5);

                    // Like types 0 and 1, type 2 also disconnects on a connect or interrupt
                    // failure.
                    leeoScaleReader.state.setStatus(0);

                    leeoScaleReader.disconnect();

                } catch (InterruptedException e6) {

                    SentryLogcatAdapter.e("LeeOScaleReader", "Initialization was interrupted.", e6);

                    leeoScaleReader.state.setStatus(0);

                    leeoScaleReader.disconnect();

                }

                return null;
        }
    }
}
