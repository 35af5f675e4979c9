/*
 * Shows the per-item errors that a uniquely named background work job reported, as a list with an
 * action button under it. The adapter is built in onCreate, and the view inflated in onCreateView
 * attaches it to a RecyclerView. On every resume, the fragment reads the work name from its
 * arguments and fetches that work's WorkInfo records, waiting up to 200 ms. It pairs each record's
 * id array with its error-code array into entries, turning each code into a message through a
 * recorder from the barn view model. It then submits the whole list to the adapter.
 */
package eu.renrinex.android.fragment

import app.ui.binding.ButtonPairBinding4
import app.ui2.SyncAwareFragment
import app.ui2.DispatchingClickListener
import app.ui2.WorkErrorsFragmentArgs
import app.ui2.PendingPigEntry
import app.ui2.WorkerErrorItemCallback
import app.ui2.WorkerErrorsAdapter
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import app.pigs.BarnPenViewModel
import eu.renrinex.android.R

open class PerformableActionWorkerErrorsFragment : SyncAwareFragment() {
    /**
     * Set in onCreate, which runs before onCreateView and onResume, so both later calls find it
     * non-null; the !! on submit depends on that order.
     */
    var adapter: WorkerErrorsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutInflater = LayoutInflater.from(requireContext())
        adapter = WorkerErrorsAdapter(this, WorkerErrorItemCallback(), layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val binding = DataBindingUtil.inflate<ButtonPairBinding4>(inflater, R.layout.fragment_performable_action_errors, container, false)
        // Observation in the binding is tied to the view lifecycle rather than the fragment's, so
        // it stops when the view is destroyed.
        binding.lifecycleOwner = this@PerformableActionWorkerErrorsFragment.viewLifecycleOwner
        val headerBinding = binding.detailView
        headerBinding.listView.layoutManager = LinearLayoutManager(requireContext())
        headerBinding.listView.adapter = adapter
        binding.actionButton.setOnClickListener(DispatchingClickListener(22, this))
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val id = WorkErrorsFragmentArgs.fromBundle(arguments).workName
        var workErrors = emptyList<WorkInfo>()
        try {
            val workManager = WorkManager.getInstance(requireContext())
            // The blocking get waits at most 200 ms; on failure, interruption or timeout, the
            // stack trace is printed and onResume returns early, so the adapter keeps whatever
            // list it already showed.
            workErrors =
                workManager.getWorkInfosForUniqueWork(id)
                    .get(200, TimeUnit.MILLISECONDS)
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
        // One recorder is created per resume and shared by every entry built below.
        val messageFormatter =
            getViewModelProvider().get(BarnPenViewModel::class.java).getBarn().createRecorder()
        val workErrorsList = mutableListOf<PendingPigEntry>()
        for (workInfo in workErrors) {
            val ids = workInfo.outputData.getLongArray("ei")
            val data = workInfo.outputData
            val value = data.keyValueMap["ec"]
            // The error codes are stored as boxed bytes and unboxed here
            val errorCodes: ByteArray? =
                if (value is Array<*>) ByteArray(value.size) { index -> value[index] as Byte } else null
            // Entries are added only when both arrays exist and have the same length: ids [5, 9]
            // with codes [1, 3] give two entries, while two ids with one code add nothing for that
            // WorkInfo.
            if (ids != null && errorCodes != null && ids.size == errorCodes.size) {
                for (i in 0 until ids.size) {
                    workErrorsList.add(PendingPigEntry(ids[i], messageFormatter.getError(errorCodes[i])))
                }
            }
        }
        // Replaces the shown list; it is empty when the work has no records or none carry matching
        // data.
        adapter!!.submitList(workErrorsList)
    }
}
