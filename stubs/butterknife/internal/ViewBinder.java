// Stand-in for ButterKnife's runtime (no served version binds both binder styles): the 8.2-style Foo_ViewBinder type.
package butterknife.internal;

import butterknife.Unbinder;

/** Implemented by the generated Foo_ViewBinder classes of the velrivia tree. */
public interface ViewBinder<T> {
  Unbinder bind(Finder finder, T target, Object source);
}
