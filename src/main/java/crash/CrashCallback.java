package crash;

/**
 * Told about a crash that the crash recovery (com.zxy.recovery.core.Recovery) caught: the stack trace, its cause,
 * where the exception was thrown, and the throwable itself.
 */
public interface CrashCallback {
    void onStackTrace(String stackTrace);

    void onCause(String cause);

    void onException(String throwExceptionType, String throwClassName, String throwMethodName, int throwLineNumber);

    void onThrowable(Throwable throwable);
}
