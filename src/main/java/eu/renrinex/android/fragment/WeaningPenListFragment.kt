/*
 * Lists pens for the weaning flow with multi-choice selection, passing choice mode 2 to the
 * content fragment it creates. It follows the PigSelection held by the weaning view model: each
 * time the view is created, it moves a property-changed listener from the old selection to the
 * current one, and detaches it when the view is destroyed. On resume, it sets the header labels
 * and enables the extended button only when the selection's model exists. Rejecting resets the
 * weaning state and moves to the next destination.
 */
package eu.renrinex.android.fragment

import app.ui.FragmentCallback
import app.ui2.ObserverWrapper
import app.ui2.PenListFragment
import app.ui2.PigSelectionLifecycleCallbacks
import app.ui2.WeaningSelectionCallback
import app.ui2.WeaningPenViewModelProducer
import androidx.fragment.app.createViewModelLazy
import android.os.Bundle
import android.view.View
import eu.renrinex.android.PigSelection
import androidx.navigation.ActionOnlyNavDirections
import app.pigs.LabelViewModel
import app.pigs.WeaningViewModel
import app.icons2.Icons
import eu.renrinex.android.R

class WeaningPenListFragment : FilterablePenListFragment() {
    /**
     * Kept so the listener can be removed from this same instance later.
     */
    var selection: PigSelection? = null
    val penViewModel: WeaningViewModel by this@WeaningPenListFragment.createViewModelLazy(
        WeaningViewModel::class,
        WeaningPenViewModelProducer(this, 0),
        WeaningPenViewModelProducer(this, 1),
        WeaningPenViewModelProducer(this, 2),
    )
    val selectionViewModel: LabelViewModel by this@WeaningPenListFragment.createViewModelLazy(
        LabelViewModel::class,
        WeaningPenViewModelProducer(this, 3),
        WeaningPenViewModelProducer(this, 4),
        WeaningPenViewModelProducer(this, 5),
    )
    /**
     * The same instance is used for adding and removing, so removal matches the earlier
     * registration.
     */
    val selectionListener =
        WeaningSelectionCallback(
            9,
            this@WeaningPenListFragment,
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The false argument limits the callbacks to direct children of this fragment's child
        // manager.
        childFragmentManager
            .registerFragmentLifecycleCallbacks(
                PigSelectionLifecycleCallbacks(
                    4,
                    this@WeaningPenListFragment,
                ),
                false,
            )
    }

    override fun createContentFragment(): PenListFragment {
        val fragment = super.createContentFragment()
        // Arguments set by super are kept; a new Bundle is made only when none exist, so the put
        // below has a target.
        if (fragment.arguments == null) {
            fragment.arguments = Bundle()
        }
        // Matches the value getChoiceMode returns.
        fragment.arguments!!.putInt("nl.leeo.extra.CHOICE_MODE", 2)
        return fragment
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        getContentFragment()
        binding.setSelectedItem(Icons.SELECTION)
        val fab = binding.extendedFab
        fab.setText(2131887455)
        fab.setIconGravity(3)
        penViewModel.selection.observe(
            viewLifecycleOwner,
            ObserverWrapper(
                18,
                FragmentCallback(17, this@WeaningPenListFragment),
            ),
        )
        // The old selection is detached before the new one is attached, so recreating the view
        // never leaves the listener on a stale selection or registered twice.
        val selection = penViewModel.selection.value as PigSelection?
        this.selection?.removeOnPropertyChangedCallback(selectionListener)
        this.selection = selection
        selection?.addOnPropertyChangedCallback(selectionListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        selection?.removeOnPropertyChangedCallback(selectionListener)
    }

    override fun onResume() {
        super.onResume()
        // The first label is null once a pen is selected; otherwise a string resource is shown.
        selectionViewModel.setLabels(
            if (penViewModel.selectedPen.value != null) {
                null
            } else {
                getString(2131888299)
            },
            getString(2131888792),
        )
        // Rechecked on each resume: the button is enabled only when a selection exists and its
        // model exists.
        binding.extendedFab.isEnabled =
            selection != null && selection!!.model.exists()
    }

    override fun getSelectedCodes(): Set<String> {
        return setOf("farrowing")
    }

    override fun getSelectionModel(): LabelViewModel? {
        return null
    }

    override fun getChoiceMode(): Int {
        return 2
    }

    /**
     * Resets the weaning state before navigating.
     */
    override fun onReject() {
        // The state is rebuilt from the current selection before navigating, so the next screen finds it.
        penViewModel.resetState(requireContext())
        navigate(ActionOnlyNavDirections(R.id.next))
    }
}
