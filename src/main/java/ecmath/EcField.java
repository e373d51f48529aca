package ecmath;

import java.math.BigInteger;

/**
 * The integers modulo a positive modulus (a prime field GF(p), or the integers modulo a curve's
 * order): each value is taken into the range [0, modulus).
 */
public class EcField {

    private final BigInteger modulus;

    public EcField(BigInteger modulus) {
        this.modulus = modulus;
    }

    /** The value reduced modulo the modulus. */
    public BigInteger fromValue(BigInteger value) {
        // BigInteger.mod gives a result in [0, modulus) even for negative values, so -3 mod 7 is
        // 4. It throws for a modulus that is not positive.
        return value.mod(modulus);
    }
}
