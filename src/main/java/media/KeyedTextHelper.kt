package media

import android.util.Base64
import java.security.GeneralSecurityException
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Decodes the text another app sends in the splash intent's "data" extra: Base64 of the UTF-8 text
 * encrypted with AES (ECB, PKCS5 padding) under the first 16 bytes of the SHA-256 of the key.
 */
object KeyedTextHelper {
    /**
     * The decoded text, or "" when the text is not valid Base64 or does not decrypt under the key.
     */
    @JvmStatic
    fun apply(key: String, text: String): String {
        return try {
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, secretKey(key))
            String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            ""
        } catch (e: GeneralSecurityException) {
            ""
        }
    }

    private fun secretKey(key: String): SecretKeySpec {
        val digest = MessageDigest.getInstance("SHA-256").digest(key.toByteArray(Charsets.UTF_8))
        return SecretKeySpec(digest.copyOf(16), "AES")
    }
}
