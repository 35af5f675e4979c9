/*
 * Runs the scan step of assigning ear tags and transponders, and shares its toolbar, assignment
 * and selection view models with the activity. Tag reads go to a TagScanHandler. Pig scans pass
 * through onPigScanned, which rejects a pig that already carries the kind of code being assigned,
 * and otherwise selects the pig and adds its id to the selection. updateViews then shows one of
 * three containers and starts, pauses or stops the child reader to match.
 */
package eu.renrinex.android.fragment

import N2.m7
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import databinding.AssignCodesScanPigBinding
import app.model.Pig
import eu.renrinex.android.PigSelection
import eu.renrinex.android.R
import feedback.Beeper
import fragments.BaseScanFragment
import fragments.PigScanListener
import app.helpers.TagScanHandler
import helpers.TagScanListener
import scan.ScanFeedback
import app.pigs.AssignCodesViewModel
import app.pigs.PigSelectionViewModel
import viewmodel.ToolbarViewModel
import z1.p_2

class AssignCodesScanPigFragment : BaseScanFragment(), PigScanListener, TagScanListener {
    val toolbarViewModel: ToolbarViewModel by activityViewModels()
    val viewModel: AssignCodesViewModel by activityViewModels()
    val selectionViewModel: PigSelectionViewModel by activityViewModels()
    lateinit var binding: AssignCodesScanPigBinding
    /**
     * Created with this fragment as its listener when the fragment is constructed, before any view
     * exists.
     */
    val tagScanHandler = TagScanHandler(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
                inflater,
                2131493050,
                container,
                false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.assignCodesViewModel = viewModel
        // These clicks only set view-model flags. Within this class, updateViews runs only from
        // the scannedTag observer, from onResume and after an accepted scan.
        binding.okButton.setOnClickListener { viewModel.assignEarTag.i(true) }
        binding.actionButton.setOnClickListener { viewModel.replaceTransponder.i(true) }
        binding.iconContainer.setOnClickListener { viewModel.assignEarTag.i(true) }
        binding.viewContainer.setOnClickListener { viewModel.assignTransponder.i(true) }
        binding.bluetoothButton.setOnClickListener { viewModel.replaceTransponder.i(true) }
        binding.searchContainer.setOnClickListener { viewModel.completed.i(true) }
        val barcodeFragment = scanTagFragment()
        if (barcodeFragment != null) {
            // The reader child is told not to start on its own, and updateViews decides when
            // reading begins.
            barcodeFragment.arguments = bundleOf("nl.leeo.extra.ENABLE_READER_ON_START" to false)
        }
        binding.tagEditButton.setOnClickListener {
            viewModel.transponder.i(null)
        }
        viewModel.scannedTag.e(viewLifecycleOwner) {
            updateViews()
        }
        return binding.root
    }

    override fun onTagScanned(sender: ScanTagFragment, data: String, i1: Int): Int {
        // The handler's return code goes back to the scan fragment unchanged.
        return tagScanHandler.handle(sender, data, i1)
    }

    override fun onResume() {
        super.onResume()
        toolbarViewModel.setTitle(getString(2131886272))
        viewModel.active.k(true)
        viewModel.scanning.k(true)

        toolbarViewModel.setSubtitle(getString(2131886285))
        scanTagFragment()?.setInstructions(getString(2131886279))
        updateViews()
    }

    override fun onPigScanned(feedback: ScanFeedback?, pig: Pig, i1: Int): Int {
        p_2.a(binding.root as ViewGroup, null)

        // Scanning the pig that is already being edited returns 0, with no beep, feedback or view
        // change.
        if (pig == viewModel.currentPig.d()) {
            return 0
        }

        // Return codes are 0 for the current pig, -1 for a rejected pig and 1 for an accepted one.
        // A rejected pig is stored in rejectedPig, and while it is held updateViews keeps the
        // reader paused.
        if (viewModel.assignEarTag.d() == true && !pig.earTag().isNullOrBlank()) {
            Beeper.play(0)
            viewModel.rejectedPig.k(pig)
            feedback?.reject()
            return -1
        }

        // In transponder mode, a pig that already has a transponder is rejected unless replacing;
        // this path returns -1.
        if (viewModel.assignTransponder.d() == true && viewModel.replaceTransponder.d() != true && !pig.transponder().isNullOrBlank()) {
            Beeper.play(3)
            viewModel.rejectedPig.k(pig)
            feedback?.reject()
            return -1
        }

        // Acceptance clears rejectedPig before updateViews runs, so reading can resume.
        feedback?.accept(m7.b(requireContext()))
        Beeper.play(1)
        viewModel.rejectedPig.k(null)
        viewModel.selectPig(requireContext(), pig)
        val selection: PigSelection = selectionViewModel.selection()
        selection.addPigId(pig.id().toLong())
        updateViews()
        return 1
    }

    fun scanTagFragment() = childFragmentManager.findFragmentById(R.id.barcode_reader_fragment)
            as ScanTagFragment?

    fun updateViews() {
        // The branches are checked in order: completion wins over a taken code, and a taken code
        // wins over the normal scanning state. Each branch shows exactly one of the three
        // containers.
        val showSearch = viewModel.completed.d() == true ||
                viewModel.isComplete(
                        viewModel.earTag.d(),
                        viewModel.transponder.d()
                )
        if (showSearch) {
            Beeper.play(3)
            binding.searchContainer.visibility = View.VISIBLE
            binding.invalidEntryContainer.visibility = View.GONE
            binding.errorContainer.visibility = View.GONE
            scanTagFragment()?.stopReading()
        } else if (viewModel.isCodeTaken(viewModel.currentCode())) {
            Beeper.play(3)
            binding.invalidEntryMessage.text = getString(2131886253, viewModel.currentCode())
            binding.searchContainer.visibility = View.GONE
            binding.invalidEntryContainer.visibility = View.VISIBLE
            binding.errorContainer.visibility = View.GONE
            scanTagFragment()?.stopReading()
        } else {
            binding.searchContainer.visibility = View.GONE
            binding.invalidEntryContainer.visibility = View.GONE
            binding.errorContainer.visibility = View.VISIBLE
            // The reader stays paused while a rejected pig is held, and it starts again once an
            // accepted scan clears that pig.
            if (viewModel.rejectedPig.d() == null) {
                scanTagFragment()?.startReading()
            } else {
                scanTagFragment()?.pauseReading()
            }
        }
    }
}
