/*
 * Predicate true unless the id is null or -1; 0 and -2 pass.
 */
package com.talvetra.mmstatistics.datastore

object ValidIdFilter : (Long?) -> Boolean {
    override fun invoke(id: Long?): Boolean {
        return id != null && id != -1L
    }
}
