/*
 * Provides a shared natural-order comparator and a null-aware comparison that ranks null below any
 * non-null value.
 */
package app.comparison

fun <T : Comparable<T>> naturalOrder(): Comparator<T> = NaturalOrderComparator as Comparator<T>

fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int {
    if (a === b) {
        return 0
    }
    if (a == null) {
        return -1
    }
    if (b == null) {
        return 1
    }
    return (a as Comparable<Any>).compareTo(b)
}
