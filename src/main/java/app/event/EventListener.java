/*
 * Callback for EventHub, receiving the sender, an int event code and a typed payload.
 */
package app.event;

public interface  EventListener<T> {
    void onEvent(Object sender, int event, T e);
}
