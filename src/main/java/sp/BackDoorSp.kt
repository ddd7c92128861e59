package sp

class BackDoorSp : BaseSharedPrefs() {

    companion object {
        @Suppress("SpellCheckingInspection")
        val INSTANCE: BackDoorSp by lazy { BackDoorSp() }
    }

    override val sharedName: String
        get() = "back_door"
}
