package app.web;

/**
 * A container that builds the web page's layout and puts it into its parent.
 */
public interface WebContainer {

    /**
     * Returns a WebContainer, so further calls can be chained onto attach().
     */
    WebContainer attach();
}
