package app.assignment;

import app.assignment2.Submission;
import app.resource.Resource;

public interface AssignmentRepository{

    void submitAssignment(Submission submission, m.a.v.b compositeDisposable);

    m.a.b0.a<Resource<AssignmentResult>> getErrorSubject();

    m.a.b0.a<Resource<Boolean>> getLoadingSubject();

    m.a.b0.a<Resource<AssignmentResult>> getResultSubject();
}
