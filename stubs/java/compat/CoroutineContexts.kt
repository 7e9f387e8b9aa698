// Stand-in for kotlinx.coroutines' CoroutineContext.plus, under the name the Java services use.
package compat

import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

object CoroutineContexts {
    @JvmStatic
    fun combine(job: Job, context: CoroutineContext): CoroutineContext = job + context
}
