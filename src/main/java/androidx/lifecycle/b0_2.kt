/*
 * An e0_2 subclass that only adds an insertion-ordered map d.
 */
package androidx.lifecycle

import java.util.LinkedHashMap

class b0_2 : e0_2() {
    val d = LinkedHashMap<Any?, Any?>()
}
