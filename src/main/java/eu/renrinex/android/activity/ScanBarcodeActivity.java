/*
 * Gathers barcodes from camera scans into a list without duplicates, shows that list in a
 * RecyclerView, and passes a tapped row's barcode to finishWithBarcode. onCreate builds the views
 * and the adapter, then stores the binding and the adapter. onBarcodesScanned receives scan
 * histories and adds each barcode whose recent count is above three and that is not yet listed.
 * When something was added, it submits a fresh copy of the list, and once the list has rows it
 * swaps the bottom card for the top card.
 */
package eu.renrinex.android.activity;

import app.ui.binding.CameraScannerBinding;

import app.util.ListUtils;

import kotlin.jvm.internal.Intrinsics;

import app.scan.ScanResultHandler;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.screen.BarcodeScanActivity;
import app.screen.ScanHistory;

import adapter.BarcodeKey;
import adapter.DiffCallback;
import adapter.MultiTypeAdapter2;

import androidx.recyclerview.widget.ListAdapter;

public final class ScanBarcodeActivity extends BarcodeScanActivity {
    public CameraScannerBinding binding;
    /**
     * Holds the accepted BarcodeKey items in the order they were accepted. The adapter is only
     * ever handed copies, so a new copy must be submitted after every change for the view to
     * update.
     */
    public final ArrayList scannedBarcodes = new ArrayList();
    public MultiTypeAdapter2 adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CameraScannerBinding scannerBinding = setupViews();
        MultiTypeAdapter2 adapter = new MultiTypeAdapter2(DiffCallback.barcodeKind, 2);
        // The adapter always gets a copy of the list, at first and on updates.
        adapter.submitList(ListUtils.copyOf(this.scannedBarcodes));
        adapter.listener = new ScanResultHandler(this);
        scannerBinding.listView.setAdapter(adapter);
        this.binding = scannerBinding;
        this.adapter = adapter;
    }

    /** A tapped row of the scanned list returns its barcode, as the other scan screens do. */
    public final void onBarcodeSelected(String barcode) {
        finishWithBarcode(barcode);
    }

    @Override
    public final void onBarcodesScanned(List<ScanHistory> scans) {
        // The adapter is null until onCreate has finished, so any scans delivered before then are
        // dropped.
        ListAdapter adapter = this.adapter;
        if (adapter != null) {
            boolean hasUpdate = false;
            Iterator iterator = scans.iterator();
            while (true) {
                boolean hasNext = iterator.hasNext();
                ArrayList scannedBarcodes = this.scannedBarcodes;
                if (!hasNext) {
                    break;
                }
                ScanHistory scanHistory = (ScanHistory) iterator.next();
                // Only barcodes seen often enough are added, each once
                if (ScanHistory.countRecent(scanHistory) > 3) {
                    boolean hasItems = scannedBarcodes != null;
                    String barcode = scanHistory.barcode;
                    boolean isNewBarcode = true;
                    // This is a linear search with exact, case-sensitive matching. A repeat within
                    // the same batch is also caught, because its first occurrence was already
                    // added to the list.
                    if (hasItems && !scannedBarcodes.isEmpty()) {
                        Iterator iteratorInner = scannedBarcodes.iterator();
                        while (iteratorInner.hasNext()) {
                            if (((BarcodeKey) iteratorInner.next()).barcode.equals(barcode)) {
                                isNewBarcode = false;
                                break;
                            }
                        }
                    }
                    if (isNewBarcode) {
                        scannedBarcodes.add(new BarcodeKey(barcode));
                        hasUpdate = true;
                    }
                }
            }
            // The list is resubmitted only when a barcode was added, which avoids diffing an
            // unchanged list.
            if (hasUpdate) {
                adapter.submitList(ListUtils.copyOf(this.scannedBarcodes));
            }
            // 0 is View.VISIBLE and 8 is View.GONE, so the cards are swapped only while the top
            // card is not yet visible.
            if (adapter.getItemCount() > 0) {
                CameraScannerBinding binding = this.binding;
                if (binding == null) {
                    // The binding is assigned before the adapter in onCreate, so it is non-null
                    // here whenever the adapter is.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                if (binding.topCard.getVisibility() != 0) {
                    CameraScannerBinding binding2 = this.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding2.bottomCard.setVisibility(8);
                    CameraScannerBinding binding3 = this.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding3.topCard.setVisibility(0);
                }
            }
        }
    }
}
