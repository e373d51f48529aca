package storage;

import java.io.Serializable;

public class AudioDownloadArgs implements Serializable {
}
