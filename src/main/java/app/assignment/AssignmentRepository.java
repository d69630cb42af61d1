/*
 * Contract for submitting a Submission and exposing loading, result and error streams. These are
 * PublishSubjects, which replay nothing, so an observer only sees events emitted after it
 * subscribes.
 */
package app.assignment;

import app.assignment2.Submission;
import app.resource.Resource;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

public interface AssignmentRepository{

    void submitAssignment(Submission submission, CompositeDisposable compositeDisposable);

    PublishSubject<Resource<ResponseBody>> getErrorSubject();

    PublishSubject<Resource<Boolean>> getLoadingSubject();

    PublishSubject<Resource<ResponseBody>> getResultSubject();
}
