/*
 * Runs tableChangeCollector in a coroutineScope, so this call returns only after every child
 * coroutine it starts completes, and one failing cancels the others.
 */
package workdb

import androidx.work.impl.WorkDatabase_Impl
import java.util.concurrent.Callable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

suspend fun <R : Any> tableChangeFlow(
    workDatabase: WorkDatabase_Impl,
    collector: FlowCollector<R>,
    tableNames: Array<String>,
    callable: Callable<R>
) {
    coroutineScope {
        tableChangeCollector(workDatabase, collector, tableNames, callable)
    }
}
