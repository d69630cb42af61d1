/*
 * Singleton repository that turns each API call into events on a PublishSubject of Resource
 * values. A fetch or send method subscribes to the request through the shared SchedulerProvider,
 * emits success or failure on one subject along with loading events, and adds the subscription to
 * the caller's CompositeDisposable. Callers get the subjects from the getters and need to
 * subscribe before starting a request, since a PublishSubject does not replay past events.
 * StudentApi serves sendGroupJson, fetchInstitutionDetails and fetchInstitute; ChildApi serves
 * fetchChild and fetchDeactivationStatus.
 */
package app.group.student;

import app.exam.attributes.AttributesResponse;
import app.exam.response.ResponseData;
import app.resource.Resource;
import app.scheduler.AppSchedulerProvider;
import app.scheduler.SchedulerProvider;
import app.student.data.StudentApi;
import app.student.data.StudentInfo;
import app.student.model.Response;
import app.ui.allchild.ChildApi;
import app.ui.allchild.data.ChildInfo;
import java.util.List;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.Pair;
import okhttp3.ResponseBody;
import app.util.ViewUtils;
import timber.log.Timber;

public final class InstitutionRepositoryImpl implements InstitutionRepository {
    /**
     * Holds the single repository once getInstance has built it; null until the first call.
     */
    public static InstitutionRepository instance;
    public final PublishSubject<Resource<ChildInfo>> childSubject;
    public final ChildApi childApi;
    public final PublishSubject<Resource<AttributesResponse>> deactivationSubject;
    public final PublishSubject<Resource<Response>> detailsSubject;
    public final PublishSubject<Resource<List<StudentInfo>>> groupsSubject;
    public final PublishSubject<Resource<ResponseData>> instituteSubject;
    public final StudentApi institutionApi;
    public final PublishSubject<Resource<ResponseBody>> primarySubject;
    public final SchedulerProvider schedulers;
    public final PublishSubject<Resource<ResponseBody>> secondarySubject;
    public final PublishSubject<Resource<Pair<List<String>, List<Object>>>> selectionSubject;

    /**
     * Reads instance once without locking for the common case, then again inside the lock on
     * InstitutionRepository.class, so two threads racing on the first call do not each construct a
     * repository.
     */
    public static final InstitutionRepository getInstance() {
        InstitutionRepository institutionRepository = InstitutionRepositoryImpl.instance;
        if (institutionRepository == null) {
            synchronized (InstitutionRepository.class) {
                institutionRepository = InstitutionRepositoryImpl.instance;
                if (institutionRepository == null) {
                    institutionRepository = new InstitutionRepositoryImpl();
                    InstitutionRepositoryImpl.instance = institutionRepository;
                }
            }
        }
        return institutionRepository;
    }

    /**
     * Private so getInstance is the only way to build one; it creates the scheduler provider, both
     * API clients and eight separate subjects that live as long as the singleton.
     */
    private InstitutionRepositoryImpl() {
        this.schedulers = new AppSchedulerProvider();
        this.institutionApi = StudentApi.factory.getService();
        this.childApi = ChildApi.Companion.getInstance();
        // Each create() returns a new subject, so reusing this local does not make two fields
        // share one stream.
        PublishSubject create = PublishSubject.create();
        this.groupsSubject = create;
        create = PublishSubject.create();
        this.selectionSubject = create;
        create = PublishSubject.create();
        this.primarySubject = create;
        create = PublishSubject.create();
        this.secondarySubject = create;
        create = PublishSubject.create();
        this.detailsSubject = create;
        create = PublishSubject.create();
        this.childSubject = create;
        create = PublishSubject.create();
        this.deactivationSubject = create;
        create = PublishSubject.create();
        this.instituteSubject = create;
    }

