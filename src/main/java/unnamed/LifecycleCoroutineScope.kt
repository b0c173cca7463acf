/*
 * Provides three launchers that start a coroutine in this scope and pass the block to the
 * Lifecycle returned by c(). The androidx whenCreated, whenStarted and whenResumed helpers then
 * run the block only while that Lifecycle is at least CREATED, STARTED or RESUMED, and suspend it
 * while the state is lower. Subclasses must provide the coroutine context and c().
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.whenCreated
import androidx.lifecycle.whenResumed
import androidx.lifecycle.whenStarted
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class LifecycleCoroutineScope : CoroutineScope {

    abstract fun c(): Lifecycle

    @Deprecated(
        message = "launchWhenCreated is deprecated as it can lead to wasted resources" +
            " in some cases. Replace with suspending repeatOnLifecycle to run the block" +
            " whenever the Lifecycle state is at least Lifecycle.State.CREATED."
    )
    /**
     * The returned Job is the outer launch, and the block runs inside it, so cancelling this Job
     * or the scope also cancels the block.
     */
    fun launchWhenCreated(block: suspend CoroutineScope.() -> Unit): Job =
        launch {
            c().whenCreated(block)
        }

    @Deprecated(
        message = "launchWhenStarted is deprecated as it can lead to wasted resources" +
            " in some cases. Replace with suspending repeatOnLifecycle to run the block" +
            " whenever the Lifecycle state is at least Lifecycle.State.STARTED."
    )
    /**
     * This works like launchWhenCreated, but the state threshold is STARTED.
     */
    fun launchWhenStarted(block: suspend CoroutineScope.() -> Unit): Job =
        launch {
            c().whenStarted(block)
        }

    @Deprecated(
        message = "launchWhenResumed is deprecated as it can lead to wasted resources" +
            " in some cases. Replace with suspending repeatOnLifecycle to run the block" +
            " whenever the Lifecycle state is at least Lifecycle.State.RESUMED."
    )
    /**
     * This works like launchWhenCreated, but the state threshold is RESUMED.
     */
    fun launchWhenResumed(block: suspend CoroutineScope.() -> Unit): Job =
        launch {
            c().whenResumed(block)
        }
}
