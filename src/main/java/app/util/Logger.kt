package app.util

object Logger {
    // Messages are accepted but not written anywhere.
    fun log(msg: String) {
    }
}
