/*
 * Empty abstract base whose type parameter is bounded by its own subclass.
 */
package builder;

public abstract class SelfBoundedBuilder<T extends SelfBoundedBuilder<T>> {
}
