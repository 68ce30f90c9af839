/*
 * Wraps a LinkedList as a first-in, first-out queue: add appends at the tail and remove takes from
 * the head, returning null rather than throwing when empty.
 */
package com.valneza.herobyfit.queue;

import java.util.LinkedList;

class SimpleQueue<T> {
    private LinkedList<T> linkedList = new LinkedList<>();

    public void clear() {
        linkedList.clear();
    }

    public void add(T item) {
        linkedList.addLast(item);
    }

    public T remove() {
        if (isEmpty()) return null;
        return linkedList.removeFirst();
    }

    public boolean isEmpty() {
        return linkedList.isEmpty();
    }

    public int getLength() {
        return linkedList.size();
    }
}
