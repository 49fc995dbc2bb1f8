/*
 * Three-argument callback that ThreeArgDispatcher both implements and fans out.
 */
package app.event;

public interface ThreeArgListener<Owner, T1, T2> {
    void accept(Owner sender, T1 param1, T2 param2);
}
