/*
 * Callbacks the presenter drives: a content list, one content's file, and successful assignment
 * creation, beside MvpView's loading and messages.
 */
package app.assignment.brasaren.presenter;

import app.assignment.ContentResponse;
import app.assignment2.Content;
import app.ui.mvp.MvpView;

import java.util.List;

public interface ContentView extends MvpView<ContentPresenter> {
    void showContents(List<Content> contents);

    void showFile(ContentResponse contentResponse);

    void onAssignmentCreated();
}
