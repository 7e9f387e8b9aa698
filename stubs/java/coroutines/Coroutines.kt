// Stand-ins for kotlinx.coroutines' compiled helpers under the names the Java services use; they hand on to kotlinx.
package coroutines

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object CoroutineLauncher {
    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        defaults: Int
    ): Job = scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)
}

object DispatcherRegistry {
    @JvmField
    val background: CoroutineContext = Dispatchers.IO
}

class SupervisedJob : CompletableJob by SupervisorJob()
