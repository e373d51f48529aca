package app.event.report;

import java.io.Serializable;

public class AudioPlayInfo implements Serializable {
}