    @Override
    public void sendGroupJson(String groupId, com.google.gson.JsonArray jsonArray, CompositeDisposable compositeDisposable) {
        // The jsonArray goes to deleteStudentFromGroup, and both the ResponseBody and any failure
        // arrive on secondarySubject, the subject getSecondary returns.
        Disposable disposable = ViewUtils.applySchedulers(this.institutionApi.deleteStudentFromGroup(jsonArray), this.schedulers).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody response) {
                Timber.d(response.toString(), new Object[0]);
                ViewUtils.setSuccess(InstitutionRepositoryImpl.this.secondarySubject, response);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Timber.e(throwable);
                // On failure the loading flag is cleared before the failure is emitted, so
                // observers see loading end first.
                ViewUtils.setLoading(InstitutionRepositoryImpl.this.secondarySubject, false);
                ViewUtils.setFailed(InstitutionRepositoryImpl.this.secondarySubject, throwable);
            }
        });
        // Registers the subscription with the caller's CompositeDisposable so the caller controls
        // when it is disposed.
        ViewUtils.addTo(disposable, compositeDisposable);
    }

    @Override
    public void fetchInstitutionDetails(String institutionId, CompositeDisposable compositeDisposable) {
        // Emitted before subscribing so observers of detailsSubject get the loading state ahead of
        // any result.
        ViewUtils.setLoading(this.detailsSubject, true);
        // getStudentListByGroup is called with institutionId, and its Response is published
        // unchanged to detailsSubject.
        Disposable disposable = ViewUtils.applySchedulers(this.institutionApi.getStudentListByGroup(institutionId), this.schedulers).subscribe(new Consumer<Response>() {
            @Override
            public void accept(Response response) {
                Timber.d(response.toString(), new Object[0]);
                ViewUtils.setSuccess(InstitutionRepositoryImpl.this.detailsSubject, response);
                // Here loading is cleared after the success event, the reverse of the success
                // order in fetchDeactivationStatus and fetchChild.
                ViewUtils.setLoading(InstitutionRepositoryImpl.this.detailsSubject, false);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Timber.e(throwable);
                ViewUtils.setFailed(InstitutionRepositoryImpl.this.detailsSubject, throwable);
                ViewUtils.setLoading(InstitutionRepositoryImpl.this.detailsSubject, false);
            }
        });
        ViewUtils.addTo(disposable, compositeDisposable);
    }

    @Override
    public void fetchDeactivationStatus(String institutionId, CompositeDisposable compositeDisposable) {
        ViewUtils.setLoading(this.deactivationSubject, true);
        // Uses childApi rather than institutionApi; on success loading is cleared before the
        // AttributesResponse is emitted.
        Disposable disposable = ViewUtils.applySchedulers(this.childApi.getDeactivationStatus(institutionId), this.schedulers).subscribe(new Consumer<AttributesResponse>() {
            @Override
            public void accept(AttributesResponse response) {
                Timber.d(response.toString(), new Object[0]);
                ViewUtils.setLoading(InstitutionRepositoryImpl.this.deactivationSubject, false);
                ViewUtils.setSuccess(InstitutionRepositoryImpl.this.deactivationSubject, response);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Timber.e(throwable);
                ViewUtils.setFailed(InstitutionRepositoryImpl.this.deactivationSubject, throwable);
                ViewUtils.setLoading(InstitutionRepositoryImpl.this.deactivationSubject, false);
            }
        });
        ViewUtils.addTo(disposable, compositeDisposable);
    }

    @Override
    public void fetchChild(String userID, CompositeDisposable compositeDisposable) {
        // Same pattern as fetchDeactivationStatus, with getChildInfo(userID) feeding childSubject.
        ViewUtils.setLoading(this.childSubject, true);
        Disposable disposable = ViewUtils.applySchedulers(this.childApi.getChildInfo(userID), this.schedulers).subscribe(new Consumer<ChildInfo>() {
            @Override
            public void accept(ChildInfo childInfo) {
                Timber.d(childInfo.toString(), new Object[0]);
                ViewUtils.setLoading(InstitutionRepositoryImpl.this.childSubject, false);
                ViewUtils.setSuccess(InstitutionRepositoryImpl.this.childSubject, childInfo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Timber.e(throwable);
                ViewUtils.setFailed(InstitutionRepositoryImpl.this.childSubject, throwable);
                ViewUtils.setLoading(InstitutionRepositoryImpl.this.childSubject, false);
            }
        });
        ViewUtils.addTo(disposable, compositeDisposable);
    }

    @Override
    public void fetchInstitute(String instituteId, CompositeDisposable compositeDisposable) {
        ViewUtils.setLoading(this.instituteSubject, true);
        // getTeacherDetails answers this call; the success value is not logged, and errors are
        // printed as a stack trace instead of going to Timber.
        Disposable disposable = ViewUtils.applySchedulers(this.institutionApi.getTeacherDetails(instituteId), this.schedulers).subscribe(new Consumer<ResponseData>() {
            @Override
            public void accept(ResponseData response) {
                ViewUtils.setLoading(InstitutionRepositoryImpl.this.instituteSubject, false);
                ViewUtils.setSuccess(InstitutionRepositoryImpl.this.instituteSubject, response);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                ViewUtils.setFailed(InstitutionRepositoryImpl.this.instituteSubject, error);
                ViewUtils.setLoading(InstitutionRepositoryImpl.this.instituteSubject, false);
                error.printStackTrace();
            }
        });
        ViewUtils.addTo(disposable, compositeDisposable);
    }

    /**
     * The getters return the fields themselves, so every caller subscribes to the same subject for
     * a given result type.
     */
    @Override
    public PublishSubject<Resource<ResponseData>> getInstitute() {
        return this.instituteSubject;
    }

    @Override
    public PublishSubject<Resource<List<StudentInfo>>> getGroups() {
        return this.groupsSubject;
    }

    @Override
    public PublishSubject<Resource<Pair<List<String>, List<Object>>>> getSelectionData() {
        return this.selectionSubject;
    }

    @Override
    public PublishSubject<Resource<ResponseBody>> getPrimary() {
        return this.primarySubject;
    }

    @Override
    public PublishSubject<Resource<ResponseBody>> getSecondary() {
        return this.secondarySubject;
    }

    @Override
    public PublishSubject<Resource<Response>> getInstitutionDetails() {
        return this.detailsSubject;
    }

    @Override
    public PublishSubject<Resource<ChildInfo>> getChild() {
        return this.childSubject;
    }

    @Override
    public PublishSubject<Resource<AttributesResponse>> getDeactivation() {
        return this.deactivationSubject;
    }
}
