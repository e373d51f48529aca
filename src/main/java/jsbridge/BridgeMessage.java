package jsbridge;

/**
 * A message between the page and the app on the JavaScript bridge: the handler it is for, its
 * data and the id of the callback that waits for the answer.
 */
public class BridgeMessage {
    /**
     * Plain public fields, filled and read directly without any checks.
     */
    public String handlerName;
    public String data;
    public String callbackId;
}
