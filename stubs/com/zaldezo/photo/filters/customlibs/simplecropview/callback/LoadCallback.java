package com.zaldezo.photo.filters.customlibs.simplecropview.callback;

/**
 * Stand-in for the vendored crop library's load callback.
 */
public interface LoadCallback {
    void onSuccess();

    void onError(Throwable e);
}
