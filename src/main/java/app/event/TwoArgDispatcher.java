/*
 * Sends one (owner, value) call to each registered listener, inline on the caller's thread or as
 * one Runnable on the executor. Because a dispatcher is also a listener, fork nests a child in
 * this list with a parent link. A child that empties or is cleared unhooks itself, and the
 * notifiers in app.dfu.notify are listeners of this shape.
 */
package app.event;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public class TwoArgDispatcher<Owner, T> implements TwoArgListener<Owner, T> {
    public CopyOnWriteArrayList<TwoArgListener<Owner, T>> listeners = new CopyOnWriteArrayList<>();
    public TwoArgDispatcher<Owner, T> parent;
    public Executor executor;

    public synchronized TwoArgDispatcher<Owner, T> addListener(TwoArgListener<Owner, T> listener) {
        listeners.addIfAbsent(listener);
        return this;
    }

    public synchronized TwoArgDispatcher<Owner, T> removeListener(TwoArgListener<Owner, T> listener) {
        // Unhooks from the parent only when this call empties a nonempty list; the parent's lock
        // is taken while this one is held.
        boolean changed = listeners.size() > 0;
        listeners.remove(listener);
        if (changed && parent != null && listeners.size() == 0) {
            parent.removeListener(this);
        }
        return this;
    }

    public synchronized TwoArgDispatcher<Owner, T> clear() {
        // Forked children in the list are dropped without being cleared.
        listeners.clear();
        if (parent != null) {
            parent.removeListener(this);
        }
        return this;
    }

    public TwoArgDispatcher<Owner, T> setExecutor(Executor executor) {
        this.executor = executor;
        return this;
    }

    public synchronized TwoArgDispatcher<Owner, T> fork() {
        TwoArgDispatcher<Owner, T> p = new TwoArgDispatcher<>();
        addListener(p);
        p.parent = this;
        return p;
    }

    @Override
    public void accept(Owner owner, T t) {
        // An exception thrown by a listener during inline delivery stops the loop for the
        // listeners after it.
        if (executor == null) {
            for (TwoArgListener<Owner, T> l : listeners) {
                l.accept(owner, t);
            }
        } else {
            // Each call allocates a batch that copies the listeners at that moment.
            executor.execute(new TwoArgBatch(owner, t, listeners));
        }
    }

    private class TwoArgBatch extends CopyOnWriteArrayList<TwoArgListener<Owner, T>> implements Runnable {
        public final Owner owner;
        public final T value;

        public TwoArgBatch(Owner owner, T value, Collection<? extends TwoArgListener<Owner, T>> collection) {
            super(collection);
            this.owner = owner;
            this.value = value;
        }

        @Override
        public void run() {
            for (TwoArgListener<Owner, T> l : this) {
                l.accept(owner, value);
            }
        }
    }
}
