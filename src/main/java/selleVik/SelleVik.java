/*
 * Shared constants: two ASN.1 object identifiers, a primary signature identifier and an alternate.
 */
package selleVik;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface SelleVik {
    ASN1ObjectIdentifier signatureOid = new ASN1ObjectIdentifier("0.4.0.127.0.15.1.1.13.0");
    ASN1ObjectIdentifier signatureOidAlt = new ASN1ObjectIdentifier("0.4.0.127.0.15.1.1.14.0");
}
