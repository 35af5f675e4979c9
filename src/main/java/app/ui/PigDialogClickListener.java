/*
 * Handles two click actions of a PigDetailFragment, both keyed on its PIG_ID argument. Action 0
 * reads that pig's ear tag from the pigs table and opens TagNumberDialog with it, or shows a
 * message if the lookup returns null. Any other action takes the current PigSelection from the
 * parent fragment's PigSelectionViewModel. It falls back to the fragment's own view model when
 * there is no parent or the parent's selection is null or empty. It then excludes the pig from
 * that selection and dismisses the fragment.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import eu.renrinex.android.PigSelection;

import app.cache.holder.DialogUtils;
import androidx.lifecycle.ViewModelProvider;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import androidx.fragment.app.Fragment;
import app.pig2.DatabaseTables;
import app.pigs.PigSelectionViewModel;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

public final class PigDialogClickListener implements View.OnClickListener {

    public final int action;
    public final PigDetailFragment fragment;

    public PigDialogClickListener(PigDetailFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PigDetailFragment fragment = this.fragment;
        switch (action) {
            case 0: {
                QueryBuilder pigs = DatabaseTables.PIGS;
                SqlFilter sqlFilter = new SqlFilter("_id");
                // Filters on _id equal to this fragment's pig id, so at most the one matching
                // row's earTag is read.
                sqlFilter.equalToValue(fragment.getLongArgument("nl.leeo.extra.PIG_ID"));
                String earTag = pigs.having(new SqlFilter[]{sqlFilter}).scalarString("earTag");
                if (earTag == null) {
                    // A null ear tag means there is nothing to locate, so a message is shown
                    // instead of the dialog.
                    DialogUtils.showMessage(fragment.getActivity(), 2131887805);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("nl.leeo.extra.TAG_NUMBER", earTag);
                    TagNumberDialog tagNumberDialog = new TagNumberDialog();
                    tagNumberDialog.setArguments(bundle);
                    // The ear tag is passed to TagNumberDialog under the TAG_NUMBER key.
                    tagNumberDialog.show(fragment.requireActivity().getSupportFragmentManager(), "LocatePigDialog");
                }
                return;
            }
            default: {
                Fragment parent = fragment.getParentFragment();
                PigSelection pigSelection;
                if (parent != null) {
                    androidx.lifecycle.ViewModelStore store = parent.getViewModelStore();
                    androidx.lifecycle.ViewModelProvider.Factory factory = parent.getDefaultViewModelProviderFactory();
                    // The provider is built on the parent's store and default factory, so it
                    // returns the view model instance the parent itself uses.
                    ViewModelProvider provider = androidx.lifecycle.e0_2.m(factory, "factory", store, factory, parent.getDefaultViewModelCreationExtras());
                    KClass type = Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class);
                    String qualifiedName = type.getQualifiedName();
                    if (qualifiedName == null) {
                        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                    }
                    // The key has the same form as ViewModelProvider's default key, so this lookup
                    // hits the same entry as a plain get by class on the parent.
                    pigSelection = ((PigSelectionViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), type)).selected.getValue();
                    // An empty parent selection is treated like a missing one and the
                    // fragment-scoped selection is used instead.
                    if (pigSelection == null || pigSelection.isEmpty()) {
                        pigSelection = ((PigSelectionViewModel) fragment.createViewModelProvider().get(Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class))).selected.getValue();
                    }
                } else {
                    pigSelection = ((PigSelectionViewModel) fragment.createViewModelProvider().get(Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class))).selected.getValue();
                }

                // The pig is removed from the selection before dismissing, so observers of the
                // selection see the change.
                pigSelection.excludePigId(fragment.getLongArgument("nl.leeo.extra.PIG_ID"));
                fragment.dismiss();
                return;
            }
        }
    }
}
