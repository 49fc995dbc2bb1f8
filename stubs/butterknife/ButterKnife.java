// Stand-in for ButterKnife's runtime (no served version binds both binder styles): bind() for both generated styles.
package butterknife;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds the checked-in generated code. For the target's class, then each superclass up to the
 * first android./androidx./java. one, it takes the first of:
 * Foo_ViewBinding(Foo, View) (evmero, 8.4 style); Foo_ViewBinder.bind(Finder, target, source)
 * (velrivia, 8.2 style); Foo_ViewBinding(Foo, Finder, Object, Resources, Theme), which is what the
 * missing Foo_ViewBinder would have called (velrivia bindings whose _ViewBinder is not in the repo).
 */
public final class ButterKnife {
  private ButterKnife() {
  }

  public static Unbinder bind(Activity target) {
    return bind(target, target.getWindow().getDecorView(), Finder.ACTIVITY, target);
  }

  public static Unbinder bind(Object target, View source) {
    return bind(target, source, Finder.VIEW, source);
  }

  @SuppressWarnings("unchecked")
  private static Unbinder bind(Object target, View view, Finder finder, Object finderSource) {
    for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
      String name = cls.getName();
      if (name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")) {
        break;
      }
      try {
        Class<?> binding = load(cls, name + "_ViewBinding");
        Constructor<?> viewConstructor = constructor(binding, cls, View.class);
        if (viewConstructor != null) {
          return (Unbinder) viewConstructor.newInstance(target, view);
        }
        Class<?> binder = load(cls, name + "_ViewBinder");
        if (binder != null) {
          ViewBinder<Object> viewBinder = (ViewBinder<Object>) binder.getDeclaredConstructor().newInstance();
          return viewBinder.bind(finder, target, finderSource);
        }
        Constructor<?> finderConstructor = constructor(binding, cls, Finder.class, Object.class,
            Resources.class, Resources.Theme.class);
        if (finderConstructor != null) {
          Context context = finder.getContext(finderSource);
          return (Unbinder) finderConstructor.newInstance(target, finder, finderSource,
              context.getResources(), context.getTheme());
        }
      } catch (InvocationTargetException e) {
        // A missing or mistyped view: let its IllegalStateException through as it is.
        Throwable cause = e.getCause();
        if (cause instanceof RuntimeException) {
          throw (RuntimeException) cause;
        }
        if (cause instanceof Error) {
          throw (Error) cause;
        }
        throw new RuntimeException("Unable to bind " + name, cause);
      } catch (ReflectiveOperationException e) {
        throw new RuntimeException("Unable to bind " + name, e);
      }
    }
    return Unbinder.EMPTY;
  }

  private static Class<?> load(Class<?> target, String name) {
    try {
      return Class.forName(name, true, target.getClassLoader());
    } catch (ClassNotFoundException e) {
      return null;
    }
  }

  private static Constructor<?> constructor(Class<?> cls, Class<?>... parameterTypes) {
    if (cls == null) {
      return null;
    }
    try {
      return cls.getConstructor(parameterTypes);
    } catch (NoSuchMethodException e) {
      return null;
    }
  }
}
