package ecmath;

import java.io.Serializable;

public class EcValueHolder implements Serializable {
}
