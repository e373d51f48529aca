package ecParams;

/**
 * The form of a curve's equation.
 */
public enum CurveType {
    /** y^2 = x^3 + ax + b */
    WEIERSTRASS,
    /** By^2 = x^3 + Ax^2 + x */
    MONTGOMERY,
    /** x^2 + y^2 = 1 + dx^2y^2 (a = 1) or -x^2 + y^2 = 1 + dx^2y^2 (a = -1) */
    EDWARDS
}
