/*
 * Enumerates exactly two title sizes, LARGE and SHORT, as named constants.
 */
package io.talvazo.base

enum class TitleSize {
    LARGE,
    SHORT
}
