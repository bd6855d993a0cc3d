/* Stand-in for the platform (kd.bos): a form plug-in. */
package kd.bos.form.plugin;

public interface IFormPlugin {
}
