/*
 * Pairs the success and failure hooks that LoadingObserver subclasses implement.
 */
package com.bravatra.xindui.net.callback;

public interface NetCallback<T> {
    void response(T t);

    void error(Throwable t);
}
