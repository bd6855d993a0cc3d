/* Stand-in for the platform (kd.bos): one primary key a list is opened to show. */
package kd.bos.list;

public class LinkQueryPkId {

    private final Object pkId;

    public LinkQueryPkId(Object pkId) {
        this.pkId = pkId;
    }

    public Object getPkId() {
        return pkId;
    }
}
