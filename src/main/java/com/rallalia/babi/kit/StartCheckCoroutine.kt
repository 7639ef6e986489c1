/*
 * Waits 499 ms, then switches to the main dispatcher to run StartLaunchCoroutine.
 */
package com.rallalia.babi.kit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun StartCheckCoroutine() {
    delay(499)
    withContext(Dispatchers.Main) {
        StartLaunchCoroutine()
    }
}
