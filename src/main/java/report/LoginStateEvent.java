package report;

/**
 * Posted when a login finished: success tells whether the reader is now signed in.
 */
public class LoginStateEvent {
    /**
     * A public field that subscribers read directly; false means the reader is not signed in.
     */
    public boolean success;

    public LoginStateEvent(boolean success) {
        this.success = success;
    }
}
