/* Stand-in for the heart-rate SDK's Configuration (ai.dordevik.anurasdk, not served): called
 * members only. Runtime parameters (R keys) and start-up parameters (S keys) of one pipeline part,
 * kept as text; the part reads them when the pipeline is built. */
package ai.dordevik.anurasdk.config

import android.content.Context

abstract class Configuration<R : Enum<R>, S : Enum<S>>(
    val context: Context,
    /** Saved parameters ("KEY=value" lines) to start from; null for the defaults. */
    saved: String?,
    val id: String
) {
    private val runtime = HashMap<String, String>()

    init {
        saved?.lineSequence()?.forEach { line ->
            val i = line.indexOf('=')
            if (i > 0) runtime[line.substring(0, i).trim()] = line.substring(i + 1).trim()
        }
    }

    fun setRuntimeParameter(key: R, value: String) {
        runtime[key.name] = value
    }

    fun setRuntimeParameter(key: R, value: Boolean) = setRuntimeParameter(key, value.toString())

    fun getRuntimeParameter(key: R): String? = runtime[key.name]

    fun getRuntimeParameterInt(key: R, default: Int): Int = runtime[key.name]?.toIntOrNull() ?: default

    fun getRuntimeParameterFloat(key: R, default: Float): Float = runtime[key.name]?.toFloatOrNull() ?: default

    fun getRuntimeParameterBoolean(key: R, default: Boolean): Boolean =
        runtime[key.name]?.toBooleanStrictOrNull() ?: default
}
