/*
 * Delivers an event (sender, int code, payload) to each listener, either inline or as one Runnable
 * on the executor. A forked child hub is a listener of its parent and keeps a back-reference;
 * emptying or canceling a child unhooks it, and tagged cancellation recurses into children. Async
 * batches are reused from a small pool guarded by the hub's lock.
 */
package app.event;

import app.util.Recyclable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

// 事件分发器：同步或经 Executor 异步通知监听者，可分叉出子分发器并按标签取消
public class EventHub<T> implements EventListener {
    /**
     * Set by forkWith and used to unhook this hub from its parent.
     */
    public EventHub parent;
    /**
     * Identity key matched by cancelFor.
     */
    public Object tag;
    public Executor executor;
    public int maxPoolSize = 16;
    public CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();

    public EventHub setExecutor(Executor executor) {
        this.executor = executor;
        return this;
    }

    public synchronized EventHub addListener(EventListener l) {
        listeners.addIfAbsent(l);
        return this;
    }

    public EventHub removeListener(EventListener l) {
        boolean detach;
        synchronized (this) {
            // Detach only when the list goes from nonempty to empty.
            boolean changed = listeners.size() > 0;
            listeners.remove(l);
            detach = changed && parent != null && listeners.size() == 0;
        }
        // Called outside the lock, so this hub never holds its own lock while taking the parent's.
        if (detach) {
            parent.removeListener(this);
        }
        return this;
    }

    public void dispatch(Object sender, int event, T e) {
        onEvent(sender, event, e);
    }

    @Override
    public void onEvent(Object sender, int event, Object e) {
        if (executor == null) {
            for (EventListener l : listeners) {
                l.onEvent(sender, event, e);
            }
        } else {
            // The batch copies the current listeners, so listeners added later miss this event.
            executor.execute(obtainBatch(sender, event, e, listeners));
        }
    }

    public EventHub cancel() {
        return cancelFor(null);
    }

    public EventHub cancelFor(Object tag) {
        if (tag != null) {
            // This walks a snapshot, so children that remove themselves during the loop do not
            // disturb it.
            for (EventListener l : listeners) {
                if (l instanceof EventHub) {
                    ((EventHub) l).cancelFor(tag);
                }
            }
        }
        // Tags match by identity. A null tag clears this hub, and its child hubs are then only
        // dropped, not cleared.
        if (tag == null || this.tag == tag) {
            synchronized (this) {
                listeners.clear();
            }
            if (parent != null) {
                parent.removeListener(this);
            }
        }

        return this;
    }

    public EventHub fork() {
        return forkWith(null);
    }

    public synchronized EventHub forkWith(Object tag) {
        EventHub p = new EventHub();
        p.tag = tag;
        listeners.addIfAbsent(p);
        p.parent = this;
        return p;
    }

    // 缓存一些小批量的对象
    public ArrayList<EventBatch> batchPool = new ArrayList<>(maxPoolSize);

    private synchronized EventBatch obtainBatch(Object sender, int event, Object e, Collection<? extends EventListener> listeners) {
        EventBatch batch;
        // Reuses the most recently pooled batch; addAll refills the listener list that
        // recycleBatch emptied.
        if (batchPool.isEmpty()) {
            batch = new EventBatch(sender, event, e, listeners);
        } else {
            batch = batchPool.remove(batchPool.size() - 1);
            batch.sender = sender;
            batch.event = event;
            batch.e = e;
            batch.addAll(listeners);
        }
        return batch;
    }

    private synchronized void recycleBatch(EventBatch batch) {
        batch.clear();
        // Once the pool holds maxPoolSize (16 by default), extra batches are left for the garbage
        // collector.
        if (batchPool.size() < maxPoolSize) {
            batchPool.add(batch);
        }
    }

    public static void releaseBatch(EventHub eventHub, EventHub.EventBatch batch) {
        eventHub.recycleBatch(batch);
    }

    private class EventBatch extends CopyOnWriteArrayList<EventListener> implements Runnable {
        public Object sender;
        public int event;
        public Object e;

        public EventBatch(Object sender, int event, Object e, Collection<? extends EventListener> listeners) {
            super(listeners);
            this.sender = sender;
            this.event = event;
            this.e = e;
        }

        @Override
        public void run() {
            for (EventListener l : this) {
                l.onEvent(sender, event, e);
            }
            // A Recyclable payload is recycled after every listener has seen it, and then the
            // batch returns to the pool.
            if (e instanceof Recyclable) {
                ((Recyclable) e).recycle();
            }
            releaseBatch(EventHub.this, this);
        }
    }
}
