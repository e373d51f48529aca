package mediapicker;

import java.io.Serializable;

public class MediaSelectResult implements Serializable {
}
