/*
 * Gives code outside Hilt injection access to a Hilt entry point by finding the Application behind
 * any Context and fetching the entry point from it.
 */
package entrypoint

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import dagger.hilt.android.EntryPointAccessors

object EntryPointResolver {

    /**
     * 非hilt注解类，通过context获取Application后，获取hilt注解类
     *
     */
    @JvmStatic
    fun <T> getEntryPoint(context: Context, entryPoint: Class<T>): T {
        val appContext = context.applicationContext

        // Otherwise follows the ContextWrapper baseContext chain to the first Application; a null
        // applicationContext gives an empty sequence and the exception.
        val application =
            appContext as? Application ?: generateSequence(appContext) {
                (it as? ContextWrapper)?.baseContext
            }
                .mapNotNull { it as? Application }
                .firstOrNull()
                ?: throw IllegalStateException("Could not find an Application in the given context: $appContext")

        return EntryPointAccessors.fromApplication(application, entryPoint)
    }
}
