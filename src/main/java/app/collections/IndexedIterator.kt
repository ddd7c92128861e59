/*
 * Walks an IndexedList front to back by position, advancing the public cursor on each next call.
 */
package app.collections

class IndexedIterator<T>(val list: IndexedList<T>) : Iterator<T> {
    var _index = 0
    override fun hasNext(): Boolean {
        return _index < list.size
    }

    override fun next(): T {
        return list[_index++]
    }
}
