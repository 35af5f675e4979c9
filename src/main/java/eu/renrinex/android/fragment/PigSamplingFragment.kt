/*
 * Drives sampling of pigs by scanning: a pig is picked by an RFID or lead-number scan, a sample
 * tube by its barcode, and a sample type from a spinner. onCreate observes four LiveData values on
 * the view models, and onCreateView binds the layout, wires the buttons and fetches the RFID
 * reader. onLeadNumberChanged makes a scanned pig current, closing any open sample first.
 * addBarcode routes barcodes to the inherited handler until a pig is set, and to
 * handleSampleBarcode after that. Whenever pig, sample type and barcode are all present, a sample
 * is created. finishSampling closes the sample, may request a sync, and then either navigates on
 * or finishes the activity.
 */
package eu.renrinex.android.fragment

import A.ActivityResultHandler
import B4.PigSamplingBinding
import B4.PigSamplingBinding2
import E4.Pig
import G4.CallbackDispatcher
import G4.ItemSelectedListener
import G4.ObserverWrapper
import G4.PigSamplingCallback
import G4.PigSamplingClickListener
import G4.PigSamplingViewModelProvider
import G4.ScanPigFragment
import G6.QueryBuilder
import N0.g_2
import N2.W6_2
import N2.w6_2
import O6.CodeFormats
import O6.DateHelper
import R1.Sounds
import R1.Toasts
import S4.DatabaseTables
import S4.EntityQuery
import T4.ScanEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.lifecycle.e0_2
import eu.renrinex.android.PigSelection
import eu.renrinex.android.widget.RippleView
import f1.a_2
import app.renvotro.RfidReader
import app.renvotro.RfidReaders
import app.renvotro.ScanndyReader
import app.ui4.SampleTypeLabel
import app.screen.m_2
import app.pigs.PigDetailViewModel
import app.pigs.PigSampleViewModel
import app.model.state.SampleViewModel
import app.icons2.ToastStyle

class PigSamplingFragment : ScanPigFragment() {
    /**
     * Holds the current pig, sample type, barcode, open sample, status and the
     * suppressMissingPigReport flag that this fragment reads and writes.
     */
    val samplingViewModel: PigSampleViewModel by w6_2.a(
        this@PigSamplingFragment,
        PigSampleViewModel::class,
        PigSamplingViewModelProvider(this, 0),
        PigSamplingViewModelProvider(this, 1),
        PigSamplingViewModelProvider(this, 2),
    )
    /**
     * Supplies the pig selection and pig count; these decide whether a pig is flagged as outside
     * the selection and where finishSampling goes.
     */
    val pigSelectionViewModel: SampleViewModel by w6_2.a(
        this@PigSamplingFragment,
        SampleViewModel::class,
        PigSamplingViewModelProvider(this, 3),
        PigSamplingViewModelProvider(this, 4),
        PigSamplingViewModelProvider(this, 5),
    )
    /**
     * Its state is observed in onCreate and also handed to the layout binding.
     */
    val scanViewModel: PigDetailViewModel by w6_2.a(
        this@PigSamplingFragment,
        PigDetailViewModel::class,
        PigSamplingViewModelProvider(this, 6),
        PigSamplingViewModelProvider(this, 7),
        PigSamplingViewModelProvider(this, 8),
    )
    lateinit var binding: PigSamplingBinding
    /**
     * Set in onCreateView; scan, error and success signals are sent only when it is a
     * ScanndyReader.
     */
    var rfidReader: RfidReader? = null
    var permissionLauncher: CallbackDispatcher? = null

