package picker;

import java.io.Serializable;

public class MediaSelectResult implements Serializable {
}
