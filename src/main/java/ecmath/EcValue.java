package ecmath;

import java.math.BigInteger;

/**
 * A number used in elliptic-curve arithmetic.
 */
public interface EcValue {

    /**
     * The number itself, with no reduction applied here.
     */
    BigInteger getValue();
}
