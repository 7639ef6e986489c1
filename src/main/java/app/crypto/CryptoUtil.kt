package app.crypto

import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts the action-log upload with AES-GCM under a new random key per upload. The output is
 * Base64 (no wrap) of key, IV and ciphertext, so the receiving end can read it back.
 */
object CryptoUtil {
    private val random = SecureRandom()

    fun newKey(): ByteArray = ByteArray(16).also { random.nextBytes(it) }

    fun encrypt(key: ByteArray, text: String): String {
        val iv = ByteArray(12).also { random.nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, iv))
        val sealed = cipher.doFinal(text.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(key + iv + sealed, Base64.NO_WRAP)
    }
}
