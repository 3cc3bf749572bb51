/*
 * Keeps one registry instance, made the first time getInstance reads the nested Holder class.
 * Calling cancelRequestByTag has no effect for any tag.
 */
package com.dalmevik.library;

/**
 * The library's request registry. Screens cancel their pending requests by their tag when they
 * are destroyed. The app's requests run through RxJava observers that the screens hold, so no
 * request is registered here under a tag and there is nothing to cancel.
 */
public class UP72System {

    private static class Holder {
        /**
         * The JVM initialises Holder once, on first access, so creation is lazy and needs no lock.
         */
        private static UP72System instance = new UP72System();
    }

    public static UP72System getInstance() {
        return Holder.instance;
    }

    public void cancelRequestByTag(String tag) {
    }
}
