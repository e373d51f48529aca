/*
 * Subclasses can override two open helpers: one attaches an exception to another as suppressed,
 * using a method found by reflection, and the other supplies a Random.
 */
package app.exception

import kotlin.random.Random

open class ExceptionHelper {

    open fun addSuppressedException(cause: Throwable, exception: Throwable) {
        // Nothing happens if no matching addSuppressed method was found.
        SuppressMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createRandom(): Random {
        return kotlin.random.Random.Default
    }

    // Throwable's suppression methods, looked up by reflection
    private object SuppressMethods {
        val addSuppressedMethod = Throwable::class.java.methods.firstOrNull {
            it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
        }
        val getSuppressedMethod = Throwable::class.java.methods.firstOrNull { it.name == "getSuppressed" }
    }
}
