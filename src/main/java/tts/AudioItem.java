package tts;

import java.io.Serializable;

/**
 * One sentence of an article read aloud: its paragraph index and its text.
 */
public class AudioItem implements Serializable {
    /**
     * The index is kept as text, as passed in; sentences of one paragraph share it.
     */
    private String index;
    private String content;

    public AudioItem(String index, String content) {
        this.index = index;
        this.content = content;
    }

    public String getIndex() {
        return index;
    }

    public String getContent() {
        return content;
    }
}
