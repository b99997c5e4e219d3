/*
 * Runs blocks on one shared thread pool; work the pool rejects is logged and then run on its own
 * new thread instead of being dropped.
 */
package com.xh.common.util

import com.xh.xhcore.common.util.XHLog
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object Task {

    /**
     * Core size is twice the processor count and the maximum is 60, with idle extra threads ending
     * after 60 seconds. SynchronousQueue stores nothing, so once no thread can take a task it goes
     * to RejectPolicy.
     */
    private val executorService = ThreadPoolExecutor(Runtime.getRuntime().availableProcessors() * 2, 60, 60, TimeUnit.SECONDS, SynchronousQueue(), RejectPolicy())

    fun execute(block: () -> Unit) {
        executorService.execute { block() }
    }

    fun execute(runnable: Runnable) {
        executorService.execute(runnable)
    }

    class RejectPolicy : RejectedExecutionHandler {
        override fun rejectedExecution(r: Runnable?, executor: ThreadPoolExecutor?) {
            XHLog.w("Task", "runnable reject")
            // The rejected task runs outside the pool, so it is not limited by the pool size.
            Thread(r).start()
        }
    }
}
