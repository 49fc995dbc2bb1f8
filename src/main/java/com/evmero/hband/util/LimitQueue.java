package com.evmero.hband.util;

import java.util.LinkedList;

/**
 * A queue that keeps only the newest values: when it is full, offer drops the oldest one.
 * For example, with limit 3, offering 1, 2, 3, 4 leaves 2, 3, 4.
 */
public class LimitQueue<E> extends LinkedList<E> {

    private final int limit;

    public LimitQueue(int limit) {
        this.limit = limit;
    }

    @Override
    public boolean offer(E e) {
        while (size() >= limit && !isEmpty()) {
            poll();
        }
        return super.offer(e);
    }
}
