/*
 * Serializable holder of one public flag, willSubReadAll; it has no behaviour.
 */
package interaction;

import java.io.Serializable;

public class NewsItem implements Serializable {
    public boolean willSubReadAll;
}
