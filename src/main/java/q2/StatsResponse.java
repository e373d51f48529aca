package q2;

import java.io.Serializable;

public class StatsResponse implements Serializable {
}
