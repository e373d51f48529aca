package jsbridge;

import java.io.Serializable;

public class BridgeMessage implements Serializable {
}
