/*
 * Function object mapping any Record to its id, which may be null.
 */
package com.talvetra.mmstatistics.datastore

import app.database.records.Record

object ShortTermIdExtractor : (Record) -> Long?  {
    override fun invoke(it: Record): Long? {
        return it.id
    }
}
