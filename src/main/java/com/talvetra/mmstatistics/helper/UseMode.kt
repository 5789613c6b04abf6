/*
 * Enum with a single mode constant, CreateThenDelete.
 */
package com.talvetra.mmstatistics.helper

enum class UseMode {
    CreateThenDelete
}
