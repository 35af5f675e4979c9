package dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.List;

import app.farm.DrugEntryForm;
import helper.ProductFormatter;
import viewmodel.ProductScanViewModel;

/**
 * Lets the user pick which of the session's products a scanned barcode belongs to, when the scan
 * matched none of them (ProductScanViewModel of the activity holds the scan and the products).
 */
public final class ProductSelectionDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProductScanViewModel viewModel = new ViewModelProvider(requireActivity()).get(ProductScanViewModel.class);
        List<DrugEntryForm> items = viewModel.products.items;
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) {
            DrugEntryForm item = items.get(i);
            labels[i] = ProductFormatter.format(requireContext(), item.drugIdPicker.get(), item.gtin.get());
        }
        return new MaterialAlertDialogBuilder(requireContext())
                .setItems(labels, (dialog, which) -> viewModel.selectProduct(items.get(which)))
                .create();
    }
}
