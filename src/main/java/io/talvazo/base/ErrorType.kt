/*
 * Two failure kinds: toErrorType maps IOException to NETWORK and everything else to SERVER.
 */
package io.talvazo.base

enum class ErrorType {
    SERVER,
    NETWORK
}
