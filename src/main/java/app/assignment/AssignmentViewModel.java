package app.assignment;

import androidx.lifecycle.MutableLiveData;

import app.institute.transform.InstituteRepository;
import app.model.AssignmentDetails;
import app.scheduler.AppSchedulerProvider;
import app.scheduler.SchedulerProvider;
import app.startup.model.ProgressViewModel;
import app.util.ViewUtils;

import o.x.c.j_2;

import p.k0;

public final class AssignmentViewModel extends ProgressViewModel{

    public final AssignmentRepository repository = AssignmentRepositoryImpl.getInstance();
    public final InstituteRepository store = new InstituteRepository();

    public final o.d loadingSubject$delegate;
    public final o.d resultSubject$delegate;
    public final o.d errorSubject$delegate;
    public final o.d storeResultSubject$delegate;
    public final o.d storeErrorSubject$delegate;

    public final SchedulerProvider schedulerProvider;
    public final AssignmentApi api;
    public final MutableLiveData<AssignmentDetails> assignmentDetails;
    public final MutableLiveData<k0> successResult;
    public final MutableLiveData<k0> updateResult;
    public final MutableLiveData<k0> groupResult;
    public final MutableLiveData<k0> statusResult;

    public static final void setLoading(AssignmentViewModel viewModel, boolean isLoading) {
        viewModel.loading.setValue(isLoading);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        AssignmentRepositoryImpl.instance = null;
    }

    public final void loadAssignment(String status, String studentId){
        j_2.c(status, "status");
        j_2.c(studentId, "studentId");

        setLoading(true);

        m.a.v.c getAssignmentDetails = ViewUtils.applySchedulers(this.api.getAssignmentDetails(status, studentId), schedulerProvider).a(
                new m.a.x.b<AssignmentDetails>() {
                    @Override
                    public void accept(AssignmentDetails details) {
                        AssignmentViewModel.setLoading(AssignmentViewModel.this, false);
                        AssignmentViewModel.this.assignmentDetails.setValue(details);
                    }
                }, new m.a.x.b<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        v.a.a.d.b(throwable);
                        AssignmentViewModel.setLoading(AssignmentViewModel.this, false);
                        AssignmentViewModel.this.assignmentDetails.setValue(null);
                    }
                });
        j_2.b(getAssignmentDetails, "assignmentService.get\u2026lue = null\n            })");
        ViewUtils.addTo(getAssignmentDetails, disposables);
    }

    public AssignmentViewModel() {
        final class LoadingLiveDataSupplier extends o.x.c.k_2 implements o.x.b.a {
            @Override
            public Object invoke() {
                return ViewUtils.toLiveData(AssignmentViewModel.this.repository.getLoadingSubject(), AssignmentViewModel.this.disposables);
            }

            public LoadingLiveDataSupplier() {
                super(0);
            }
        }
        loadingSubject$delegate = m.a.v.d.a(new LoadingLiveDataSupplier());
        resultSubject$delegate = m.a.v.d.a(new SubjectSupplier(1, this));
        errorSubject$delegate = m.a.v.d.a(new SubjectSupplier(0, this));
        final class AttributesLiveDataSupplier extends o.x.c.k_2 implements o.x.b.a {
            @Override
            public Object invoke() {
                AssignmentViewModel viewModel = AssignmentViewModel.this;
                return ViewUtils.toLiveData(viewModel.store.attributesSubject, viewModel.disposables);
            }

            public AttributesLiveDataSupplier() {
                super(0);
            }
        }
        storeResultSubject$delegate = m.a.v.d.a(new AttributesLiveDataSupplier());
        final class DetailsLiveDataSupplier extends o.x.c.k_2 implements o.x.b.a {
            @Override
            public Object invoke() {
                AssignmentViewModel viewModel = AssignmentViewModel.this;
                return ViewUtils.toLiveData(viewModel.store.detailsSubject, viewModel.disposables);
            }

            public DetailsLiveDataSupplier() {
                super(0);
            }
        }
        storeErrorSubject$delegate = m.a.v.d.a(new DetailsLiveDataSupplier());
        this.schedulerProvider = new AppSchedulerProvider();
        this.assignmentDetails = new MutableLiveData<>();
        // created but not kept
        new MutableLiveData<>();
        this.successResult = new MutableLiveData<>();
        new MutableLiveData<>();
        this.updateResult = new MutableLiveData<>();
        this.groupResult = new MutableLiveData<>();
        this.statusResult = new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        this.api = AssignmentApi.service.getService();
    }

}
