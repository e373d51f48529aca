package common;

import java.io.Serializable;

public class DecoderResult implements Serializable {
}
