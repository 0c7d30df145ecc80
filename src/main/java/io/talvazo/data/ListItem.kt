/*
 * Base type for list rows; the two singletons mark a loading row and an error row.
 */
package io.talvazo.data

abstract class ListItem {
    object ProgressItem : ListItem()
    object ErrorItem : ListItem()
}
