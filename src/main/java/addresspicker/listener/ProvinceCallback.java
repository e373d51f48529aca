/*
 * Callback that receives the list of loaded province entities.
 */
package addresspicker.listener;

import com.example.addresspicker.entity.ProvinceEntity;

import java.util.List;

public interface ProvinceCallback {
    void onProvincesLoaded(List<ProvinceEntity> provinces);
}
