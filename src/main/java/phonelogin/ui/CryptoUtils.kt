/*
 * Encrypts a phone number with AES into Base64 text, closes streams while logging close errors,
 * and checks whether the device build characteristics mark it as a tablet.
 */
package phonelogin.ui

import android.content.Context
import android.util.Base64
import android.util.Log
import java.io.Closeable
import java.io.IOException
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object CryptoUtils {

    /**
     * The UTF-8 bytes are encrypted with AES/ECB/PKCS5Padding and Base64-encoded with NO_WRAP so
     * the output is one line; any failure prints the error and returns null.
     */
    fun encryptPhone(phoneNum: String): String? {
        return try {
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            val seckey = "YOUR_AES_KEY_16B"
            val rawKeyData: ByteArray = seckey.toByteArray()
            val skeySpec = SecretKeySpec(rawKeyData, "AES")
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec)
            val input: ByteArray = phoneNum.toByteArray(Charset.forName("UTF-8"))
            val cipherStr: ByteArray = cipher.doFinal(input)
            Base64.encodeToString(cipherStr, Base64.NO_WRAP)
        } catch (e: Exception) {
            println("Error encode: $e")
            null
        }
    }

    fun closeQuietly(closeable: Closeable?) {
        try {
            // A null argument does nothing; only IOException is caught and logged, so other
            // exceptions still propagate.
            closeable?.close()
        } catch (ioe: IOException) {
            Log.e("IOUtil", "closeSecure IOException")
        }
    }

    fun isTablet(context: Context): Boolean {
        return try {
            // Any failure, including the IllegalArgumentException that SystemUtils rethrows, is
            // caught here and yields false.
            val buildCharacteristics = SystemUtils.getBuildCharacteristics(context)
            buildCharacteristics.contains("tablet")
        } catch (ex: Exception) {
            false
        }
    }

}
