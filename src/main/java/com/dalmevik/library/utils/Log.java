/*
 * Holds a tag set once, at construction, to the owning class's simple name.
 */
package com.dalmevik.library.utils;

/**
 * A logger tagged with the name of the class that owns it.
 */
public class Log {
    private final String tag;

    public Log(Class<?> cls) {
        this.tag = cls.getSimpleName();
    }
}
