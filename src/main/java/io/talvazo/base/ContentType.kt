/*
 * Enumerates exactly two content kinds, ARTICLE and ADVERTISING, as named constants.
 */
package io.talvazo.base

enum class ContentType {
    ARTICLE,
    ADVERTISING
}
