/*
 * Callbacks a view implements to hear the outcome of a download, a version query, or a failure.
 */
package com.lorrivan.hskj.ui.view;

public interface MainView {
    void downloadSuccess(String path);

    void failure();

    void queryVersionSuccess(boolean update);
}
