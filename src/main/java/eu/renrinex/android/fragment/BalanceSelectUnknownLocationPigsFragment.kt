/*
 * Lets the user pick pigs with no known location on the current farm for a balance, then opens the
 * pen pig selection with that choice. The balance view model supplies the pen and gets its
 * unknown-location flag set, and any earlier pig selection is cleared each time the screen
 * resumes.
 */
package eu.renrinex.android.fragment

import androidx.fragment.app.activityViewModels
import balance.BalanceViewModel
import eu.renrinex.android.PigSelection
import eu.renrinex.android.R
import app.model.Pen
import app.db.Model
import model.PigModel
import util.FarmHelper
import app.pigs.PigSelectionViewModel
import viewmodel.TitleViewModel

class BalanceSelectUnknownLocationPigsFragment: BaseBalanceSelectPigsFragment() {
    /**
     * When no current farm is found, the id passed is null.
     */
    override fun getSelectionModel(): PigModel {
        return Model.pigs.unknownLocation(FarmHelper.currentFarm(requireContext())?.id())
    }

    /**
     * A null selection means every pig in the selection model, collected by their pigs._id values,
     * so the next screen always gets an explicit set of pigs.
     */
    override fun onSelectionChanged(selection: PigSelection?) {
        // This needs the balance view model's pen to be set to a Pen, or the cast fails.
        val penId = ((balanceViewModel.value as BalanceViewModel).pen as Pen).id().toLong()

        navigate(PenPigsSelection(
            penId,
            selection ?: PigSelection.ofPigs(
                *getSelectionModel().pluckLong("pigs", "_id").toLongArray()
            )
        ))
    }

    /**
     * The shared selection is cleared each time, so returning to this screen starts with no pigs
     * selected.
     */
    override fun onResume() {
        super.onResume()

        val titleViewModel: TitleViewModel by activityViewModels()
        titleViewModel.setTitle(getText(R.string.select_pigs))
        (balanceViewModel.value as BalanceViewModel).unknownLocation.setValue(true)
        ((pigSelectionViewModel.value as PigSelectionViewModel).selection.value as PigSelection?)?.clear()
    }
}
