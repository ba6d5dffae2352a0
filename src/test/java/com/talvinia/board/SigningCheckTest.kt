/*
 * Checks the signing channel's checkSigningVerification answer twice in one activity. With no
 * signatures installed it returns a SIGNING_ERROR. After a test certificate is installed as the
 * package's signing info through Robolectric shadows, it returns a map that compares the installed
 * fingerprint with the expected one and reports a mismatch.
 */
package com.talvinia.board

import android.content.pm.Signature
import android.content.pm.SigningInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import java.security.cert.CertificateFactory

@RunWith(RobolectricTestRunner::class)
class SigningCheckTest {
    @Test
    fun signingCheckAnswersTheInstalledFingerprint() {
        val app = RuntimeEnvironment.getApplication()
        val dart = DartSide(Robolectric.buildActivity(MainActivity::class.java).setup().get().flutterEngine)
        val channel = "com.talvinia.board/signing"
        assertEquals(DartSide.Error("SIGNING_ERROR", "Failed to verify app signing: No signatures found for the app", null),
            dart.call(channel, "checkSigningVerification"))

        val cert = CertificateFactory.getInstance("X.509").generateCertificate(javaClass.getResourceAsStream("/test-signing-cert.pem"))
        val signing = Shadow.newInstanceOf(SigningInfo::class.java)
        shadowOf(signing).setSignatures(arrayOf(Signature(cert.encoded)))
        // The signing info is set on the package info the shadow package manager already holds, so
        // the next call on the same engine reads it.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo = signing
        assertEquals(mapOf(
            "isCorrectlySigned" to false,
            // As keytool -printcert prints it for src/test/resources/test-signing-cert.pem.
            "actualFingerprint" to "60:6A:6A:93:C0:A9:2B:EE:1E:65:C4:51:61:06:AD:88:62:5F:9F:2F:3D:CE:AB:B4:84:6C:14:80:02:5A:5F:00",
            "expectedFingerprint" to "2C:B4:F9:73:5C:66:B2:0C:06:3D:BB:D2:17:0A:25:68:82:F1:1E:B6:8B:3B:58:2F:CF:6B:15:6E:37:FE:3A:80",
        ), dart.call(channel, "checkSigningVerification"))
    }
}
