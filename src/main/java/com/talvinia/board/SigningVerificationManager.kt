/*
 * Decides whether the installed package is signed by the expected certificate. It reads the
 * package's signing info, takes the first signer and hashes that certificate's DER encoding with
 * SHA-256. It then compares the colon-separated hex text with a fixed constant. Any failure along
 * the way surfaces from verifyAppSigning as a SigningVerificationException.
 */
package com.talvinia.board

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import java.io.ByteArrayInputStream
import java.security.MessageDigest
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

class SigningVerificationManager(private val context: Context) {

    companion object {
        // Expected SHA-256 fingerprint of the app's signing certificate.
        private const val EXPECTED_TALVINIA_CERT_FINGERPRINT =
            "2C:B4:F9:73:5C:66:B2:0C:06:3D:BB:D2:17:0A:25:68:82:F1:1E:B6:8B:3B:58:2F:CF:6B:15:6E:37:FE:3A:80"
    }

    /**
     * Verifies that the app is signed with the expected key
     */
    @Throws(SigningVerificationException::class)
    fun verifyAppSigning(): SigningVerificationResult {
        return try {
            val installedAppCertFingerprint = getInstalledAppCertFingerprint()

            // This is an exact, case-sensitive string match, and the digest text is uppercase, so
            // the constant must be uppercase too.
            val isCorrectlySigned = installedAppCertFingerprint == EXPECTED_TALVINIA_CERT_FINGERPRINT

            SigningVerificationResult(isCorrectlySigned, installedAppCertFingerprint)
        } catch (e: Exception) {
            // Every exception is wrapped here, including the no-signatures one, so callers see a
            // single exception type whose message carries the cause's message as a suffix.
            throw SigningVerificationException("Failed to verify app signing: ${e.message}", e)
        }
    }

    private fun getPackageInfo(): PackageInfo {
        return context.packageManager.getPackageInfo(
            context.packageName,
            PackageManager.GET_SIGNING_CERTIFICATES
        )
    }

    /**
     * A null signingInfo yields an empty array, which the caller turns into an exception.
     */
    private fun getSignatures(packageInfo: PackageInfo): Array<Signature> {
        // For API level 28 and above
        return packageInfo.signingInfo?.apkContentsSigners
            ?: arrayOf()
    }

    private fun getInstalledAppCertFingerprint(): String {
        val signatures = getSignatures(getPackageInfo())
        if (signatures.isEmpty()) {
            throw SigningVerificationException("No signatures found for the app")
        }

        // Fingerprint of the first signer's certificate
        return getCertificateFingerprint(signatures[0])
    }

    /**
     * For example, digest bytes 0x0A and 0xFF (-1 as a signed byte) give "0A:FF". A full 32-byte
     * SHA-256 digest yields 32 pairs and 31 colons, 95 characters in all.
     */
    private fun getCertificateFingerprint(signature: Signature): String {
        val certificateFactory = CertificateFactory.getInstance("X509")
        val x509Certificate = certificateFactory.generateCertificate(
            ByteArrayInputStream(signature.toByteArray())
        ) as X509Certificate

        val md = MessageDigest.getInstance("SHA-256")
        val digest = md.digest(x509Certificate.encoded)

        return digest.joinToString(":") { byte ->
            String.format("%02X", byte)
        }
    }
}
