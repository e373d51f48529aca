package analytics;

import java.io.Serializable;

public class CommonParams implements Serializable {
}
