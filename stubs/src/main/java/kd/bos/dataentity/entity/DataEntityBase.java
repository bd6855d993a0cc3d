/* Stand-in for the platform (kd.bos): the base of a record, with its primary key and state. */
package kd.bos.dataentity.entity;

public abstract class DataEntityBase {

    private final DataEntityState dataEntityState = new DataEntityState();

    public abstract Object getPkValue();

    public DataEntityState getDataEntityState() {
        return dataEntityState;
    }
}
