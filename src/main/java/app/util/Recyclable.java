package app.util;

/**
 * A payload EventHub hands back for reuse once every async listener has run.
 */
public interface Recyclable {
    void recycle();
}
