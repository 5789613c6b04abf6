/*
 * Enumerates compression choices: no compression, or GZIP.
 */
package com.talvetra.mmstatistics.helper

enum class CompressMode {
    None,
    GZIP
}
