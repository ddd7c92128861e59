/*
 * BaseSharedPrefs subclass named "AppFreeUseCountSp", with one eagerly created shared instance.
 */
package sp

class FreeUseCountSp : BaseSharedPrefs() {

    companion object {
        val instance: FreeUseCountSp = FreeUseCountSp()
    }

    override fun getPrefsName(): String = "AppFreeUseCountSp"
}
