package holder;

import java.io.Serializable;

public class ContextHolder implements Serializable {
}
