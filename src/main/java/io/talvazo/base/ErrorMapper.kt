package io.talvazo.base

import java.io.IOException

/**
 * Maps an exception to its [ErrorType]: I/O failures are network errors, anything else a server error.
 */
fun Throwable.toErrorType(): ErrorType {
    // IOException subclasses, such as socket timeouts, also count as NETWORK.
    return when (this) {
        is IOException -> ErrorType.NETWORK
        else -> ErrorType.SERVER
    }
}
