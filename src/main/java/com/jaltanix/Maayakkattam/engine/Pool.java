/*
 * Reuses objects: obtain takes the most recently freed one, or makes a new one from the factory
 * when none are free.
 */
package com.jaltanix.Maayakkattam.engine;

import java.util.ArrayList;
import java.util.List;

public class Pool<T> {
    public interface Factory<T> {
        public T create();
    }

    private final List<T> freeObjects;
    private final Factory<T> factory;
    private final int maxSize;

    public Pool(Factory<T> factory, int maxSize) {
        this.factory = factory;
        this.maxSize = maxSize;
        this.freeObjects = new ArrayList<T>(maxSize);
    }

    public T obtain() {
        return freeObjects.size() == 0 ? factory.create() : freeObjects
                .remove(freeObjects.size() - 1);
    }

    public void free(T object) {
        // At the cap, for example maxSize 2 with two already held, a further freed object is
        // simply dropped.
        if (freeObjects.size() < maxSize)
            freeObjects.add(object);
    }
}
