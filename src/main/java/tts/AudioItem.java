package tts;

import java.io.Serializable;

public class AudioItem implements Serializable {
}
