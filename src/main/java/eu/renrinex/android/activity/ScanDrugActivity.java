/*
 * Collects drug barcodes from the camera scanner into an on-screen list and can finish with one
 * chosen barcode. Each batch of scans given to onBarcodesScanned is reduced to a normalized GTIN,
 * looked up in the drug table, given batch and expiry data from GS1 elements, and appended to
 * scannedItems, which is resubmitted to the adapter whenever it changes. onBarcodeScanned hands
 * parsed GS1 scans to the base class and otherwise finishes with the single listed item that
 * matches the scanned GTIN. onCreate must run first, because the batch handler ignores scans until
 * the adapter exists.
 */
package eu.renrinex.android.activity;

import app.ui.binding.CameraScannerBinding;

import app.util.ListUtils;

import app.barcode.Gtin;

import app.db.ModelFinder;

import app.databinding.text.TimestampConverter;

import app.bindings.BarcodeValidator;

import app.pig2.DatabaseTables;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;



import eu.renrinex.android.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import app.model.Drug;

import app.screen.BarcodeScanActivity;
import app.screen.ScanHistory;

import adapter.DiffCallback;
import adapter.MultiTypeAdapter2;
import adapter.ScannedItem;

import app.barcode.ParsedBarcode;

import app.farm.util.StringUtils;

public final class ScanDrugActivity extends BarcodeScanActivity {
    /**
     * Rows shown in the list view, in insertion order; every change is followed by submitting
     * ListUtils.toList(scannedItems) so that the adapter sees it.
     */
    public final ArrayList<ScannedItem> scannedItems = new ArrayList<>();

    public CameraScannerBinding binding;

    public MultiTypeAdapter2 adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CameraScannerBinding b = setupViews();

        b.hintView.setText(R.string.scanEanOfGS1Barcode);
        b.hintView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.half_spacing));
        // The drawable is sized to a square of the default icon size, because setCompoundDrawables
        // draws with the bounds already set on it; a null drawable leaves the hint with no end
        // icon.
        Drawable drawable = getDrawable(R.drawable.ic_arrow_downward_black_24dp);
        int size = getResources().getDimensionPixelSize(R.dimen.default_icon_size);
        if (drawable != null) {
            drawable.setBounds(0, 0, size, size);
        }
        b.hintView.setCompoundDrawables(null, null, drawable, null);

        MultiTypeAdapter2 adapter = new MultiTypeAdapter2(DiffCallback.variantKind, 3);
        adapter.submitList(ListUtils.toList(scannedItems));
        adapter.listener = new app.scan.ScanResultHandler(this);
        b.listView.setAdapter(adapter);
        // The fields are assigned only after the list view is wired, so onBarcodesScanned keeps
        // returning early until this point.
        this.binding = b;
        this.adapter = adapter;
    }

    /** A tapped row of the scanned list returns its barcode, as the other scan screens do. */
    public final void onBarcodeSelected(String barcode) {
        finishWithBarcode(barcode);
    }

    @Override
    public final void onBarcodeScanned(ScanHistory barcode) {
        // parsed stays null when the validator rejects the raw string, and such scans take the
        // fallback branch below.
        ParsedBarcode parsed = BarcodeValidator.isValid(barcode.barcode) ? new ParsedBarcode(barcode.barcode) : null;
        if (parsed != null && !parsed.elements.isEmpty()) {
            super.onBarcodeScanned(barcode);
        } else {
            // This barcode is only partially scanned, check if a full match is found
            List<ScannedItem> items = scannedItems.stream().filter(i -> i.gtin.equals(StringUtils.normalize(barcode.barcode, '0')) && BarcodeValidator.isValid(i.barcode)).collect(Collectors.toList());
            if (items.size() == 1) {
                finishWithBarcode(items.get(0).barcode);
            }
        }
    }

    @Override
    public final void onBarcodesScanned(List<ScanHistory> barcodes) {
        if (adapter == null) {
            return;
        }

        boolean updated = false;
        for (ScanHistory barcode : barcodes) {
            ParsedBarcode parsed = BarcodeValidator.isValid(barcode.barcode) ? new ParsedBarcode(barcode.barcode) : null;
            String gtin = null;
            // A GS1 code gives its GTIN from element 1 only if it is complete or was read more
            // than once recently, so an incomplete GS1 read counts on its second recent scan.
            if (parsed != null && !parsed.elements.isEmpty() && (parsed.complete || ScanHistory.countRecent(barcode) > 1)) {
                gtin = StringUtils.normalize(parsed.getValue(1), '0');
            } else if (Gtin.isValid(barcode.barcode) && ScanHistory.countRecent(barcode) > 1) {
                // Multiple recent identical scans of a plain barcode are not a coincidence, so add it.
                gtin = StringUtils.normalize(barcode.barcode, '0');
            }
            final String scannedGtin = gtin;
            // Duplicates are skipped: plain codes are compared by GTIN, but GS1 codes by their
            // full string, so the same drug with another batch or expiry gets a separate row.
            if (gtin == null || (scannedItems != null && !scannedItems.isEmpty() && scannedItems.stream().anyMatch(i -> parsed == null ? i.gtin.equals(scannedGtin) : i.barcode.equals(barcode.barcode)))) {
                continue;
            }

            ModelFinder query = DatabaseTables.DRUGS.byGtin(gtin);
            Drug drug = (Drug) query.findFirst(query);
            // Batch (element 10) and expiry (element 17) come only from GS1 codes; plain barcodes
            // store null for both.
            String batchNumber = parsed != null ? parsed.getValue(10) : null;
            Date expiryDate = null;
            if (parsed != null) {
                org.threeten.bp.LocalDateTime expiry = parsed.getDate(17);
                if (expiry != null) {
                    // The expiry date-time is taken in the device's default time zone before it is
                    // converted to a Date.
                    expiryDate = TimestampConverter.toDate(expiry.atZone(org.threeten.bp.ZoneId.systemDefault()).toInstant());
                }
            }
            scannedItems.add(new ScannedItem(barcode.barcode, gtin, drug, batchNumber, expiryDate));

            // If a GS1 barcode was added, remove a previously added item whose barcode is this GTIN
            if (parsed != null) {
                // The search runs after the new item is added and removes the first row whose raw
                // barcode equals this GTIN, which is an earlier plain-barcode entry now covered by
                // the GS1 row.
                int foundIndex = -1;
                int index = 0;
                for (ScannedItem item : scannedItems) {
                    if (item.barcode.equals(gtin)) {
                        foundIndex = index;
                        break;
                    }
                    index++;
                }
                if (foundIndex > -1) {
                    scannedItems.remove(foundIndex);
                }
            }
            updated = true;
        }

        if (updated) {
            adapter.submitList(ListUtils.toList(scannedItems));
        }
        // The top card is shown, and the bottom card hidden, the first time the list has rows; the
        // visibility check keeps later batches from repeating it.
        if (adapter.getItemCount() > 0 && binding.topCard.getVisibility() != View.VISIBLE) {
            binding.bottomCard.setVisibility(View.GONE);
            binding.topCard.setVisibility(View.VISIBLE);
        }
    }
}
