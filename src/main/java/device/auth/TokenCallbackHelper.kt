/*
 * Serves two callbacks. getOaid reads one ID string from a content provider query. The token
 * listener logs the environment check result and, on success carrying one specific result code,
 * starts AccelerateLoginPageCoroutine on a main-thread scope. A companion helper fills a byte
 * array of the cipher's block size from a seed string.
 */
package device.auth

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import javax.crypto.Cipher
import java.security.SecureRandom
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.l0_2
import kotlinx.coroutines.launch
import phone.login.AccelerateLoginPageCoroutine
import phonelogin.ui.PhoneLoginLogger
import t3.OaidProvider

/**
 * 通过内容提供者读取OAID，并处理一键登录环境检查的结果。
 */
class TokenCallbackHelper: OaidProvider, TokenResultListener {

    companion object {
        /**
         * 根据种子字符串生成长度为分组大小的字节数组，种子为空时使用随机数作为种子。
         */
        @JvmStatic
        fun createIv(cipher: Cipher, seed: String?): ByteArray {
            val random = SecureRandom()
            val blockSize = cipher.blockSize
            var text = seed
            // TextUtils.isEmpty is also true for null, so past this block text is non-null and
            // non-empty, which keeps the !! below and the modulo by source.length from failing.
            if (TextUtils.isEmpty(text)) {
                text = random.nextDouble().toString()
            }
            val source = text!!
            // A cipher reporting a block size of 0 gives empty arrays, an empty loop and an empty
            // result.
            val size = blockSize * 2
            val buffer = ByteArray(size)
            val iv = ByteArray(blockSize)
            random.nextBytes(iv)
            for (index in 1 until size) {
                // Seed characters are reused cyclically and cut to 7 bits: for seed "ab" and index
                // 3, 3 % 2 picks 'b'.
                val value = (source.codePointAt(index % source.length) and 0x7f).toByte()
                buffer[index] = value
                if (index >= blockSize) {
                    buffer[index] = (buffer[0].toInt() and value.toInt()).toByte()
                }
            }
            System.arraycopy(buffer, blockSize, iv, 0, blockSize)
            return iv
        }
    }

    override fun getOaid(context: Context): String? {
        val uri = Uri.parse("content://cn.nubia.provider.deviceid.dataid/oaid")
        val cursor = context.contentResolver.query(uri, null, null, null, null)
        var oaid: String? = null
        // Only the first row is read; a null or empty cursor leaves the result null.
        cursor?.let {
            if (it.moveToNext()) {
                val idName = it.getColumnIndex("device_ids_grndid")
                oaid = it.getString(idName)
            }
            it.close()
        }
        return oaid
    }

    override fun onTokenFailed(msg: String) {
        PhoneLoginLogger.error("PhoneLoginHelper", "初始化时检查环境失败 checkEnvAvailable false：" + msg)
    }

    override fun onTokenSuccess(msg: String) {
        try {
            PhoneLoginLogger.info("初始化时检查环境成功 checkEnvAvailable true：" + msg)
            val tokenRet = TokenRet.fromJson(msg)
            if ("600024" == tokenRet.code) {
                MainScope().launch(l0_2.b, block = AccelerateLoginPageCoroutine(null))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
