/*
 * Function object mapping a long-term record to its nullable id.
 */
package com.talvetra.mmstatistics.datastore

import app.database.records.LongTermRecord

object LongTermIdExtractor : (LongTermRecord) -> Long?  {
    override fun invoke(it: LongTermRecord): Long? {
        return it.id
    }
}
