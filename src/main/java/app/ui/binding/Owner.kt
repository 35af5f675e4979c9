/*
 * Binds a view model to a scroll view holding a position stepper, a label field, a hint switch,
 * collapsible rule sections and three included rule bindings, and sends clicks and text edits back
 * to the model. Each observed LiveData or observable flag and each setter owns a bit in
 * dirtyFlags. Change callbacks set that bit under the lock, and executeBindings takes and clears
 * the whole mask, recomputes only the values whose bits are set, and applies them to the views.
 * Bit 0x4000, set by invalidateAll, forces a full pass and alone triggers the one-time icon and
 * listener setup. Every pass then runs the pending bindings of the weight, age and misc rule
 * bindings, which share this binding's view model and lifecycle owner.
 */
package app.ui.binding

import android.content.res.ColorStateList
import android.content.res.Resources
import android.text.Editable
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import app.binding.callback.ClickListener
import app.binding.callback.OnClickListener
import app.binding.callback.TextChangedListener
import app.binding.core.BindingBase
import app.ui2.ActivityHost
import app.bindings.CompoundDrawableHelper
import app.bindings.NumberBindingAdapter
import app.bindings.VisibilityBindingAdapter
import app.colors.PigColor
import app.databinding.adapters.ViewUtils
import app.databinding.text.CheckedBindingAdapter
import app.databinding.text.TextViewUtils
import app.features.FeatureSettings
import app.icons2.FontAwesomeIcon
import app.icons2.Icons
import app.parsing.IntParser
import app.databinding.adapters.IncludedLayouts
import app.support.ResourceUtils
import com.google.android.material.button.MaterialButton
import com.google.android.material.materialswitch.MaterialSwitch
import eu.renrinex.android.binding.CollapsibleBindingAdapters

/**
 * The primary constructor is private and takes the 25-slot array from mapBindings. Slots 7, 8, 10,
 * 11, 12, 14, 15, 17, 18 and 21 to 24 go to OwnerView's constructor. Slots 0 and 1 are only cast,
 * and the remaining slots are kept in this class's fields.
 */
