package app.institute.transform;

import app.model.response.Student;
import app.resource.Resource;
import app.scheduler.AppSchedulerProvider;
import app.scheduler.SchedulerProvider;
import app.student.data.GroupDetail;
import app.student.data.StudentApi;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import java.util.Map;

/**
 * groupsSubject carries group maps and studentsSubject carries student maps. A PublishSubject
 * replays nothing, so a late subscriber misses earlier emissions.
 */
public final class InstituteRepository {
    public final PublishSubject<Resource<Map<String, GroupDetail>>> groupsSubject;
    public final PublishSubject<Resource<Map<String, Student>>> studentsSubject;
    public final StudentApi api = StudentApi.factory.getService();
    /** The repository's subscriptions; an owner adds this to its own disposables to end them with it. */
    public final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * One scheduler provider is created per repository instance.
     */
    public final SchedulerProvider schedulerProvider = new AppSchedulerProvider();

    public InstituteRepository() {
        PublishSubject<Resource<Map<String, GroupDetail>>> publishSubject = PublishSubject.create();
        this.groupsSubject = publishSubject;
        PublishSubject<Resource<Map<String, Student>>> publishSubject2 = PublishSubject.create();
        this.studentsSubject = publishSubject2;
        // Two further subjects are created but not kept
        PublishSubject.create();
        PublishSubject.create();
    }
}
