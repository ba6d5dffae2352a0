/*
 * Outcome of a signing check: the match flag and the fingerprint actually found.
 */
package com.talvinia.board

data class SigningVerificationResult(
    val isCorrectlySigned: Boolean,
    val actualFingerprint: String
)
