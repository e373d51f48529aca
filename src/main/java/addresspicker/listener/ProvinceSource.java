/*
 * Returns the province entities for a given database name.
 */
package addresspicker.listener;

import com.example.addresspicker.entity.ProvinceEntity;

import java.util.List;

public interface ProvinceSource {
    List<ProvinceEntity> queryProvinces(String dbName);
}
