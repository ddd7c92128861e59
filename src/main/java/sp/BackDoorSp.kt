/*
 * BaseSharedPrefs subclass named "back_door", built lazily on first instance.value.
 */
package sp

class BackDoorSp : BaseSharedPrefs() {

    companion object {
        @Suppress("SpellCheckingInspection")
        val instance: Lazy<BackDoorSp> = lazy { BackDoorSp() }
    }

    override fun getPrefsName(): String = "back_door"
}
