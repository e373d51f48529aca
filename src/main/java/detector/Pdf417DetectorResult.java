package detector;

import java.io.Serializable;

public class Pdf417DetectorResult implements Serializable {
}
