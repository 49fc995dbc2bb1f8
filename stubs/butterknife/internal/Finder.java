// Stand-in for ButterKnife's runtime (no served version binds both binder styles): how 8.2-style bindings find views.
package butterknife.internal;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/** Looks views up in the bound source: an Activity or a View. */
public enum Finder {
  VIEW {
    @Override View findView(Object source, int id) {
      return ((View) source).findViewById(id);
    }

    @Override public Context getContext(Object source) {
      return ((View) source).getContext();
    }
  },
  ACTIVITY {
    @Override View findView(Object source, int id) {
      return ((Activity) source).findViewById(id);
    }

    @Override public Context getContext(Object source) {
      return (Activity) source;
    }
  };

  abstract View findView(Object source, int id);

  public abstract Context getContext(Object source);

  /** Throws IllegalStateException naming {@code who} when the id is not in the source. */
  public View findRequiredView(Object source, int id, String who) {
    View view = findView(source, id);
    if (view == null) {
      throw new IllegalStateException(Utils.notFound(getContext(source), id, who));
    }
    return view;
  }

  public <T> T findRequiredViewAsType(Object source, int id, String who, Class<T> cls) {
    return castView(findRequiredView(source, id, who), id, who, cls);
  }

  public <T> T castView(View view, int id, String who, Class<T> cls) {
    return Utils.castView(view, id, who, cls);
  }
}
