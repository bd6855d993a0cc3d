/* Stand-in for the platform (kd.bos): an amount field of an entity. */
package kd.bos.entity.property;

public class AmountProp extends FieldProp {

    public AmountProp(String name, String displayName) {
        super(name, displayName);
    }
}
