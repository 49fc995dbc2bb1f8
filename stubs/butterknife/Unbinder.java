// Stand-in for ButterKnife's runtime (no served version binds both binder styles): what a binding returns.
package butterknife;

/** Undoes a binding: clears the bound fields and detaches the listeners. */
public interface Unbinder {
  void unbind();

  /** Returned when there is nothing to undo. */
  Unbinder EMPTY = new Unbinder() {
    @Override public void unbind() {
    }
  };
}
