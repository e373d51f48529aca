/*
 * Holder for elliptic-curve domain values: group order, cofactor and curve type, each set once by
 * the constructor, with a getter only for the order.
 */
package ecParams;

import java.math.BigInteger;

public class EcDomainParams {
    protected final BigInteger order;
    protected final BigInteger cofactor;
    protected final CurveType curveType;

    public EcDomainParams(BigInteger order, BigInteger cofactor, CurveType curveType) {
        this.order = order;
        this.cofactor = cofactor;
        this.curveType = curveType;
    }

    public BigInteger getOrder() {
        return order;
    }
}
