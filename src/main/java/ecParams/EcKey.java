package ecParams;

/**
 * Marker type of a key on an elliptic curve.
 */
public interface EcKey {
}
