/*
 * Singleton comparator with its arguments swapped, which gives descending order; reversing it
 * returns the natural-order singleton.
 */
package app.comparison

internal object ReverseOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)

    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator
}
