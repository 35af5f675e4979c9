/*
 * Serves as one data-binding property callback class whose reaction is chosen by kind, an integer
 * fixed at construction, with target cast to the object that kind acts on. As an ObservedReference
 * it can be attached to and detached from an observable through addListener and removeListener.
 * Many kinds just forward the change to a target's notifyChange or refresh. Fragment kinds enable
 * an action button from the changed PigSelection. Other kinds recompute form state, reload
 * treatment drugs from the database, or rebind a weakly held binding. Kind 21 and the default
 * branch detach themselves from observables that are not the ones they follow.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;

import android.database.Cursor;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.fragment.PerformActionCollectionSummaryFragment;
import eu.renrinex.android.fragment.PerformActionPenListFragment;
import eu.renrinex.android.fragment.PerformActionPigGroupListFragment;
import eu.renrinex.android.fragment.PerformActionRoomListFragment;
import eu.renrinex.android.fragment.PerformableActionListFragment;
import eu.renrinex.android.fragment.TransportPenListFragment;
import eu.renrinex.android.fragment.TransportPigGroupListFragment;
import eu.renrinex.android.fragment.TransportRoomListFragment;
import eu.renrinex.android.fragment.WeaningPenListFragment;
import eu.renrinex.android.fragment.WeaningRoomListFragment;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;

import app.db.Condition;
import app.db.Databases;
import app.db.DbRecord;
import app.db.DbSession;
import app.db.QueryBuilder;
import app.db.QueryTables;
import app.db.FieldRules;
import app.forms.FormSectionState;
import app.forms.FormState;
import app.model.TreatmentDrug;
import app.repository.CursorSource;
import app.state.CollectionListViewModel;
import app.state.FieldGroup;
import app.state.FieldGroupSet;
import app.state.FieldState;
import app.state.FormEntry;
import app.ui4.FormViewModel;
import app.state.SelectionViewModel;
import app.treatment.DrugDose;
import app.treatment.TreatmentStepForm;
import app.ui.binding.LocationListBinding;
import app.ui.binding.PigGroupListBinding;
import app.ui4.SessionState;
import app.viewmodel.CollectionSummaryViewModel;
import collections.IndexedMap;
import observables.BindingBase;
import observables.BooleanField;
import observables.ObservableItemList;
import observables.ObservableModel;
import observables.ObservedReference;
import observables.WeakPropertyListener;
import kotlin.jvm.internal.Reflection;
import runtime.KotlinClass;
import viewmodels.ViewModelLookup;

public final class SelectionCallback extends androidx.databinding.Observable.OnPropertyChangedCallback implements ObservedReference
{
   /**
    * Cases 0 through 22 each have their own branch; any other value falls to the default, which
    * treats target as a CollectionSummaryViewModel.
    */
   public final int kind;
   /**
    * Its type must match kind; a wrong pairing only shows up as a ClassCastException on the first
    * notification.
    */
   public final Object target;

   public SelectionCallback(final int kind, final Object target) {
      super();
      this.kind = kind;
      this.target = target;
   }
   
   @Override
   public void removeListener(final Object o) {
      ((androidx.databinding.Observable)o).removeOnPropertyChangedCallback(this);
   }
   
   @Override
   public void addListener(final Object o) {
      ((androidx.databinding.Observable)o).addOnPropertyChangedCallback(this);
   }
   
   /**
    * The owner is ignored; this callback does nothing tied to lifecycle.
    */
   @Override
   public void setLifecycleOwner(final androidx.lifecycle.LifecycleOwner owner) {
   }
   
   @Override
   public final void onPropertyChanged(final androidx.databinding.Observable observable, final int propertyId) {
      switch (this.kind) {
         case 22: {
            Boolean value;
            // A true field sets changed to true straight away; otherwise the entries are scanned
            // for any modified one.
            if (((BooleanField)observable).get()) {
               value = true;
            } else {
               final IndexedMap entries = ((FormViewModel) this.target).entries;
               final int size = entries.size();
               int index = 0;
               int found;
               while (true) {
                  // found is reset on every pass and left at 0 when the index runs past the end,
                  // so an empty map gives false. With entries modified as false, true, the scan
                  // stops at index 1 with true.
                  found = 0;
                  if (index >= size) {
                     break;
                  }
                  final BooleanField modified = ((FormEntry)entries.valueAt(index)).modified;
                  if (modified.get()) {
                     found = 1;
                     break;
                  }
                  ++index;
               }
               value = (found != 0);
            }
            ((FormViewModel) this.target).changed.k(value);
            break;
         }
         case 21: {
            final SelectionViewModel selectionViewModel = (SelectionViewModel) this.target;
            // Only the selection the view model currently holds is applied; a change from an older
            // selection detaches this callback from it instead.
            if (observable == selectionViewModel.selection.getValue()) {
               selectionViewModel.update(((PigSelection)observable).getModel(), true);
               break;
            }
            observable.removeOnPropertyChangedCallback(this);
            break;
         }
         case 20: {
            final FieldGroup fieldGroup = (FieldGroup) this.target;
            // Reacts only while the group is tracking, and only to a FieldState that belongs to
            // the group.
            if (fieldGroup.tracking && (observable instanceof FieldState) && fieldGroup.fields.contains(observable)) {
               fieldGroup.notifyChange();
               break;
            }
            break;
         }
         case 19: {
            final FieldGroupSet fieldGroupSet = (FieldGroupSet) this.target;
            final FieldGroup[] groups = fieldGroupSet.groups;
            // Valid only when no group reports errors
            boolean valid = true;
            // Stops at the first group with errors; an empty group array stays valid.
            for (int length = groups.length, i = 0; i < length; ++i) {
               if (groups[i].hasErrors()) {
                  valid = false;
                  break;
               }
            }
            fieldGroupSet.valid.set(valid);
            break;
         }
         case 18: {
            ((FormSectionState)this.target).refresh();
            break;
         }
         case 17: {
            ((FormSectionState)this.target).refresh();
            break;
         }
         case 16: {
            ((FormState)this.target).refresh();
            break;
         }
         case 15: {
            ((PigSelection)this.target).notifyChange();
            break;
         }
         case 14: {
            ((SessionState)this.target).notifyChange();
            break;
         }
         case 13: {
            final TreatmentStepForm form = (TreatmentStepForm) this.target;
            // Read-only forms keep their drug list untouched.
            if (!form.readOnly) {
               final Long stepId = (Long) (form.stepId.value);
               final ObservableItemList drugs = form.drugs;
               // A set step id loads that step's treatmentDrugs rows into the list; a null id
               // trims the list back to its first entry.
               if (stepId != null) {
                  final DbSession session = Databases.open();
                  final QueryBuilder query = new QueryBuilder();
                  final Condition condition = new Condition("treatmentStepId");
                  condition.isEqualTo(stepId);
                  final Condition[] conditions = {condition};
                  final ArrayList selectionArgs = (ArrayList) query.whereArgs;
                  QueryBuilder.appendFilters((StringBuilder) query.whereClause, selectionArgs, conditions, true);
                  final FieldRules tableQuery = QueryTables.select(query, "treatmentDrugs");
                  final Cursor cursor = new CursorSource(tableQuery, 4).open(session);
                  // One record object is reused for every row, since readFrom overwrites it each
                  // time.
                  final DbRecord record = new TreatmentDrug();
                  while (cursor.moveToNext()) {
                     // Adds new DrugDose entries until the cursor's position has a slot. E.g. one
                     // dose and three rows adds two. Existing entries are overwritten in place,
                     // and entries past the last row are kept as they are.
                     while (drugs.size() < cursor.getPosition() + 1) {
                        drugs.add(new DrugDose(form));
                     }
                     record.readFrom(cursor);
                     final DrugDose dose = (DrugDose) drugs.get(cursor.getPosition());
                     dose.setDrugId((Long) record.get("drugId"));
                     dose.setQuantity((Float) record.get("quantityPrefill"));
                  }
                  cursor.close();
                  session.release(false);
               }
               else {
                  // Keeps only the first entry; an empty or single-entry list is left as it is.
                  while (drugs.size() > 1) {
                     drugs.remove(1);
                  }
               }
            }
            break;
         }
         case 12: {
            final WeakPropertyListener listener = (WeakPropertyListener) this.target;
            // The binding is held weakly; once it has been collected, the listener unregisters
            // itself and no rebind happens.
            final BindingBase binding = (BindingBase) listener.get();
            if (binding == null) {
               listener.unregister();
            }
            // Rebinds only when the change comes from the observable this listener is attached to,
            // the binding is not registering an observer at that moment, and onFieldChange reports
            // the field as relevant.
            if (binding != null && (androidx.databinding.Observable)listener.target == observable && !binding.registeringObserver && binding.onFieldChange(listener.localFieldId, propertyId, observable)) {
               binding.requestRebind();
               break;
            }
            break;
         }
         case 11: {
            ((ObservableModel)this.target).notifyChange();
            break;
         }
         case 10: {
            final LocationListBinding binding = ((WeaningRoomListFragment) this.target).binding;
            if (binding != null) {
               // Room and pen weaning screens judge emptiness from the model's source, while the
               // transport screens below check the model itself; a null binding, meaning no view,
               // skips the update.
               final boolean enabled = ((PigSelection)observable).getModel().getSource().isNotEmpty();
               binding.actionButton.setEnabled(enabled);
               break;
            }
            break;
         }
         case 9: {
            final LocationListBinding binding = ((WeaningPenListFragment) this.target).binding;
            if (binding != null) {
               final boolean enabled = ((PigSelection)observable).getModel().getSource().isNotEmpty();
               binding.actionButton.setEnabled(enabled);
               break;
            }
            break;
         }
         case 8: {
            final LocationListBinding binding = ((TransportRoomListFragment) this.target).binding;
            if (binding != null) {
               final boolean enabled = ((PigSelection)observable).getModel().isNotEmpty();
               binding.actionButton.setEnabled(enabled);
               break;
            }
            break;
         }
         case 7: {
            final PigGroupListBinding binding = ((TransportPigGroupListFragment) this.target).binding;
            if (binding != null) {
               final boolean enabled = ((PigSelection)observable).getModel().isNotEmpty();
               binding.actionButton.setEnabled(enabled);
               break;
            }
            break;
         }
         case 6: {
            final LocationListBinding binding = ((TransportPenListFragment) this.target).binding;
            if (binding != null) {
               final boolean enabled = ((PigSelection)observable).getModel().isNotEmpty();
               binding.actionButton.setEnabled(enabled);
               break;
            }
            break;
         }
         case 5: {
            final PigSearchFragment selectionHost = (PigSearchFragment) this.target;
            // Any property change restarts the search fragment's loader.
            selectionHost.restartLoader(true);
            break;
         }
         case 4: {
            final PerformableActionListFragment performableActionListFragment = (PerformableActionListFragment) this.target;
            // Ignored while the fragment is detached or when the change is not from its current
            // selection, so actions only load for the live selection.
            if (!performableActionListFragment.isAdded() || observable != performableActionListFragment.pigSelection) {
               break;
            }
            performableActionListFragment.getActionListViewModel().loadActions(performableActionListFragment.requireContext(), (PigSelection)observable);
            break;
         }
         case 3: {
            final PerformActionRoomListFragment fragment = (PerformActionRoomListFragment) this.target;
            final LocationListBinding binding = fragment.binding;
            if (binding != null) {
               // Each perform-action list screen decides through its own isSelectionAllowed rule;
               // a null binding skips it.
               final boolean enabled = fragment.isSelectionAllowed((PigSelection)observable);
               binding.actionButton.setEnabled(enabled);
               break;
            }
            break;
         }
         case 2: {
            final PerformActionPigGroupListFragment fragment = (PerformActionPigGroupListFragment) this.target;
            final PigGroupListBinding binding = fragment.binding;
            if (binding != null) {
               final boolean enabled = fragment.isSelectionAllowed((PigSelection)observable);
               binding.actionButton.setEnabled(enabled);
               break;
            }
            break;
         }
         case 1: {
            final PerformActionPenListFragment fragment = (PerformActionPenListFragment) this.target;
            final LocationListBinding binding = fragment.binding;
            if (binding != null) {
               final boolean enabled = fragment.isSelectionAllowed((PigSelection)observable);
               binding.actionButton.setEnabled(enabled);
               break;
            }
            break;
         }
         case 0: {
            final PerformActionCollectionSummaryFragment performActionCollectionSummaryFragment = (PerformActionCollectionSummaryFragment) this.target;
            final CollectionSummaryViewModel viewModel = performActionCollectionSummaryFragment.getViewModel();
            // Acts only while the summary is active, passing the current record to the
            // CollectionListViewModel in the fragment's own store.
            if (viewModel.active.value) {
               final androidx.lifecycle.ViewModelStore store = performActionCollectionSummaryFragment.getViewModelStore();
               final androidx.lifecycle.ViewModelProvider.Factory factory = performActionCollectionSummaryFragment.getDefaultViewModelProviderFactory();
               // Built from the fragment's store, default factory and default creation extras, as
               // a plain ViewModelProvider lookup would be.
               final ViewModelProvider lookup = androidx.lifecycle.e0_2.m(factory, "factory", store, factory, performActionCollectionSummaryFragment.getDefaultViewModelCreationExtras());
               final KotlinClass modelClass = Reflection.getOrCreateKotlinClass(CollectionListViewModel.class);
               // Local and anonymous classes have no qualified name, so they cannot form a key.
               final String name = modelClass.qualifiedName();
               if (name == null) {
                  throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
               }
               ((CollectionListViewModel) lookup.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name), modelClass)).setRecord((DbRecord) viewModel.record.getValue());
               break;
            }
            break;
         }
         default: {
            final CollectionSummaryViewModel viewModel = (CollectionSummaryViewModel) this.target;
            // Refreshes only for changes from either of the two sources; a change from any other
            // observable detaches this callback.
            if (observable != viewModel.firstSource && observable != viewModel.secondSource) {
               observable.removeOnPropertyChangedCallback(this);
            } else {
               viewModel.refresh();
            }
            break;
         }
      }
   }

   /**
    * Builds a kind 12 callback whose WeakPropertyListener refers back to this callback and is
    * registered with the given queue.
    */
   public SelectionCallback(final BindingBase binding, final int localFieldId, final ReferenceQueue queue) {
      super();
      this.kind = 12;
      this.target = new WeakPropertyListener(binding, localFieldId, this, queue);
   }
}