    /**
     * Reports a missing pig unless the flag is exactly true; a null or false flag both report.
     */
    override fun reportMissingPig(): Boolean {
        return samplingViewModel.suppressMissingPigReport.value != true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The permission launcher exists only when this check on the context passes; otherwise it
        // stays null.
        if (W6_2.d(requireContext())) {
            permissionLauncher =
                W0(
                    m_2(),
                    ActivityResultHandler(27, this),
                ) as CallbackDispatcher
        }
        scanOptions.disableBarcodeMatching = true
        // These four observers use the fragment, not its view, as owner, so they stay active
        // across view recreation; each PigSamplingCallback is told apart by its index 0 to 3.
        scanViewModel.state.observe(
            this@PigSamplingFragment,
            ObserverWrapper(
                4,
                PigSamplingCallback(this@PigSamplingFragment, 0),
            ),
        )
        samplingViewModel.pig.observe(
            this@PigSamplingFragment,
            ObserverWrapper(
                4,
                PigSamplingCallback(this@PigSamplingFragment, 1),
            ),
        )
        samplingViewModel.currentSample.observe(
            this@PigSamplingFragment,
            ObserverWrapper(
                4,
                PigSamplingCallback(this@PigSamplingFragment, 2),
            ),
        )
        samplingViewModel.status.observe(
            this@PigSamplingFragment,
            ObserverWrapper(
                4,
                PigSamplingCallback(this@PigSamplingFragment, 3),
            ),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding =
            g_2.c(inflater, 2131493152, container, false) as PigSamplingBinding
        binding.U(this@PigSamplingFragment.viewLifecycleOwner)
        // Binds the reader view model and marks its binding as dirty
        val bindingImpl = binding as PigSamplingBinding2
        bindingImpl.mReaderViewModel = getReaderViewModel()
        // Because the field is assigned directly instead of through a setter, its dirty bit is set
        // by hand under the binding's own lock, and the property change is then announced.
        synchronized(bindingImpl) {
            bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 0x80L
        }
        bindingImpl.notifyPropertyChanged(164)
        bindingImpl.Q()
        binding.setScanViewModel(scanViewModel)
        binding.setFragment(this@PigSamplingFragment)
        binding.setSamplingViewModel(samplingViewModel)
        binding.startTissueSampling.setOnClickListener(PigSamplingClickListener(0, this))
        binding.startFecesSampling.setOnClickListener(PigSamplingClickListener(1, this))
        binding.startBloodSampling.setOnClickListener(PigSamplingClickListener(2, this))
        // Spinner entries appear in the fixed order tissue, feces, blood, hair, each wrapped as a
        // SampleTypeLabel built with the fragment's resources.
        val adapter =
            ArrayAdapter(
                requireActivity(),
                17367049,
                arrayOf("tissue", "feces", "blood", "hair").map { sample ->
                    SampleTypeLabel(resources, sample)
                },
            )
        binding.sampleTypeSelection.adapter = adapter
        binding.sampleTypeSelection.onItemSelectedListener = ItemSelectedListener(4, this)
        binding.connectDisconnectButton.setOnClickListener(PigSamplingClickListener(3, this))
        binding.finishButton.setOnClickListener(PigSamplingClickListener(4, this))
        binding.abortButton.setOnClickListener(PigSamplingClickListener(4, this))
        rfidReader = RfidReaders.get(requireContext())
        return binding.root
    }

    override fun getRfidReaderRipple(): RippleView {
        return binding.rfidReaderLayout.rfidReaderRipple
    }

    /**
     * Disables the tapped view so a second tap cannot finish twice. If any pending API action of
     * the createPigSample type exists, a sync is requested. A pig count above one navigates to the
     * next destination; for example, 3 navigates, while 1 or a null count finishes the activity.
     */
    fun finishSampling(v: View?) {
        if (v != null) {
            v.isEnabled = false
        }
        samplingViewModel.finishSample(requireContext())
        val apiActions = DatabaseTables.apiActions
        if (EntityQuery.select(apiActions.where("apiActions.type=?", arrayOf<Any>("leeo/v2/createPigSample"))).exists()) {
            requestSync(false)
        }
        val count = pigSelectionViewModel.pigCount.value as Int?
        if ((count ?: 0) > 1) {
            navigate(a_2(2131298496))
        } else {
            requireActivity().finish()
        }
    }

    /**
     * Returns 0 without consuming the event or playing a sound when the scanned pig is already
     * current. Otherwise it returns 2 with sound 2 if the pig already has a sample of the chosen
     * type created after the DateHelper.ago(4, 10) cutoff, and 1 with sound 1 in every other case.
     */
    override fun onLeadNumberChanged(
        event: ScanEvent?,
        pig: Pig,
        source: Int,
    ): Int {
        var recentlySampled: Boolean
        if (samplingViewModel.pig.value == pig) {
            return 0
        }
        if (event != null) {
            event.consume()
        }
        // Only source 1 triggers the reader's scan signal.
        if (1 == source) {
            var scanndy: ScanndyReader? =
                if (rfidReader is ScanndyReader) rfidReader as ScanndyReader? else null
            if (scanndy != null) {
                scanndy.signalScan()
            }
        }
        // Any open sample is closed before the pig changes, so it stays attached to the previous
        // pig.
        if (samplingViewModel.currentSample.value != null) {
            samplingViewModel.finishSample(requireContext())
        }
        // With no sample type chosen, the pig never counts as recently sampled.
        val sampleType = samplingViewModel.sampleType.value as String?
        var bool = false
        if (sampleType != null) {
            if (pig.samples().createdAfter(DateHelper.ago(4, 10)).ofType(sampleType).exists()) bool = true
            recentlySampled = bool
        } else {
            recentlySampled = false
        }
        samplingViewModel.pig.k(pig)
        val selection = pigSelectionViewModel.selection.value as PigSelection?
        if (selection != null) {
            samplingViewModel.pigOutsideSelection.k(selection.isNotEmpty() && !selection.contains(pig))
        }
        // For example, if the type and barcode were already set, scanning a pig creates the sample
        // immediately.
        if (samplingViewModel.pig.value != null && samplingViewModel.sampleType.value != null && samplingViewModel.barcode.value != null) {
            samplingViewModel.createSample(requireContext())
        }
        if (recentlySampled) {
            Sounds.play(2)
            return 2
        }
        Sounds.play(1)
        return 1
    }

    /**
     * Until a pig is current, barcodes go to the inherited handling; after that, they are treated
     * as sample barcodes from a verified scan.
     */
    override fun addBarcode(barcode: String) {
        if (samplingViewModel.pig.value == null) {
            super.addBarcode(barcode)
        } else {
            handleSampleBarcode(barcode, true)
        }
    }

    /**
     * Pig and pen codes are ignored. A barcode already used by a pigSamples row created after
     * today's start is rejected with sound 0, an error toast and, for verified scans, a reader
     * error signal; the barcode is then not stored. Any other barcode is stored with sound 6, and
     * a sample is created once pig and type are also set.
     */
    fun handleSampleBarcode(barcode: String, verified: Boolean) {
        if (CodeFormats.isPigCode(barcode) || CodeFormats.isPenCode(barcode)) {
            return
        }
        // Makes sure the sampling view model is created
        samplingViewModel
        val query = DatabaseTables.pigSamples
        val queryBuilder = e0_2.i("pigSamples", "barcode", barcode)
        val queryBuilder2 = QueryBuilder("pigSamples", "createdAt")
        queryBuilder2.greaterThan(DateHelper.today())
        if (query.filter(arrayOf(queryBuilder, queryBuilder2)).exists()) {
            Sounds.play(0)
            if (verified) {
                val scanndy: ScanndyReader? =
                    if (rfidReader is ScanndyReader) rfidReader as ScanndyReader? else null
                scanndy?.signalError()
            }
            Toasts.make(
                    requireContext(),
                    2131887761,
                    ToastStyle.ERROR
                )
                .show()
        } else {
            samplingViewModel.barcode.k(barcode)
            Sounds.play(6)
            if (verified) {
                val scanndy2: ScanndyReader? =
                    if (rfidReader is ScanndyReader) rfidReader as ScanndyReader? else null
                // The second signal is sent only when signalWithPause returns true.
                if (scanndy2 != null && scanndy2.signalWithPause(5, 800, 150)) {
                    scanndy2.signal(6, 200)
                }
            }
            val mainPigLiveData = samplingViewModel.pig
            if (mainPigLiveData.value != null) {
                val sampleTypeLiveData = samplingViewModel.sampleType
                if (sampleTypeLiveData.value != null) {
                    val sampleCodeLiveData = samplingViewModel.barcode
                    if (sampleCodeLiveData.value != null) {
                        samplingViewModel.createSample(requireContext())
                    }
                }
            }
        }
    }
}
