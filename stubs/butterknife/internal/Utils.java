// Stand-in for ButterKnife's runtime (no served version binds both binder styles): lookups used by Foo_ViewBinding classes.
package butterknife.internal;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;

/** Static lookups the generated bindings call; a missing or mistyped view throws IllegalStateException. */
public final class Utils {
  private Utils() {
  }

  public static View findRequiredView(View source, int id, String who) {
    View view = source.findViewById(id);
    if (view == null) {
      throw new IllegalStateException(notFound(source.getContext(), id, who));
    }
    return view;
  }

  public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
    return castView(findRequiredView(source, id, who), id, who, cls);
  }

  public static <T> T castView(View view, int id, String who, Class<T> cls) {
    if (!cls.isInstance(view)) {
      throw new IllegalStateException("View " + idName(view.getContext(), id) + " for " + who
          + " has type " + view.getClass().getName() + ", not " + cls.getName());
    }
    return cls.cast(view);
  }

  @SuppressWarnings("deprecation")
  public static int getColor(Resources res, Resources.Theme theme, int id) {
    if (Build.VERSION.SDK_INT >= 23) {
      return res.getColor(id, theme);
    }
    return res.getColor(id);
  }

  static String notFound(Context context, int id, String who) {
    return "Required view " + idName(context, id) + " for " + who + " is not in the layout";
  }

  /** "'name' (ID 0x7f...)", or just the ID when the resources do not know it. */
  private static String idName(Context context, int id) {
    String hex = "ID 0x" + Integer.toHexString(id);
    try {
      return "'" + context.getResources().getResourceEntryName(id) + "' (" + hex + ")";
    } catch (Resources.NotFoundException e) {
      return hex;
    }
  }
}
