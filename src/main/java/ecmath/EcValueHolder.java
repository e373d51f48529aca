package ecmath;

import java.math.BigInteger;

/**
 * Holds one value, as made by an EcField.
 */
public class EcValueHolder implements EcValue {

    private final BigInteger value;

    public EcValueHolder(BigInteger value) {
        // Stored as given. EcField.fromValue is what brings a value into range.
        this.value = value;
    }

    @Override
    public BigInteger getValue() {
        return value;
    }
}
