/*
 * Base key that keeps its domain parameters and holds a value made by the given field type from
 * the domain's group order.
 */
package ecParams;

import ecmath.EcField;
import ecmath.EcValue;
import ecmath.EcValueHolder;

public class EcKeyBase implements EcKey {
    protected final EcValue ecKey;
    protected final EcDomainParams domainParams;


    public EcKeyBase(EcField keyParamType, EcDomainParams domainParams) {
        this.domainParams = domainParams;
        this.ecKey = new EcValueHolder(keyParamType.fromValue(domainParams.getOrder()));
    }
}
