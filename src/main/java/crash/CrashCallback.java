package crash;

/**
 * Told about a crash the recovery handler caught: its stack trace, its cause, the place it was
 * thrown and the throwable itself.
 */
public interface CrashCallback {
    void onStackTrace(String stackTrace);

    void onCause(String cause);

    /**
     * The exception type and the place it was thrown, given as class, method and line number.
     */
    void onException(String throwExceptionType, String throwClassName, String throwMethodName, int throwLineNumber);

    void onThrowable(Throwable throwable);
}
