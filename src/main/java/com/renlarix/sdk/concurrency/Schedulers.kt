package com.renlarix.sdk.concurrency

import java.util.concurrent.Executor

/** A scheduler is any [Executor]: the thread or pool that runs the blocks handed to it. */
typealias Schedulers = Executor

/** Runs [block] on this scheduler. */
fun Schedulers.runOnScheduler(block: () -> Unit) = execute(block)
