/*
 * Contract for loading addresses, given a callback that receives provinces and a province source.
 */
package addresspicker.listener;

public interface AddressLoadListener {

    void loadAddresses(ProvinceCallback callback, ProvinceSource source);

}
