/*
 * Two-argument callback implemented by TwoArgDispatcher and by the DFU notifiers.
 */
package app.event;

public interface TwoArgListener<Owner, T> {
    void accept(Owner sender, T param);
}
