package app.dispatch;

import app.screen.BarcodeScanActivity;
import app.screen.ScanHistory;
import app.screen.ScanResultListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Posted to the UI thread after each camera batch: keeps the batch on the listener and hands the
 * recently scanned barcodes to the scan screen.
 */
public final class ScanResultDispatch implements Runnable {
    public final Map<String, ScanHistory> recent;
    public final BarcodeScanActivity activity;
    public final ScanResultListener listener;
    public final List<?> results;

    public ScanResultDispatch(Map<String, ScanHistory> recent, BarcodeScanActivity activity, ScanResultListener listener, List<?> results) {
        this.recent = recent;
        this.activity = activity;
        this.listener = listener;
        this.results = results;
    }

    @Override
    public void run() {
        ArrayList batch = this.listener.results;
        batch.clear();
        batch.addAll(this.results);
        this.activity.onBarcodesScanned(new ArrayList<>(this.recent.values()));
    }
}
