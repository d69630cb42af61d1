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
import p.k0;

/**
 * Singleton; every caller shares the same subjects, so a fetch started by one screen reaches every
 * current subscriber of that subject.
 */
public final class InstitutionRepositoryImpl implements InstitutionRepository {
    public static InstitutionRepository instance;
    public final PublishSubject<Resource<ChildInfo>> childSubject;
    public final ChildApi childApi;
    public final PublishSubject<Resource<AttributesResponse>> deactivationSubject;
    public final PublishSubject<Resource<Response>> detailsSubject;
    public final PublishSubject<Resource<List<StudentInfo>>> groupsSubject;
    public final PublishSubject<Resource<ResponseData>> instituteSubject;
    public final StudentApi institutionApi;
    public final PublishSubject<Resource<k0>> primarySubject;
    public final SchedulerProvider schedulers;
    public final PublishSubject<Resource<k0>> secondarySubject;
    public final PublishSubject<Resource<Pair<List<String>, List<Object>>>> selectionSubject;

    /**
     * The instance is read again inside the lock, so two threads that both pass the first null
     * check still build only one repository.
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
     * Private so getInstance is the only way to get one; each subject is created once and lives as
     * long as the singleton.
     */
    private InstitutionRepositoryImpl() {
        this.schedulers = new AppSchedulerProvider();
        // Both API clients are obtained once here and stay fixed for the singleton's lifetime.
        this.institutionApi = StudentApi.Companion.getInstance();
        this.childApi = ChildApi.Companion.getInstance();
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
    public void sendGroupJson(String groupId, e.m.d.f jsonArray, CompositeDisposable compositeDisposable) {
        Disposable disposable = j.a.a.b.g.i_2.a(this.institutionApi.deleteStudentFromGroup(jsonArray), this.schedulers).subscribe(new Consumer<k0>() {
            @Override
            public void accept(k0 response) {
                v.a.a.d.a(response.toString(), new Object[0]);
                j.a.a.b.g.i_2.a(InstitutionRepositoryImpl.this.secondarySubject, response);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                v.a.a.d.b(throwable);
                // On failure false comes before the throwable, the reverse of the fetch methods'
                // error order.
                j.a.a.b.g.i_2.a(InstitutionRepositoryImpl.this.secondarySubject, false);
                j.a.a.b.g.i_2.a(InstitutionRepositoryImpl.this.secondarySubject, throwable);
            }
        });
        // The subscription goes with the caller's compositeDisposable; the repository keeps no
        // reference to it.
        j.a.a.b.g.i_2.a(disposable, compositeDisposable);
    }

    @Override
    public void fetchInstitutionDetails(String institutionId, CompositeDisposable compositeDisposable) {
        // Called before the request is subscribed, so true comes ahead of this request's result.
        j.a.a.b.g.i_2.a(this.detailsSubject, true);
        Disposable disposable = j.a.a.b.g.i_2.a(this.institutionApi.getStudentListByGroup(institutionId), this.schedulers).subscribe(new Consumer<Response>() {
            @Override
            public void accept(Response response) {
                v.a.a.d.a(response.toString(), new Object[0]);
                j.a.a.b.g.i_2.a(InstitutionRepositoryImpl.this.detailsSubject, response);
                j.a.a.b.g.i_2.a(InstitutionRepositoryImpl.this.detailsSubject, false);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                v.a.a.d.b(throwable);
                j.a.a.b.g.i_2.a(InstitutionRepositoryImpl.this.detailsSubject, throwable);
                j.a.a.b.g.i_2.a(InstitutionRepositoryImpl.this.detailsSubject, false);
            }
        });
        j.a.a.b.g.i_2.a(disposable, compositeDisposable);
    }

    @Override
    public void fetchDeactivationStatus(String institutionId, CompositeDisposable compositeDisposable) {
        j.a.a.b.g.i_2.a(this.deactivationSubject, true);
        Disposable disposable = j.a.a.b.g.i_2.a(this.childApi.getDeactivationStatus(institutionId), this.schedulers).subscribe(new Consumer<AttributesResponse>() {
            @Override
            public void accept(AttributesResponse response) {
                v.a.a.d.a(response.toString(), new Object[0]);
                j.a.a.b.g.i_2.a(InstitutionRepositoryImpl.this.deactivationSubject, response);
                j.a.a.b.g.i_2.a(InstitutionRepositoryImpl.this.deactivationSubject, false);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                v.a.a.d.b(throwable);
                j.a.a.b.g.i_2.a(InstitutionRepositoryImpl.this.deactivationSubject, throwable);
                j.a.a.b.g.i_2.a(InstitutionRepositoryImpl.this.deactivationSubject, false);
            }
        });
        j.a.a.b.g.i_2.a(disposable, compositeDisposable);
    }

    @Override
    public void fetchChild(String userID, CompositeDisposable compositeDisposable) {
        j.a.a.b.g.i_2.a(this.childSubject, true);
        Disposable disposable = j.a.a.b.g.i_2.a(this.childApi.getChildInfo(userID), this.schedulers).subscribe(new Consumer<ChildInfo>() {
            @Override
            public void accept(ChildInfo childInfo) {
                v.a.a.d.a(childInfo.toString(), new Object[0]);
                j.a.a.b.g.i_2.a(InstitutionRepositoryImpl.this.childSubject, childInfo);
                j.a.a.b.g.i_2.a(InstitutionRepositoryImpl.this.childSubject, false);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                v.a.a.d.b(throwable);
                j.a.a.b.g.i_2.a(InstitutionRepositoryImpl.this.childSubject, throwable);
                j.a.a.b.g.i_2.a(InstitutionRepositoryImpl.this.childSubject, false);
            }
        });
        j.a.a.b.g.i_2.a(disposable, compositeDisposable);
    }

    @Override
    public void fetchInstitute(String instituteId, CompositeDisposable compositeDisposable) {
        j.a.a.b.g.i_2.a(this.instituteSubject, true);
        Disposable disposable = j.a.a.b.g.i_2.a(this.institutionApi.getTeacherDetails(instituteId), this.schedulers).subscribe(new Consumer<ResponseData>() {
            @Override
            public void accept(ResponseData response) {
                j.a.a.b.g.i_2.a(InstitutionRepositoryImpl.this.instituteSubject, false);
                j.a.a.b.g.i_2.a(InstitutionRepositoryImpl.this.instituteSubject, response);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                j.a.a.b.g.i_2.a(InstitutionRepositoryImpl.this.instituteSubject, error);
                j.a.a.b.g.i_2.a(InstitutionRepositoryImpl.this.instituteSubject, false);
                // Errors here go to printStackTrace instead of v.a.a.d.b.
                error.printStackTrace();
            }
        });
        j.a.a.b.g.i_2.a(disposable, compositeDisposable);
    }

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
    public PublishSubject<Resource<k0>> getPrimary() {
        return this.primarySubject;
    }

    @Override
    public PublishSubject<Resource<k0>> getSecondary() {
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
