/* Stand-in for the platform (kd.bos): a form's view. */
package kd.bos.form;

public interface IFormView {

    IPageCache getPageCache();
}
