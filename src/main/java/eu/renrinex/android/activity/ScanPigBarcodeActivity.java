/*
 * Turns batches of scanned barcodes into a list of pig lookups. Each barcode matching the pig URL
 * pattern is resolved by its captured sync id, and any other barcode by its identifier. The
 * outcome is cached per barcode in resultCache, and a ScanResult row is appended to items, which
 * is resubmitted to the adapter when anything was added. Scans are ignored until onCreate has
 * created the adapter.
 */
package eu.renrinex.android.activity;

import app.ui.binding.CameraScannerBinding;

import app.model.Pig;

import app.helpers.TagScanHandler;

import app.pig2.DatabaseTables;
import app.pig2.PigSource;

import android.os.Bundle;
import android.view.View;

import app.db.QueryBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;

import app.screen.BarcodeScanActivity;
import app.screen.ScanHistory;

import adapter.DiffCallback;
import adapter.MultiTypeAdapter2;
import adapter.ScanResult;

import app.util.ListUtils;

public final class ScanPigBarcodeActivity extends BarcodeScanActivity {
    public CameraScannerBinding binding;

    /**
     * Maps each handled barcode to its resolved pig, or to null when none was resolved; it both
     * skips repeat barcodes and detects a pig already listed under another barcode.
     */
    public final LinkedHashMap<String, Pig> resultCache = new LinkedHashMap<>();

    public final ArrayList<ScanResult> items = new ArrayList<>();

    public MultiTypeAdapter2 adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CameraScannerBinding b = setupViews();

        MultiTypeAdapter2 adapter = new MultiTypeAdapter2(DiffCallback.entityKind, 4);
        adapter.submitList(ListUtils.toList(items));
        adapter.listener = new app.scan.ScanResultHandler(this);
        b.listView.setAdapter(adapter);
        this.binding = b;
        this.adapter = adapter;
    }

    @Override
    public final void onBarcodesScanned(List<ScanHistory> barcodes) {
        if (adapter == null) {
            return;
        }

        boolean updated = false;

        for (ScanHistory barcode : barcodes) {
            if (resultCache.containsKey(barcode.barcode)) {
                continue;
            }

            final Matcher m = TagScanHandler.PIG_URL_PATTERN.matcher(barcode.barcode);
            PigSource source;
            if (m.matches()) {
                source = DatabaseTables.PIGS.findBySyncId(m.group(1));
            } else {
                source = DatabaseTables.PIGS.findByIdentifier(barcode.barcode);
            }
            // A pig counts as found only when the source holds one and reports no code conflict.
            Pig pig = source.getHasSource() && !source.hasCodeConflict ? source.source : null;

            // Unknown barcodes are only added again after repeated scans
            if ((pig != null || ScanHistory.countRecent(barcode) <= 2) && resultCache.containsValue(pig)) {
                continue;
            }

            resultCache.put(barcode.barcode, pig);
            boolean empty;
            if (source.source != null) {
                empty = false;
            } else {
                QueryBuilder query = source.query;
                if (query == null) {
                    empty = true;
                } else {
                    // The existence query runs at most once per source; its result is kept in
                    // emptyCache.
                    if (source.emptyCache == null) {
                        source.emptyCache = !query.exists();
                    }
                    empty = source.emptyCache;
                }
            }
            // The row records whether the barcode was a pig URL, and whether the query found rows
            // although no single pig was resolved.
            items.add(new ScanResult(barcode.barcode, m.matches(), !empty && !source.getHasSource(), pig));
            updated = true;
        }

        if (updated) {
            adapter.submitList(ListUtils.toList(items));
        }
        if (adapter.getItemCount() > 0 && binding.topCard.getVisibility() != View.VISIBLE) {
            binding.bottomCard.setVisibility(View.GONE);
            binding.topCard.setVisibility(View.VISIBLE);
        }
    }
}
