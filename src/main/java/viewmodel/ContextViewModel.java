package viewmodel;

import java.io.Serializable;

public class ContextViewModel implements Serializable {
}
