package com.dorviria.proxy;

import java.util.LinkedList;

/**
 * A list that holds at most {@code limit} entries: adding to a full list drops the oldest entry
 * first. Not thread-safe; ProxyPreload guards its queues with its own lock.
 */
public class LimitedQueue<E> extends LinkedList<E> {
    private final int limit;

    public LimitedQueue(int limit) {
        this.limit = limit;
    }

    @Override
    public boolean add(E e) {
        boolean added = super.add(e);
        while (added && size() > limit) {
            super.removeFirst();
        }
        return added;
    }
}
