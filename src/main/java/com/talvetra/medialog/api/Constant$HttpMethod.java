/*
 * Declares two HTTP request methods, GET and POST, as constants.
 */
package com.talvetra.medialog.api;

public enum Constant$HttpMethod {
        GET,
        POST
    }
