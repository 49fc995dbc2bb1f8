/*
 * Sends one (owner, value1, value2) call to every registered listener, inline or as a single
 * Runnable on the executor. Because the dispatcher is itself a listener, fork builds a tree: the
 * child joins this list and keeps a parent link. A child whose list empties or is cleared removes
 * itself from its parent, and each async call allocates a new batch.
 */
package app.event;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public class ThreeArgDispatcher<Owner, T1, T2> implements ThreeArgListener<Owner, T1, T2> {
    public CopyOnWriteArrayList<ThreeArgListener<Owner, T1, T2>> listeners = new CopyOnWriteArrayList<>();
    public ThreeArgDispatcher<Owner, T1, T2> parent;
    public Executor executor;

    public synchronized ThreeArgDispatcher<Owner, T1, T2> addListener(ThreeArgListener<Owner, T1, T2> listener) {
        listeners.addIfAbsent(listener);
        return this;
    }

    public synchronized ThreeArgDispatcher<Owner, T1, T2> removeListener(ThreeArgListener<Owner, T1, T2> listener) {
        boolean changed = listeners.size() > 0;
        listeners.remove(listener);
        // This lock is held while the parent's is taken, so locks are acquired child before
        // parent.
        if (changed && parent != null && listeners.size() == 0) {
            parent.removeListener(this);
        }
        return this;
    }

    /**
     * Forked children in the list are dropped here without being cleared.
     */
    public synchronized ThreeArgDispatcher<Owner, T1, T2> clear() {
        listeners.clear();
        if (parent != null) {
            parent.removeListener(this);
        }
        return this;
    }

    public ThreeArgDispatcher<Owner, T1, T2> setExecutor(Executor executor) {
        this.executor = executor;
        return this;
    }

    /**
     * A new child stays listed, even while empty, until clear or the removal of its last listener
     * unhooks it.
     */
    public synchronized ThreeArgDispatcher<Owner, T1, T2> fork() {
        ThreeArgDispatcher<Owner, T1, T2> p = new ThreeArgDispatcher<>();
        addListener(p);
        p.parent = this;
        return p;
    }

    @Override
    public void accept(Owner owner, T1 t1, T2 t2) {
        if (executor == null) {
            for (ThreeArgListener<Owner, T1, T2> l : listeners) {
                l.accept(owner, t1, t2);
            }
        } else {
            // The batch copies the listeners at call time, so later changes do not affect this
            // delivery.
            executor.execute(new ThreeArgBatch(owner, t1, t2, listeners));
        }
    }

    private class ThreeArgBatch extends CopyOnWriteArrayList<ThreeArgListener<Owner, T1, T2>> implements Runnable {
        public final Owner owner;
        public final T1 value1;
        public final T2 value2;

        public ThreeArgBatch(Owner owner, T1 value1, T2 value2, Collection<? extends ThreeArgListener<Owner, T1, T2>> collection) {
            super(collection);
            this.owner = owner;
            this.value1 = value1;
            this.value2 = value2;
        }

        @Override
        public void run() {
            for (ThreeArgListener<Owner, T1, T2> l : this) {
                l.accept(owner, value1, value2);
            }
        }
    }
}
