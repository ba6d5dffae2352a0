/*
 * Signing-check failure that carries a message and an optional underlying cause.
 */
package com.talvinia.board

class SigningVerificationException(
    message: String,
    cause: Throwable? = null
) : Exception(message, cause)
