package eu.renrinex.android.fragment

import app.ui4.PenReminderKind

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import balance.BalancePenViewModel
import app.ui.binding.PenScanBaseBinding
import app.db.SqlFilter
import dialogs.PigDialog
import dialogs.PigDialogListener
import app.model.Pen
import app.model.Pig
import eu.renrinex.android.widget.RippleView
import app.cache.holder.AnalyticsLogger
import fragments.PenScanFragment
import app.helpers.AppHelper
import scan.ScanFeedback
import viewmodel.PigGroupScanViewModel
import app.pigs.LabelViewModel

class BalancePenScanFragment : PenScanFragment(), PigDialogListener {
    val viewModel: BalancePenViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation: start with no scanned pigs and every pig of the source as
        // remaining. On restore the view model keeps its lists.
        if (savedInstanceState == null) {
            viewModel.scannedPigIds.postValue(ArrayList<Long>())
            val remaining = viewModel.remainingPigIds
            val ids = viewModel.source().model.pluck("pigs", "_id")
            remaining.postValue(mutableListOf(*ids))
        }
        // The view model must already hold a Pen here; otherwise the cast throws.
        val pen = viewModel.pen as Pen
        scanSettings.penId = pen.id()
    }

    override fun onDismissed(dialog: PigDialog) {
        viewModel.proceed()
    }

    override fun onPigScanned(feedback: ScanFeedback?, pig: Pig, i: Int): Int {
        val currentPen = viewModel.pen as Pen
        val scanned = viewModel.scannedPigIds
        var pigs = scanned.value
        if (pigs == null) {
            pigs = ArrayList()
            scanned.setValue(pigs)
        }
        // A pig scanned twice is not added again and returns 2 instead of 1.
        if (pigs.contains(pig.id())) {
            AnalyticsLogger.play(2)
            // The pig is already in the list.
            return 2
        }

        AnalyticsLogger.play(1)
        pigs.add(pig.id())
        viewModel.scannedPigIds.postValue(pigs)

        // A pig already in this pen only needs ticking off the remaining list.
        if (pig.currentPenId() == currentPen.id()) {
            var toSweep = viewModel.remainingPigIds.value
            // Without a remaining list, rebuild it from the pen's pigs, leaving out those already
            // scanned.
            if (toSweep == null) {
                val filter = SqlFilter("pigs", "_id")
                filter.negated = true
                filter.inList(pigs)
                toSweep = currentPen.pigs()
                        .where(filter)
                        .pluck("pigs", "_id")
                        .toMutableList()
            }
            if (!toSweep.isEmpty()) {
                toSweep.remove(pig.id())
            }
            viewModel.remainingPigIds.postValue(toSweep)
            return 1
        }

        // A pig from another pen is moved here, but only after the move rules pass.
        val validation = PenReminderKind.resolvePenStage(currentPen, pig)
        if (!validation.isAllowed()) {
            AnalyticsLogger.play(0)
            pauseScanning()
            // Both rejected and confirmed paths return -1; the move, if any, happens later in the
            // dialog callback.
            validation.showError(requireContext()) { _, _ -> viewModel.proceed() }
            return -1
        }
        if (validation.needsConfirmation()) {
            pauseScanning()
            AnalyticsLogger.play(3)
            validation.askConfirmation(
                    requireContext(),
                    { _, _ ->
                        AppHelper.movePigs(context, longArrayOf(pig.id()), currentPen, null)
                        viewModel.proceed()
                    },
                    { _, _ -> viewModel.proceed() }
            )
            return -1
        }
        AppHelper.movePigs(context, longArrayOf(pig.id()), currentPen, null)
        viewModel.proceed()
        return 1
    }

    override fun onPigSelected(dialog: PigDialog, pig: Pig) {
        val scanned = viewModel.scannedPigIds
        var pigs = scanned.value
        if (pigs == null) {
            pigs = ArrayList()
            scanned.setValue(pigs)
        }
        // A manually selected pig is added without the duplicate check done for scans.
        pigs.add(pig.id())
        viewModel.scannedPigIds.postValue(pigs)

        viewModel.proceed()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = PenScanBaseBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // Scoped to this fragment, unlike viewModel, which is shared with the activity.
        val pigGroupScanViewModel: PigGroupScanViewModel by viewModels()
        pigGroupScanViewModel.setup(scanType)
        binding.callback = pigGroupScanViewModel
        binding.listener = this
        binding.okButton.setOnClickListener {
            viewModel.proceed()
        }
        binding.manualContainer.setOnClickListener {
            pauseScanning()
        }
        this.binding = binding
        return binding.root
    }

    override fun rippleView(): RippleView {
        return binding.scanner.rippleView
    }

    override fun onResume() {
        super.onResume()
        activityViewModels<LabelViewModel>().value.setSecondLabel(getText(2131886336))
        viewModel.scanning.setValue(true)
    }

    lateinit var binding: PenScanBaseBinding
}
