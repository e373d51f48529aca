package viewmodel;

import java.io.Serializable;

public class ProcessViewModel implements Serializable {
}
