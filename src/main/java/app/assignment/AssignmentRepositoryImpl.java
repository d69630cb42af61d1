package app.assignment;

import app.assignment2.Submission;
import app.resource.Resource;
import app.scheduler.AppSchedulerProvider;
import app.scheduler.SchedulerProvider;
import app.util.ViewUtils;

import java.io.IOException;

import o.x.c.j_2;

import p.k0;

public final class AssignmentRepositoryImpl implements AssignmentRepository{
    public final AssignmentServicesApi service = AssignmentServicesApi.service.getService();
    public final SchedulerProvider schedulerProvider;
    public final m.a.b0.a<Resource<Boolean>> loadingSubject;
    public final m.a.b0.a<Resource<AssignmentResult>> resultSubject;
    public final m.a.b0.a<Resource<AssignmentResult>> errorSubject;

    public AssignmentRepositoryImpl(o.x.c.f marker) {
        AssignmentApi.service.getService();
        this.schedulerProvider = new AppSchedulerProvider();
        // subjects created but not kept
        j_2.b(new m.a.b0.a(), "PublishSubject.create()");
        j_2.b(new m.a.b0.a(), "PublishSubject.create()");
        j_2.b(new m.a.b0.a(), "PublishSubject.create()");
        j_2.b(new m.a.b0.a(), "PublishSubject.create()");
        m.a.b0.a<Resource<Boolean>> loadingSubject = new m.a.b0.a<>();
        j_2.b(loadingSubject, "PublishSubject.create()");
        this.loadingSubject = loadingSubject;
        j_2.b(new m.a.b0.a(), "PublishSubject.create()");
        j_2.b(new m.a.b0.a(), "PublishSubject.create()");
        m.a.b0.a<Resource<AssignmentResult>> resultSubject = new m.a.b0.a<>();
        j_2.b(resultSubject, "PublishSubject.create()");
        this.resultSubject = resultSubject;
        m.a.b0.a<Resource<AssignmentResult>> errorSubject = new m.a.b0.a<>();
        j_2.b(errorSubject, "PublishSubject.create()");
        this.errorSubject = errorSubject;
        j_2.b(new m.a.b0.a(), "PublishSubject.create()");
        j_2.b(new m.a.b0.a(), "PublishSubject.create()");
        j_2.b(new m.a.b0.a(), "PublishSubject.create()");
    }

    public static AssignmentRepository instance;

    public static final AssignmentRepository getInstance() {
        AssignmentRepository repository = AssignmentRepositoryImpl.instance;
        if (repository == null) {
            synchronized (AssignmentRepository.class) {
                repository = AssignmentRepositoryImpl.instance;
                if (repository == null) {
                    repository = new AssignmentRepositoryImpl(null);
                    AssignmentRepositoryImpl.instance = repository;
                }
            }
        }
        return repository;
    }

    @Override
    public void submitAssignment(Submission assignment, m.a.v.b compositeDisposable) {
        j_2.c(assignment, "assignment");
        j_2.c(compositeDisposable, "disposable");
        ViewUtils.setLoading(this.loadingSubject, true);
        m.a.v.c updateActivity = ViewUtils.applySchedulers(this.service.updateActivity(assignment), schedulerProvider).a(
                new m.a.x.b<k0>() {
                    @Override
                    public void accept(k0 responseBody) throws IOException {
                        v.a.a.d.a(responseBody.g(), new Object[0]);
                        ViewUtils.setSuccess(AssignmentRepositoryImpl.this.loadingSubject, Boolean.valueOf(true));
                    }
                }, new m.a.x.b<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        v.a.a.d.b(throwable);
                        m.a.b0.a<Resource<Boolean>> publishSubject = AssignmentRepositoryImpl.this.loadingSubject;
                        j_2.b(throwable, "it");
                        ViewUtils.setFailed(publishSubject, throwable);
                    }
                });
        j_2.b(updateActivity, "assignmentService.submit\u2026failed(it)\n            })");
        ViewUtils.addTo(updateActivity, compositeDisposable);
    }

    @Override
    public m.a.b0.a<Resource<AssignmentResult>> getResultSubject() {
        return this.resultSubject;
    }

    @Override
    public m.a.b0.a<Resource<AssignmentResult>> getErrorSubject() {
        return this.errorSubject;
    }

    @Override
    public m.a.b0.a<Resource<Boolean>> getLoadingSubject() {
        return this.loadingSubject;
    }
}
