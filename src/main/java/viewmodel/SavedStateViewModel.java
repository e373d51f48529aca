package viewmodel;

import java.io.Serializable;

public class SavedStateViewModel implements Serializable {
}
