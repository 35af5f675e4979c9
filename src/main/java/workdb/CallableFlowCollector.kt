/*
 * Keeps applicatorBase registered with the database's invalidation tracker exactly while the
 * receive loop runs, so each element on receiveChannel yields one fresh callable result on
 * resultChannel.
 */
package workdb

import androidx.work.impl.WorkDatabase_Impl
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import java.util.concurrent.Callable

// Re-runs the callable for every invalidation signal and sends each result on.
suspend fun <R : Any> callableFlowCollector(
    workDatabase: WorkDatabase_Impl,
    applicatorBase: ApplicatorBase,
    receiveChannel: ReceiveChannel<Any>,
    callable: Callable<R>,
    resultChannel: SendChannel<R>
) {
    val invalidationTracker = workDatabase.invalidationTracker
    invalidationTracker.addObserver(applicatorBase)
    // The finally block unregisters the observer whether the channel closes, the coroutine is
    // cancelled or the callable throws.
    try {
        val iterator = receiveChannel.iterator()
        while (iterator.hasNext()) {
            iterator.next()
            val result = callable.call()
            resultChannel.send(result)
        }
    } finally {
        invalidationTracker.removeObserver(applicatorBase)
    }
}
