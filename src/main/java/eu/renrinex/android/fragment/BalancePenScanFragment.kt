/*
 * Scans pigs to balance a pen against the selection, and keeps the scanned and remaining pig ids
 * in the activity-scoped PigSampleSummaryVM. A pig already in the pen is struck from the remaining
 * list. A pig from another pen first goes through a pen-stage check that may show a dialog and
 * pause scanning; if no dialog is needed, it is moved into the pen at once.
 */
package eu.renrinex.android.fragment

import app.ui4.PenReminderKind

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.model.state.PigSampleSummaryVM
import app.ui.binding.PenScanBaseBinding
import app.db.SqlFilter
import app.ui.holder.DismissableListener
import app.ui2.DialogActionListener
import app.model.Pen
import app.model.Pig
import eu.renrinex.android.widget.RippleView
import app.cache.holder.AnalyticsLogger
import app.ui2.ScanPigFragment
import app.helpers.AppHelper
import app.weight.filter.ScaleController
import app.ui2.BalancePenScanClickListener
import eu.renrinex.android.RFIDReaderActivity
import app.pigs.LabelViewModel
import eu.renrinex.android.R

class BalancePenScanFragment : ScanPigFragment(), DismissableListener {
    val viewModel: PigSampleSummaryVM by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lists are seeded only on first creation, so after recreation the activity-scoped
        // view model keeps the progress. The remaining list starts as every selected pig id.
        if (savedInstanceState == null) {
            viewModel.scannedPigIds.postValue(ArrayList<Long>())
            val remaining = viewModel.remainingPigIds
            val ids = viewModel.selection.model.pluckLongsOf("pigs", "_id")
            remaining.postValue(mutableListOf(*ids))
        }
        viewModel.parent as Pen
    }

    override fun onPigScanned(feedback: ScaleController?, pig: Pig, i: Int): Int {
        val currentPen = viewModel.parent as Pen
        val scanned = viewModel.scannedPigIds
        var pigs = scanned.value
        // postValue from onCreate is applied later on the main thread, so the first scan can still
        // find null here. setValue then stores a fresh list at once.
        if (pigs == null) {
            pigs = ArrayList()
            scanned.setValue(pigs)
        }
        // A repeat scan returns 2 and changes neither list.
        if (pigs.contains(pig.id())) {
            AnalyticsLogger.play(2)
            // The pig is already in the list.
            return 2
        }

        AnalyticsLogger.play(1)
        // The id is recorded before the pen checks, so a pig that validation later stops still
        // counts as scanned.
        pigs.add(pig.id())
        viewModel.scannedPigIds.postValue(pigs)

        if (pig.penId == currentPen.id()) {
            var toSweep = viewModel.remainingPigIds.value
            // If there is no remaining list, it is rebuilt from the pen's pigs minus every scanned
            // id. For pen pigs 1, 2 and 3 with 1 and 2 scanned, it gives [3].
            if (toSweep == null) {
                val filter = SqlFilter("pigs", "_id")
                filter.negated = true
                filter.inValues(pigs)
                toSweep = currentPen.pigs
                        .having(filter)
                        .pluckLongsOf("pigs", "_id")
                        .toMutableList()
            }
            if (!toSweep.isEmpty()) {
                toSweep.remove(pig.id())
            }
            viewModel.remainingPigIds.postValue(toSweep)
            return 1
        }

        // For a pig from another pen, a non-cancelable result is shown and -1 is returned. A
        // result that is shown offers actions through DialogActionListener and also returns -1.
        // Otherwise the pig is moved and 1 is returned. Scanning resumes when a dialog is
        // dismissed.
        val validation = PenReminderKind.resolvePenStage(currentPen, pig)
        if (!validation.isCancelable) {
            AnalyticsLogger.play(0)
            pauseScanning()
            validation.showWithDismiss(requireContext()) { resumeScanning() }
            return -1
        }
        if (validation.isShown) {
            pauseScanning()
            AnalyticsLogger.play(3)
            validation.showWithListeners(
                    requireContext(),
                    DialogActionListener(this, pig, currentPen, 2),
                    { resumeScanning() }
            )
            return -1
        }
        AppHelper.movePigs(requireContext(), longArrayOf(pig.id()), currentPen, null)
        viewModel.refresh()
        return 1
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = PenScanBaseBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.setWeightItem(scannerViewModel)
        binding.setPigItem(this)
        binding.confirmButton.setOnClickListener(BalancePenScanClickListener(this, 0))
        binding.cancelButton.setOnClickListener(BalancePenScanClickListener(this, 1))
        // Stored so that getScanTagFeedbackView can reach the ripple view. Because the field is
        // lateinit, reading it before onCreateView throws.
        this.binding = binding
        return binding.root
    }

    override fun getScanTagFeedbackView(): RippleView {
        return binding.listBinding.rippleView
    }

    override fun onResume() {
        super.onResume()
        activityViewModels<LabelViewModel>().value.setSecondLabel(getText(R.string.balance_pen_scan))
        viewModel.liveSummary.setValue(true)
    }

    lateinit var binding: PenScanBaseBinding

    /** The scan row's camera button: scans a pig's label with the camera. */
    override fun clear() {
        launchBarcodeScanner()
    }

    /** The scan row's reader button: opens the RFID reader settings. */
    override fun dismiss() {
        startActivity(Intent(activity, RFIDReaderActivity::class.java))
    }

    /** The scan row's search button: picks a pig by hand, as a scan. */
    override fun reload() {
        onManualEntryClicked()
    }
}