class Owner private constructor(
  root: View,
  os: Array<Any?>
) : OwnerView(null, root, os[24] as RadioGroup?, os[10] as AppCompatImageButton?, os[18] as MaterialButton?, os[8] as EditText?, os[12] as AppCompatImageButton?, os[21] as MiscRulesBinding?, os[22] as LinearLayout?, os[11] as EditText?, os[14] as CardView?, os[15] as MaterialSwitch?, os[17] as MaterialButton?, os[23] as Button?, os[7] as Button?), ClickListener, TextChangedListener {
  /**
   * Listener id 0; it is handed to TextViewUtils.setTextWatcher for labelInput during the
   * full-rebind pass.
   */
  val labelInputAttrChanged = AttrChangedListener(this, 0)
  /**
   * Listener id 1; it is registered on hintsSwitch through CheckedBindingAdapter.setListeners
   * during the full-rebind pass.
   */
  val showHintsSwitchAttrChanged = AttrChangedListener(this, 1)
  /**
   * Holds one bit per observed source or setter. It starts as all ones, but init replaces it with
   * 0x4000 through invalidateAll. Every read and write of it in this class happens inside
   * synchronized(this).
   */
  var dirtyFlags: Long = -1
  /**
   * Taken from slot 19. It is asserted non-null with !! wherever it is used, so the inflated
   * layout must provide it; the same holds for mAgeRulesBinding.
   */
  val mWeightRulesBinding: WeightRulesBinding?
  val mAgeRulesBinding: AgeRulesBinding?
  val weightLabel: TextView
  val hintLabel: TextView
  val weightButton: MaterialButton
  val ageButton: MaterialButton
  val miscButton: MaterialButton
  val rulesContainer: ConstraintLayout
  val wrapper2: MaterialButton
  val miscContainer: LinearLayoutCompat
  /**
   * Id 5; it is passed as the watcher argument of setTextWatcher for positionInput. The
   * OnClickListener ids below select branches in _internalCallbackOnClick.
   */
  val groupClickCallback: ActivityHost
  /**
   * Id 6; attached to hintsCard, and the click flips viewModel.showHints.
   */
  val advancedClickCallback: OnClickListener
  /**
   * Id 2; attached to ageButton, and the click toggles ageExpanded.
   */
  val ageClickCallback: OnClickListener
  /**
   * Id 4; attached to wrapper2, and the click toggles otherExpanded.
   */
  val miscClickCallback: OnClickListener
  /**
   * Id 3; attached to miscButton, and the click toggles miscExpanded.
   */
  val weightClickCallback: OnClickListener
  /**
   * Id 1; attached to weightButton, and the click toggles weightExpanded.
   */
  val saveClickCallback: OnClickListener

  /**
   * mapBindings fills a 25-slot array from the view tree. It uses sIncludes for slots 19 to 21 and
   * sViewsWithIds for slots 22 to 24, and the primary constructor then casts each slot.
   */
  constructor(view: View) : this(view, BindingBase.mapBindings(view, 25, sIncludes, sViewsWithIds))

  init {
      // Views held by OwnerView get their tags cleared first, then slots 0 and 1, which are cast
      // but never stored.
      this.decrementButton.also{it.setTag(null)}
      this.removeButton.also{it.setTag(null)}
      this.labelInput.also{it.setTag(null)}
      this.incrementButton.also{it.setTag(null)}
      (os[0] as ScrollView).also{it.setTag(null)}
      (os[1] as LinearLayoutCompat).also{it.setTag(null)}
      // The nested bindings point back to this binding through containingBinding.
      mWeightRulesBinding = os[19] as WeightRulesBinding?
      mWeightRulesBinding?.containingBinding = this
      mAgeRulesBinding = os[20] as AgeRulesBinding?
      mAgeRulesBinding?.containingBinding = this
      weightLabel = os[13] as TextView
      this.weightLabel.also{it.setTag(null)}
      hintLabel = os[16] as TextView
      this.hintLabel.also{it.setTag(null)}
      weightButton = os[2] as MaterialButton
      this.weightButton.also{it.setTag(null)}
      ageButton = os[3] as MaterialButton
      this.ageButton.also{it.setTag(null)}
      miscButton = os[4] as MaterialButton
      this.miscButton.also{it.setTag(null)}
      rulesContainer = os[5] as ConstraintLayout
      this.rulesContainer.also{it.setTag(null)}
      wrapper2 = os[6] as MaterialButton
      this.wrapper2.also{it.setTag(null)}
      miscContainer = os[9] as LinearLayoutCompat
      this.miscContainer.also{it.setTag(null)}
      mMiscRulesBinding?.containingBinding = this
      this.positionInput.also{it.setTag(null)}
      this.hintsCard.also{it.setTag(null)}
      this.hintsSwitch.also{it.setTag(null)}
      this.modeButton.also{it.setTag(null)}
      this.advancedButton.also{it.setTag(null)}
      setRootTag(root)
      // listeners
      groupClickCallback = ActivityHost(this, 5)
      advancedClickCallback = OnClickListener(6, 0, this)
      ageClickCallback = OnClickListener(2, 0, this)
      miscClickCallback = OnClickListener(4, 0, this)
      weightClickCallback = OnClickListener(3, 0, this)
      saveClickCallback = OnClickListener(1, 0, this)
      // Sets the mask to 0x4000 and requests a rebind, so the first pass binds every value and
      // attaches the listeners.
      invalidateAll()
  }

  /**
   * Computes every derived value first from a snapshot of the model and setters, then writes to
   * the views only the groups whose dirty bits are set.
   */
  override fun executeBindings() {
      var flags: Long
      // The mask is swapped out under the lock. A change that arrives during the pass therefore
      // sets fresh bits, which are left for the next pass instead of being lost.
      synchronized(this) {
          flags = this.dirtyFlags
          this.dirtyFlags = 0L
      }
      // The setter values and the view model are read once here. All later branches use these
      // locals.
      val showAdvanced = this.mShowAdvanced
      val readOnly = this.mReadOnly
      val viewModel = this.mViewModel
      var advancedExpanded: Boolean
      var ageExpanded: Boolean
      var decrementEnabled: Boolean
      var featureEnabled: Boolean
      var incrementEnabled: Boolean
      var hintLabelText: String?
      var showHintsChecked: Boolean
      var labelHint: CharSequence?
      var labelText: String?
      var weightExpanded: Boolean
      var notEditMode: Boolean
      var featureDisabled: Boolean
      var maxPosition: Int
      var position: Int?
      var modeIcon: FontAwesomeIcon?
      var advancedText: String?
      var modeText: String?
      var otherExpanded: Boolean
      var miscExpanded: Boolean
      // 0x67f7 is the union of all model-driven masks below, together with 0x2000 and 0x4000. When
      // none of these bits is set, every derived value keeps its default from the else branch.
      if ((flags and 0x67f7L) != 0L) {
          if ((flags and 0x6001L) != 0L) {
              // Registration ids match the ids dispatched in _internalCallbackOnFieldChange. Id 0
              // marks bit 0x1, and the ids for the other sources follow the same table.
              val colorData = viewModel?.color
              updateLiveDataRegistration(0, colorData)
              val colorValue = colorData?.value as String?
              if (viewModel != null) {
                  val context = mRoot.context
                  // colorValue is asserted with !!, so the color LiveData must hold a value
                  // whenever a view model is set.
                  labelHint = PigColor.colorLabel(context, colorValue!!)
              } else {
                  labelHint = null
              }
          } else {
              labelHint = null
          }
          if ((flags and 0x6002L) != 0L) {
              val showHintsData = viewModel?.showHints
              updateLiveDataRegistration(1, showHintsData)
              showHintsChecked = BindingBase.safeUnboxBoolean(showHintsData?.value as Boolean?)
          } else {
              showHintsChecked = false
          }
          if ((flags and 0x6104L) != 0L) {
              val searchTextData = viewModel?.searchText
              val positionCountData = viewModel?.positionCount
              updateLiveDataRegistration(2, searchTextData)
              updateLiveDataRegistration(8, positionCountData)
              // The searchText value serves as the current position, and positionCount as its
              // upper bound.
              position = searchTextData?.value as Int?
              val positionCountValue = positionCountData?.value as Int?
              val positionValue = BindingBase.safeUnboxInt(position)
              maxPosition = BindingBase.safeUnboxInt(positionCountValue)
              // Example: position 1 of 3 disables decrement, since 1 > 1 is false, and enables
              // increment, since 1 < 3. Position 3 of 3 gives the reverse.
              decrementEnabled = (flags and 0x6004L) != 0L && positionValue > 1
              incrementEnabled = positionValue < maxPosition
          } else {
              position = null
              maxPosition = 0
              incrementEnabled = false
              decrementEnabled = false
          }
          val miscFlags = flags and 0x6010L
          if (miscFlags != 0L) {
              val miscExpandedFlag = viewModel?.miscExpanded
              // featureEnabled comes from the global FeatureSettings, not from the model, and it
              // is false when there is no view model.
              featureEnabled = if (viewModel != null) FeatureSettings.instance.isEnabled() else false
              updateRegistration(4, miscExpandedFlag)
              miscExpanded = miscExpandedFlag?.get() ?: false
              featureDisabled = !featureEnabled
              if (miscFlags != 0L) {
                  flags = flags or if (!featureEnabled) 16777216L else 8388608L
              }
          } else {
              miscExpanded = false
              featureEnabled = false
              featureDisabled = false
          }
          if ((flags and 0x6020L) != 0L) {
              val otherExpandedFlag = viewModel?.otherExpanded
              updateRegistration(5, otherExpandedFlag)
              otherExpanded = otherExpandedFlag?.get() ?: false
          } else {
              otherExpanded = false
          }
          if ((flags and 0x6040L) != 0L) {
              val labelData = viewModel?.label
              updateLiveDataRegistration(6, labelData)
              labelText = labelData?.value as String?
          } else {
              labelText = null
          }
          if ((flags and 0x6080L) != 0L) {
              val weightExpandedFlag = viewModel?.weightExpanded
              updateRegistration(7, weightExpandedFlag)
              weightExpanded = weightExpandedFlag?.get() ?: false
          } else {
              weightExpanded = false
          }
          val advancedFlags = flags and 0x6200L
          if (advancedFlags != 0L) {
              val advancedExpandedFlag = viewModel?.advancedExpanded
              updateRegistration(9, advancedExpandedFlag)
              advancedExpanded = advancedExpandedFlag?.get() ?: false
              if (advancedFlags != 0L) {
                  flags = flags or if (advancedExpanded) 4194304L else 2097152L
              }
              if (advancedExpanded) {
                  // The button text is one of two string resources, chosen by advancedExpanded.
                  advancedText = advancedButton.resources.getString(2131888329)
              } else {
                  advancedText = advancedButton.resources.getString(2131888332)
              }
          } else {
              advancedExpanded = false
              advancedText = null
          }
          if ((flags and 0x6100L) != 0L) {
              // This block runs when bit 0x100 (positionCount), 0x2000 or 0x4000 is set. A null
              // editMode value yields notEditMode = true.
              if (viewModel != null) {
                  // editMode is read without a registration of its own
                  val editModeValue = viewModel.editMode.value as Boolean?
                  notEditMode = !(editModeValue ?: false)
              } else {
                  notEditMode = false
              }
              if ((flags and 0x6000L) != 0L) {
                  flags = flags or if (notEditMode) 1376256L else 688128L
              }
              if ((flags and 0x6100L) != 0L) {
                  if (notEditMode) {
                      // Bit 0x4000000 records notEditMode for the positionVisible check after this
                      // block.
                      flags = flags or 0x4000000L
                  } else {
                      flags = flags or 0x2000000L
                  }
              }
              // The icon and both texts are refreshed only on 0x2000 or 0x4000 passes. A pass
              // driven by 0x100 alone recomputes notEditMode but leaves them as they are.
              if ((flags and 0x6000L) != 0L) {
                  modeIcon = if (notEditMode) Icons.confirm else Icons.increment
                  val resources: Resources
                  val resId: Int
                  if (notEditMode) {
                      resources = hintLabel.resources
                      resId = 2131887718
                  } else {
                      resources = hintLabel.resources
                      resId = 2131887719
                  }
                  hintLabelText = resources.getString(resId)
                  modeText = modeButton.resources.getString(if (notEditMode) 2131887727 else 2131887705)
              } else {
                  modeIcon = null
                  hintLabelText = null
                  modeText = null
              }
          } else {
              notEditMode = false
              modeIcon = null
              hintLabelText = null
              modeText = null
          }
          if ((flags and 0x6400L) != 0L) {
              val ageExpandedFlag = viewModel?.ageExpanded
              updateRegistration(10, ageExpandedFlag)
              ageExpanded = ageExpandedFlag?.get() ?: false
          } else {
              ageExpanded = false
          }
      } else {
          decrementEnabled = false
          labelText = null
          weightExpanded = false
          ageExpanded = false
          modeIcon = null
          labelHint = null
          otherExpanded = false
          modeText = null
          position = null
          hintLabelText = null
          maxPosition = 0
          incrementEnabled = false
          miscExpanded = false
          featureEnabled = false
          featureDisabled = false
          notEditMode = false
          advancedExpanded = false
          advancedText = null
          showHintsChecked = false
      }
      val miscDirty = flags and 0x6010L
      // The rules container is gone when the feature is disabled or miscExpanded is true. Example:
      // with the feature on and miscExpanded false it stays shown; with the feature off it is gone
      // whatever the flag.
      val rulesContainerGone = if (miscDirty != 0L) (if (featureDisabled) true else miscExpanded) else false
      var positionVisible: Boolean
      // positionVisible needs the not-edit-mode bit and more than one position. Example: a count
      // of 1 hides the views and a count of 3 shows them.
      if ((flags and 0x4000000L) != 0L) {
          positionVisible = true
          if (maxPosition <= 1) {
              positionVisible = false
          }
      } else {
          positionVisible = false
      }
      val editModeFlags = flags and 0x6100L
      // The result is 1 when any of 0x100, 0x2000 or 0x4000 is set, and 0 otherwise. It gates both
      // the reset below and the weightLabel and miscContainer updates.
      val editModeChanged = if (editModeFlags < 0L) -1 else if (editModeFlags == 0L) 0 else 1
      // Outside a 0x6100 pass, or while in edit mode, the views stay hidden.
      if (editModeChanged == 0 || !notEditMode) {
          positionVisible = false
      }
      // decrementButton and positionInput follow only bit 0x4 and the full-rebind bits, even
      // though decrementEnabled is computed in the wider 0x6104 block.
      if ((flags and 0x6004L) != 0L) {
          this.decrementButton.isEnabled = decrementEnabled
          // Receives the boxed position, which is null when there is no model or no value.
          NumberBindingAdapter.setNumber(positionInput, position)
      }
      // Runs only when 0x4000 is set, so icons, watchers and click listeners are attached once per
      // invalidateAll.
      if ((flags and 0x4000L) != 0L) {
          // Every icon size comes from one shared dimension resource. The stepper icons take their
          // tint from positionInput's current text colors.
          CompoundDrawableHelper.setImageIcon(decrementButton, Icons.decrement, ResourceUtils.getDimension(decrementButton, 2131165385), positionInput.textColors)
          CompoundDrawableHelper.setIcon(removeButton, Icons.remove, null)
          // labelInput reports edits through labelInputAttrChanged (id 0), and positionInput is
          // wired further down with groupClickCallback (id 5).
          TextViewUtils.setTextWatcher(labelInput, null, labelInputAttrChanged)
          CompoundDrawableHelper.setImageIcon(incrementButton, Icons.increment, ResourceUtils.getDimension(incrementButton, 2131165385), positionInput.textColors)
          // Click mapping by source id: weightButton 1, ageButton 2, miscButton 3, wrapper2 4 and
          // hintsCard 6.
          weightButton.setOnClickListener(saveClickCallback)
          CompoundDrawableHelper.setSizedIcon(weightButton, Icons.weight, weightButton.resources.getDimension(2131165385),
              ColorStateList.valueOf(BindingBase.getColorFromResource(weightButton, 2131100995)))
          ageButton.setOnClickListener(ageClickCallback)
          CompoundDrawableHelper.setSizedIcon(ageButton, Icons.age, ageButton.resources.getDimension(2131165385),
              ColorStateList.valueOf(BindingBase.getColorFromResource(ageButton, 2131099895)))
          miscButton.setOnClickListener(weightClickCallback)
          CompoundDrawableHelper.setSizedIcon(miscButton, Icons.misc, miscButton.resources.getDimension(2131165385),
              ColorStateList.valueOf(BindingBase.getColorFromResource(miscButton, 2131100859)))
          wrapper2.setOnClickListener(miscClickCallback)
          CompoundDrawableHelper.setSizedIcon(wrapper2, Icons.more, wrapper2.resources.getDimension(2131165385), null)
          TextViewUtils.setTextWatcher(positionInput, groupClickCallback, null)
          hintsCard.setOnClickListener(advancedClickCallback)
          CheckedBindingAdapter.setListeners(hintsSwitch, showHintsSwitchAttrChanged)
      }
      // The nested bindings receive the view model only on 0x2000 or 0x4000 passes. removeButton
      // shows only outside edit mode, and miscButton only when the feature is enabled.
      if ((flags and 0x6000L) != 0L) {
          VisibilityBindingAdapter.setVisible(removeButton, notEditMode)
          mWeightRulesBinding!!.setViewModel(viewModel)
          mAgeRulesBinding!!.setViewModel(viewModel)
          TextViewUtils.setText(hintLabel, hintLabelText)
          VisibilityBindingAdapter.setVisible(miscButton, featureEnabled)
          mMiscRulesBinding.setViewModel(viewModel)
          TextViewUtils.setText(modeButton, modeText)
          CompoundDrawableHelper.setIcon(modeButton, modeIcon, null)
      }
      if ((flags and 0x6001L) != 0L) {
          labelInput.hint = labelHint
      }
      if ((flags and 0x6040L) != 0L) {
          TextViewUtils.setText(labelInput, labelText)
      }
      if ((flags and 0x6104L) != 0L) {
          this.incrementButton.isEnabled = incrementEnabled
      }
      // Bit 0x1000 comes from setReadOnly. Read-only hides weightButton and is forwarded to the
      // weight rules binding.
      if ((flags and 0x5000L) != 0L) {
          mWeightRulesBinding!!.setReadOnly(readOnly)
          VisibilityBindingAdapter.setGone(weightButton, readOnly)
      }
      // Applies the positionVisible computed above. Both views are left untouched when none of
      // 0x100, 0x2000 or 0x4000 is set.
      if (editModeChanged != 0) {
          VisibilityBindingAdapter.setVisible(weightLabel, positionVisible)
          VisibilityBindingAdapter.setVisible(miscContainer, positionVisible)
      }
      // Bit 0x800 comes from setShowAdvanced.
      if ((flags and 0x4800L) != 0L) {
          VisibilityBindingAdapter.setVisible(hintLabel, showAdvanced)
          VisibilityBindingAdapter.setVisible(hintsCard, showAdvanced)
      }
      if ((flags and 0x6080L) != 0L) {
          CollapsibleBindingAdapters.collapseToggle(weightButton, weightExpanded)
      }
      if ((flags and 0x6400L) != 0L) {
          CollapsibleBindingAdapters.collapseToggle(ageButton, ageExpanded)
      }
      // Uses the same 0x6010 mask as miscFlags, so miscExpanded and rulesContainerGone are both
      // computed whenever this runs.
      if (miscDirty != 0L) {
          CollapsibleBindingAdapters.collapseToggle(miscButton, miscExpanded)
          VisibilityBindingAdapter.setGone(rulesContainer, rulesContainerGone)
      }
      if ((flags and 0x6020L) != 0L) {
          CollapsibleBindingAdapters.collapseToggle(wrapper2, otherExpanded)
      }
      if ((flags and 0x6002L) != 0L) {
          CheckedBindingAdapter.setChecked(hintsSwitch, showHintsChecked)
      }
      if ((flags and 0x6200L) != 0L) {
          TextViewUtils.setText(advancedButton, advancedText)
          CollapsibleBindingAdapters.collapseToggle(advancedButton, advancedExpanded)
      }
      // The nested bindings run after this binding's own updates, in weight, age, misc order. They
      // run on every pass, even one with no own dirty bits.
      mWeightRulesBinding!!.executePendingBindings()
      mAgeRulesBinding!!.executePendingBindings()
      mMiscRulesBinding.executePendingBindings()
  }

  /**
   * Returns true if this binding or any of the three nested bindings still has work. The lock
   * covers only this binding's own mask.
   */
  override fun hasPendingBindings(): Boolean {
      synchronized(this) {
          if (this.dirtyFlags != 0L) {
              return true
          }
      }
      if (mWeightRulesBinding!!.hasPendingBindings()) {
          return true
      }
      if (mAgeRulesBinding!!.hasPendingBindings()) {
          return true
      }
      if (mMiscRulesBinding.hasPendingBindings()) {
          return true
      }
      return false
  }

  /**
   * Replaces the mask with 0x4000 instead of ORing it in. Every dirty mask tested in
   * executeBindings, apart from the derived 0x4000000 bit, includes 0x4000, so the next pass
   * recomputes everything and reruns the listener setup.
   */
  override fun invalidateAll() {
      synchronized(this) {
          this.dirtyFlags = 0x4000L
      }
      mWeightRulesBinding!!.invalidateAll()
      mAgeRulesBinding!!.invalidateAll()
      mMiscRulesBinding.invalidateAll()
      requestRebind()
  }

  /**
   * Maps each local registration id to its dirty bit: 0→0x1, 1→0x2, 2→0x4, 3→0x8, 4→0x10, 5→0x20,
   * 6→0x40, 7→0x80, 8→0x100, 9→0x200 and 10→0x400. Only a change reported with second id 0 is
   * taken. Any other change returns false and leaves the mask alone.
   */
  override fun _internalCallbackOnFieldChange(
    localFieldId: Int,
    localFieldId2: Int,
    msg: Any?,
  ): Boolean {
      return when(localFieldId) {
          0 ->{
              onChangeColor(localFieldId2)
          }
          1 ->{
              onChangeEnabled(localFieldId2)
          }
          2 ->{
              onChangeCount(localFieldId2)
          }
          3 ->{
              onChangeAdvancedToggle(localFieldId2)
          }
          4 ->{
              onChangeWeightToggle(localFieldId2)
          }
          5 ->{
              onChangeSelectedCount(localFieldId2)
          }
          6 ->{
              onChangeHint(localFieldId2)
          }
          7 ->{
              onChangeMiscToggle(localFieldId2)
          }
          8 ->{
              onChangeColorToggle(localFieldId2)
          }
          9 ->{
              onChangeMiscRules(localFieldId2)
          }
          10 ->{
              if (localFieldId2 == 0) {
                  synchronized(this) {
                      this.dirtyFlags = dirtyFlags or 0x400L
                  }
                  true
              } else {
                  false
              }
          }
          else ->
              false
      }
  }

  /**
   * Forwards the owner to all three nested bindings after the base class has received it.
   */
  override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
      super.setLifecycleOwner(lifecycleOwner)
      mWeightRulesBinding!!.setLifecycleOwner(lifecycleOwner)
      mAgeRulesBinding!!.setLifecycleOwner(lifecycleOwner)
      mMiscRulesBinding.setLifecycleOwner(lifecycleOwner)
  }

  /**
   * The value is stored before the bit is set, so the pass that follows reads the new value. 72 is
   * the property id given to notifyPropertyChanged.
   */
  override fun setShowAdvanced(showAdvanced: Boolean) {
      this.mShowAdvanced = showAdvanced
      synchronized(this) {
          this.dirtyFlags = dirtyFlags or 0x800L
      }
      notifyPropertyChanged(72)
      requestRebind()
  }

  /**
   * Follows the same order as setShowAdvanced, with bit 0x1000 and property id 214.
   */
  override fun setReadOnly(readOnly: Boolean) {
      this.mReadOnly = readOnly
      synchronized(this) {
          this.dirtyFlags = dirtyFlags or 0x1000L
      }
      notifyPropertyChanged(214)
      requestRebind()
  }

  /**
   * Source ids match the OnClickListener instances built in init, and any other id does nothing.
   * Every branch is skipped when no view model is set.
   */
  override fun _internalCallbackOnClick(
    view: View,
    sourceId: Int,
  ): Unit {
      when(sourceId) {
          1 ->{
              val viewModel = mViewModel
              if (viewModel != null) {
                  // Ids 1 to 4 hide the keyboard from the root view before flipping their flag.
                  ViewUtils.hideKeyboard(view.getRootView() as ViewGroup, null)
                  val weightExpanded = viewModel.weightExpanded
                  // Toggles by reading mValue and passing its negation to set.
                  weightExpanded.set(!weightExpanded.mValue)
              }
          }
          2 ->{
              val viewModel = mViewModel
              if (viewModel != null) {
                  ViewUtils.hideKeyboard(view.getRootView() as ViewGroup, null)
                  val ageExpanded = viewModel.ageExpanded
                  ageExpanded.set(!ageExpanded.mValue)
              }
          }
          3 ->{
              val viewModel = mViewModel
              if (viewModel != null) {
                  ViewUtils.hideKeyboard(view.getRootView() as ViewGroup, null)
                  val miscExpanded = viewModel.miscExpanded
                  miscExpanded.set(!miscExpanded.mValue)
              }
          }
          4 ->{
              val viewModel = mViewModel
              if (viewModel != null) {
                  ViewUtils.hideKeyboard(view.getRootView() as ViewGroup, null)
                  val otherExpanded = viewModel.otherExpanded
                  otherExpanded.set(!otherExpanded.mValue)
              }
          }
          // Id 6 does not hide the keyboard. A null showHints value counts as false, so the first
          // click passes true.
          6 ->{
              val viewModel = mViewModel
              if (viewModel != null) {
                  val showHints = viewModel.showHints
                  val currentValue = showHints.value as Boolean?
                  showHints.k(!(currentValue ?: false))
              }
          }
          else ->{
          }
      }
  }

  /**
   * Forwards the edited text as an Int to viewModel.searchText.k. When IntParser.parse returns
   * null, nothing is forwarded. Example: the text "4" passes 4.
   */
  override fun _internalCallbackAfterTextChanged(
    editable: Editable?,
  ): Unit {
      val viewModel = mViewModel
      if (viewModel != null && editable != null) {
          editable.toString()
          val value = editable.toString()
          val parseResult = IntParser.parse(value)
          if (parseResult != null) {
              val intValue = parseResult.toInt()
              viewModel.searchText.k(intValue)
          }
      }
  }

  /**
   * Local id 2 (searchText): sets bit 0x4 when the whole value changed (id 0).
   */
  fun onChangeCount(localFieldId: Int): Boolean {
      if (localFieldId == 0) {
          synchronized(this) {
              this.dirtyFlags = dirtyFlags or 0x4L
          }
          return true
      }
      return false
  }

  /**
   * Local id 0 (color): sets bit 0x1, which refreshes labelInput's hint.
   */
  fun onChangeColor(localFieldId: Int): Boolean {
      if (localFieldId == 0) {
          synchronized(this) {
              this.dirtyFlags = dirtyFlags or 0x1L
          }
          return true
      }
      return false
  }

  /**
   * Local id 1 (showHints): sets bit 0x2, which refreshes hintsSwitch's checked state.
   */
  fun onChangeEnabled(localFieldId: Int): Boolean {
      if (localFieldId == 0) {
          synchronized(this) {
              this.dirtyFlags = dirtyFlags or 0x2L
          }
          return true
      }
      return false
  }

  /**
   * Local id 3: sets bit 0x8.
   */
  fun onChangeAdvancedToggle(localFieldId: Int): Boolean {
      if (localFieldId == 0) {
          synchronized(this) {
              this.dirtyFlags = dirtyFlags or 0x8L
          }
          return true
      }
      return false
  }

  /**
   * Local id 4, registered to miscExpanded: sets bit 0x10.
   */
  fun onChangeWeightToggle(localFieldId: Int): Boolean {
      if (localFieldId == 0) {
          synchronized(this) {
              this.dirtyFlags = dirtyFlags or 0x10L
          }
          return true
      }
      return false
  }

  /**
   * Local id 5, registered to otherExpanded: sets bit 0x20.
   */
  fun onChangeSelectedCount(localFieldId: Int): Boolean {
      if (localFieldId == 0) {
          synchronized(this) {
              this.dirtyFlags = dirtyFlags or 0x20L
          }
          return true
      }
      return false
  }

  /**
   * Local id 6, registered to label: sets bit 0x40.
   */
  fun onChangeHint(localFieldId: Int): Boolean {
      if (localFieldId == 0) {
          synchronized(this) {
              this.dirtyFlags = dirtyFlags or 0x40L
          }
          return true
      }
      return false
  }

  /**
   * Local id 7, registered to weightExpanded: sets bit 0x80.
   */
  fun onChangeMiscToggle(localFieldId: Int): Boolean {
      if (localFieldId == 0) {
          synchronized(this) {
              this.dirtyFlags = dirtyFlags or 0x80L
          }
          return true
      }
      return false
  }

  /**
   * Local id 9, registered to advancedExpanded: sets bit 0x200.
   */
  fun onChangeMiscRules(localFieldId: Int): Boolean {
      if (localFieldId == 0) {
          synchronized(this) {
              this.dirtyFlags = dirtyFlags or 0x200L
          }
          return true
      }
      return false
  }

  /**
   * Local id 8, registered to positionCount: sets bit 0x100, which also recomputes notEditMode.
   */
  fun onChangeColorToggle(localFieldId: Int): Boolean {
      if (localFieldId == 0) {
          synchronized(this) {
              this.dirtyFlags = dirtyFlags or 0x100L
          }
          return true
      }
      return false
  }

  companion object {
    /**
     * Layout index 1 includes three partial layouts bound into slots 19, 20 and 21. The
     * constructor reads these slots as the weight, age and misc rules bindings.
     */
    val sIncludes: IncludedLayouts = IncludedLayouts(25).apply {
            setIncludes(
                1, arrayOf("partial_pig_color_group_weight_rules", "partial_pig_color_group_age_rules", "partial_pig_color_group_misc_rules"),
                intArrayOf(19, 20, 21),
                intArrayOf(R.layout.partial_pig_color_group_weight_rules, R.layout.partial_pig_color_group_age_rules, R.layout.partial_pig_color_group_misc_rules)
            )
    }

    /**
     * Views found by id are stored in slots 22 to 24, which the constructor hands to OwnerView as
     * LinearLayout, Button and RadioGroup.
     */
    val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
      this.put(R.id.container_buttons, 22)
      this.put(R.id.save_button, 23)
      this.put(R.id.weight_group, 24)
    }
  }
}
