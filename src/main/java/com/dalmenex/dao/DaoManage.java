/*
 * Lazily creates and caches one instance per class through its no-argument constructor, all under
 * a single class-wide lock.
 */
package com.dalmenex.dao;

import java.util.HashMap;
import java.util.Map;

/**
 * One instance per helper class, made on first request.
 */
public class DaoManage {
    private static final Map<Class<?>, Object> instances = new HashMap<>();

    public static synchronized <T> T getInstance(Class<T> cls) {
        Object o = instances.get(cls);
        if (o == null) {
            try {
                // Reflection failures surface as an unchecked RuntimeException, and nothing is
                // cached for that class.
                o = cls.newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            instances.put(cls, o);
        }
        return cls.cast(o);
    }
}
