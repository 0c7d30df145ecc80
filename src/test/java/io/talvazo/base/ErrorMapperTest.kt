/*
 * Checks that toErrorType maps IOException and its subclasses, such as SocketTimeoutException, to
 * NETWORK, and any other throwable to SERVER.
 */
package io.talvazo.base

import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.IOException
import java.net.SocketTimeoutException

class ErrorMapperTest {

    @Test
    fun ioFailuresAreNetworkErrorsAndAnythingElseServerErrors() {
        assertEquals(ErrorType.NETWORK, IOException().toErrorType())
        assertEquals(ErrorType.NETWORK, SocketTimeoutException().toErrorType())
        assertEquals(ErrorType.SERVER, IllegalStateException().toErrorType())
    }
}
