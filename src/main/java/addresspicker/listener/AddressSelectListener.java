/*
 * Receives the province, city and county picked together as one address selection.
 */
package addresspicker.listener;

import com.example.addresspicker.entity.CityEntity;
import com.example.addresspicker.entity.CountyEntity;
import com.example.addresspicker.entity.ProvinceEntity;

public interface AddressSelectListener {
    void onAddressSelected(ProvinceEntity province, CityEntity city, CountyEntity county);
}
