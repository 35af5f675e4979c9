package eu.renrinex.android.fragment

import B4.ButtonPairBinding4
import C4.X_2
import G4.SyncAwareFragment
import G4.ViewClickListener
import G4.WorkErrorsFragmentArgs
import G4.WorkerError
import G4.WorkerErrorDiffCallback
import G4.WorkerErrorsAdapter
import I1.G_2
import J1.u_2
import N0.g_2
import N2.I4_2
import S1.l_2
import S1.m_2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import app.pigs.SharedViewModel

/**
 * Shows the per-item errors stored in the output of the work named in the fragment arguments, one
 * row per id and error code pair.
 */
open class PerformableActionWorkerErrorsFragment : SyncAwareFragment() {
    var adapter: WorkerErrorsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutInflater = LayoutInflater.from(requireContext())
        adapter = WorkerErrorsAdapter(this, WorkerErrorDiffCallback(0), layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val binding = g_2.c(inflater, 2131493141, container, false) as ButtonPairBinding4
        binding.U(this@PerformableActionWorkerErrorsFragment.viewLifecycleOwner)
        val headerBinding = binding.headerView
        headerBinding.listView.layoutManager = LinearLayoutManager(requireContext())
        headerBinding.listView.adapter = adapter
        binding.actionButton.setOnClickListener(ViewClickListener(22, this))
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val id = WorkErrorsFragmentArgs.fromBundle(arguments).workName
        var workErrors = emptyList<G_2>()
        try {
            val workManager = u_2.g(requireContext())
            // Blocks the main thread for at most 200 ms. On timeout, interruption or failure the
            // method returns early and the adapter keeps whatever list it showed before.
            workErrors =
                I4_2.a(
                        workManager.d.Q as l_2,
                        "loadStatusFuture",
                        X_2(m_2(id, 1), workManager.c)
                    )
                    .R
                    .get(200, TimeUnit.MILLISECONDS) as List<G_2>
        } catch (e: ExecutionException) {
            e.printStackTrace()
            return
        } catch (e: InterruptedException) {
            e.printStackTrace()
            return
        } catch (e: TimeoutException) {
            e.printStackTrace()
            return
        }
        val messageFormatter =
            (getViewModelProvider().a(SharedViewModel::class) as SharedViewModel).getServices().getErrorMessageFormatter()
        val workErrorsList = mutableListOf<WorkerError>()
        for (workInfo in workErrors) {
            // "ei" holds the ids and "ec" the matching error codes, paired by index: ids[i]
            // belongs to errorCodes[i].
            val ids = workInfo.c.c("ei")
            val data = workInfo.c
            val value = data.a["ec"]
            // The error codes are stored as boxed bytes and unboxed here
            val errorCodes: ByteArray? =
                if (value is Array<*>) ByteArray(value.size) { index -> value[index] as Byte } else null
            // A work entry adds rows only when both arrays are present and equally long. Otherwise
            // it adds nothing, so ids and codes are never paired out of order.
            if (ids != null && errorCodes != null && ids.size == errorCodes.size) {
                for (i in 0 until ids.size) {
                    workErrorsList.add(WorkerError(ids[i], messageFormatter.format(errorCodes[i])))
                }
            }
        }
        // The adapter is set in onCreate, which always runs before onResume.
        adapter!!.w(workErrorsList)
    }
}
