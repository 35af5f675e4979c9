/*
 * Shows the weigh-pig layout for a pig chosen by manual tag entry or scan. Its state lives in a
 * WeightViewModel, which is shared with the parent fragment when the USE_FRAGMENT_VIEW_MODAL
 * argument is set. onCreate attaches observers to the weight, sow tag and read-weight data, and
 * onCreateView binds the layout to this fragment and its models. handleInput stores a weight and
 * entry type and forwards them to a parent that implements SelectionResultListener. A scanned ear
 * tag replaces the selected pig only under the checks in onTagScanned.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.helpers.AppHelper;
import app.helpers.WeightBounds;
import app.model.Pig;
import app.pig2.DatabaseTables;
import app.pig2.PigSource;
import app.pigs.SowCardViewModel2;
import app.pigs.WeightViewModel;
import app.ui.binding.ToggleButtonsBinding;
import app.ui.binding.PartialWeightBinding;
import app.weight.filter.ReadWeightObserver;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import eu.renrinex.android.R;

public class ManualTagDialogFragment extends PigWeightBaseFragment implements TagScanListener {
   /** The weight text of the layout's value row, set in onCreateView. */
   public android.widget.TextView valueView;

   @Override
   public final boolean showsBatchAction() {
      return false;
   }

   @Override
   public final void refreshItems() {
   }

   @Override
   public final void handleInput(int weight, String entryType) {
      // Weight and entry type are stored before the parent is told, so a parent reading the shared
      // model inside onResult sees the new values.
      this.getViewModel().pendingWeight.setValue(weight);
      this.getViewModel().setEntryType(entryType);
      // getParentFragment may return null, which fails the instanceof check; requireParentFragment
      // is only reached once a parent is known to exist.
      if (getParentFragment() instanceof SelectionResultListener) {
         ((SelectionResultListener)this.requireParentFragment()).onResult(weight, this.getPigSource(), entryType);
      }

   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Manual mode is on only when the stored entry type equals "manual"; a null entry type gives
      // false.
      this.getInputModeModel().setManual("manual".equals(this.getViewModel().entryType.getValue()));
      SowCardViewModel2 sowTagViewModel = this.getSowCardViewModel();
      // Passes the current weight value, which may be null, to setSelectedPenId before any
      // observer is attached.
      this.setSelectedPenId((Integer)this.getViewModel().weight.getValue());
      // The three ValueObserver instances, indices 0 to 2, are tied to this fragment's lifecycle,
      // so LiveData drops them when the fragment is destroyed.
      this.getViewModel().weight.observe(this, new ValueObserver(this, 0));
      sowTagViewModel.sowTagLiveData.observe(this, new ValueObserver(this, 1));
      ReadWeightObserver observer = this.weightObserver;
      observer.target.observe(this, new ValueObserver(this, 2));
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      ToggleButtonsBinding binding = (ToggleButtonsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_weigh_pig, container, false);
      binding.setLifecycleOwner(this.getViewLifecycleOwner());
      // binds this fragment to the layout and schedules a rebind
      PartialWeightBinding bindingImpl = (PartialWeightBinding) binding;
      bindingImpl.host = this;
      synchronized (bindingImpl) {
         bindingImpl.dirtyFlags |= 8L;
      }
      bindingImpl.notifyPropertyChanged(68);
      bindingImpl.requestRebind();
      binding.setFirstModel(this.getInputModeModel());
      binding.setSecondModel(this.getSowCardViewModel());
      binding.setThirdModel(this.getScaleModel());
      binding.setItem(this);
      // The flag defaults to false; firstButton only gets a click listener when it is true, and
      // setEnabled receives the same value.
      boolean cancelable = this.getBooleanArgument("nl.leeo.extra.CANCELABLE", false);
      binding.setEnabled(cancelable);
      if (cancelable) {
         binding.firstButton.setOnClickListener(new ActionClickListener(15, this));
      }

      this.setupActionButton(binding.secondButton);
      // valueView stays null until the view has been created.
      this.valueView = binding.fourthView.valueView;
      return binding.getRoot();
   }

   @Override
   public final CharSequence getAssessmentText() {
      Integer weight = (Integer)this.getViewModel().weight.getValue();
      // With no weight yet a status text is shown; otherwise a weight strictly above minimumValid
      // picks the second text, e.g. minimumValid 5 with weight 5 gives manual_tag_assessment_text
      // and weight 6 gives manual_tag_assessment_text_2.
      if (weight == null) {
         return this.getText(R.string.scale_scan_status_3);
      } else {
         WeightBounds weightBounds = this.getWeightBounds();
         return weight > weightBounds.minimumValid ? this.getText(R.string.manual_tag_assessment_text_2) : this.getText(R.string.manual_tag_assessment_text);
      }
   }

   @Override
   public final Pig getPigSource() {
      // Returns null when no pig is selected; getWeightBounds passes that null on to
      // weightRangeForPig.
      return (Pig)this.getViewModel().selectedPig.getValue();
   }

   @Override
   public final WeightBounds getWeightBounds() {
      Pig pig = this.getPigSource();
      return AppHelper.weightRangeForPig(pig);
   }

   public final WeightViewModel getViewModel() {
      // scoped to the parent fragment when requested
      if (this.getBooleanArgument("nl.leeo.extra.USE_FRAGMENT_VIEW_MODAL", false)) {
         androidx.fragment.app.Fragment parent = this.requireParentFragment();
         androidx.lifecycle.ViewModelStore store = parent.getViewModelStore();
         androidx.lifecycle.ViewModelProvider.Factory factory = parent.getDefaultViewModelProviderFactory();
         androidx.lifecycle.ViewModelProvider provider = androidx.lifecycle.e0_2.m(factory, "factory", store, factory, parent.getDefaultViewModelCreationExtras());
         KClass kclass = Reflection.getOrCreateKotlinClass(WeightViewModel.class);
         String className = kclass.getQualifiedName();
         if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
         } else {
            // The key matches ViewModelProvider's default key, the prefix plus the qualified class
            // name, so it finds the same instance the parent gets with a plain get call.
            return (WeightViewModel)provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), kclass);
         }
      } else {
         return (WeightViewModel)this.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(WeightViewModel.class));
      }
   }

   @Override
   public final void onTagScanned(String earTag) {
      // Scans are ignored while the view model is editing.
      if (!this.getViewModel().isEditing) {
         PigSource result = DatabaseTables.PIGS.findByEarTag(earTag);
         // Only a result without a code conflict may change the selection.
         if (!result.hasCodeConflict) {
            Pig originalTo = (Pig)this.getViewModel().savedPig.getValue();
            Pig newTo = result.source;
            // A dead pig, no pig, or the already saved pig leaves the selection as it is.
            if (newTo != null && newTo.isAlive()) {
               if (!newTo.equals(originalTo)) {
                  this.getViewModel().selectedPig.setValue(newTo);
                  Boolean sowBirth = this.getSowCardViewModel().sowBirthLiveData.getValue();
                  Integer sowCard = this.getSowCardViewModel().sowCardLiveData.getValue();
                  // After the selection changes, a known sow card is selected only when sowBirth
                  // is true; a null flag or a null card skips this step.
                  if (sowBirth != null && sowBirth && sowCard != null) {
                     this.selectSowCard(sowCard);
                  }

               }
            }
         }
      }
   }
}
