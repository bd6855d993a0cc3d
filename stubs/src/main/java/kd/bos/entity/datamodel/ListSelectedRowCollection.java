/* Stand-in for the platform (kd.bos): the primary keys of the rows selected in a list. */
package kd.bos.entity.datamodel;

import java.util.ArrayList;

public class ListSelectedRowCollection extends ArrayList<Object> {

    public Object[] getPrimaryKeyValues() {
        return toArray();
    }
}
