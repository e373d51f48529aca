/*
 * Contract for an indexed list of untyped items that can be looked up, added to, sliced, and
 * checked for emptiness or a dirty flag.
 */
package addresspicker.listener;

import java.util.List;

public interface ListDataSource {

    int indexOf(Object item);

    List<?> getItem(int range);

    int addItem(int i, Object item);

    int addItemAt(int index, int i2, Object item);

    List<?> getItems();

    boolean isEmpty();

    List<?> subList(int i, int i1);

    boolean isDirty();
}
