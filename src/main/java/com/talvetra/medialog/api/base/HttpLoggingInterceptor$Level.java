/*
 * Four logging detail levels, declared in order NONE, BASIC, HEADERS, BODY.
 */
package com.talvetra.medialog.api.base;

public enum HttpLoggingInterceptor$Level {
        NONE,
        BASIC,
        HEADERS,
        BODY
    }
