/* Stand-in for the platform (kd.bos): how a form is opened. */
package kd.bos.form;

public enum ShowType {
    MainNewTabPage, Modal, Floating
}
