package cookie;

import java.io.Serializable;

public class CookieHolder implements Serializable {
}
