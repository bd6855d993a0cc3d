/* Stand-in for the platform (kd.bos): the event raised when a child form closes. */
package kd.bos.form.events;

public class ClosedCallBackEvent {
}
