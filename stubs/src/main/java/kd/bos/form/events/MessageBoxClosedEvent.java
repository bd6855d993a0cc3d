/* Stand-in for the platform (kd.bos): the event raised when a message box closes. */
package kd.bos.form.events;

public class MessageBoxClosedEvent {
}
