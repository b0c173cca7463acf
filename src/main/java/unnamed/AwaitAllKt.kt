/*
 * Suspending helpers that wait for groups of Deferred values or Jobs. Empty inputs return at once,
 * and Deferred groups are awaited through AwaitAllBuilder.
 */
package unnamed

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job

public suspend fun <T> Collection<Deferred<T>>.awaitAll() : List<T> {
    if(this.isEmpty()){
        return emptyList()
    }
    // Copies the collection into an array so it goes down the same AwaitAllBuilder path as the
    // array overload.
    return AwaitAllBuilder(this.toTypedArray()).await()
}

/**
 * 等待数组中 [Deferred] 全部完成的实现方法，使用[AwaitAllBuilder]实现
 * */
public suspend fun <T> Array<out Deferred<T>>.awaitAll() : List<T> {
    if(this.isEmpty()){
        return emptyList()
    }
    return AwaitAllBuilder(this).await()
}

/**
 * 等待集合中 [Job] 全部完成的实现方法
 * */
public suspend fun Collection<Job>.joinAll(){
    // Joins one job at a time. join returns for completed, failed or cancelled jobs alike, so this
    // returns once every job has finished.
    this.forEach { it.join() }
}

/**
 * 等待数组中 [Job] 全部完成的实现方法
 * */
public suspend fun Array<out Job>.joinAll(){
    this.forEach { it.join() }
}
