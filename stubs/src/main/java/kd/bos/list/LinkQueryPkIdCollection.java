/* Stand-in for the platform (kd.bos): the primary keys a list is opened to show. */
package kd.bos.list;

import java.util.ArrayList;

public class LinkQueryPkIdCollection extends ArrayList<LinkQueryPkId> {
}
