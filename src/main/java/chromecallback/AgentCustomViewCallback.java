package chromecallback;

/**
 * What the chrome client delegates hand to an AgentChromeClient's onShowCustomView in place of the
 * web view's own fullscreen callback.
 */
public interface AgentCustomViewCallback {
}
