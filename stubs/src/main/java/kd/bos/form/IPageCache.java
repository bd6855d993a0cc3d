/* Stand-in for the platform (kd.bos): a form's page cache. */
package kd.bos.form;

public interface IPageCache {
}
