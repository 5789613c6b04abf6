package com.talvetra.mmstatistics.datastore

import com.talvetra.mts.datatransfer.protobuf.GenericEvent

/**
 * Parses stored bytes into a [GenericEvent], yielding null when they are missing or cannot be parsed.
 */
object EventDataStoreUploadClosure1x1x1x2 : (ByteArray?) -> GenericEvent? {

    /**
     * Any parse exception is swallowed, so corrupt stored bytes become null rather than stopping
     * the batch.
     */
    override fun invoke(bytes: ByteArray?): GenericEvent? {
        var event: GenericEvent? = null
        try {
            event = GenericEvent.parseFrom(bytes)
        } catch (e: Exception) {
        }
        return event
    }
}
