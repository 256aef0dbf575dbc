/*
 * Generic one-method callback that hands back a single result value.
 */
package com.app.search.repo;

public interface ResultCallback2<T> {

    void onResult(T t);
}
