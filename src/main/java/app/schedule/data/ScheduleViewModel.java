package app.schedule.data;

import app.startup.model.ProgressViewModel;
import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Uses the shared repository, so its results may include loads triggered elsewhere.
 */
public final class ScheduleViewModel extends ProgressViewModel {
    public final ScheduleRepository repository;

    public final o.d results;


    public final void fetchAppointments(String startDate, String endDate, String teacherId, String institutionId) {
        Intrinsics.c(startDate, "startDate");
        Intrinsics.c(endDate, "endDate");
        Intrinsics.c(teacherId, "teacherId");
        Intrinsics.c(institutionId, "institutionId");
        // The request's subscription joins this view model's disposables and ends with them.
        this.repository.loadAppointments(startDate, endDate, teacherId, institutionId, disposables);
    }

    public ScheduleViewModel() {
        this.repository = ScheduleRepositoryImpl.getInstance();
        this.results = m.a.v.d.a(new ScheduleSourceFunction());
    }

   // Lazily binds the repository results to this view model's disposables
   private final class ScheduleSourceFunction extends Lambda implements o.x.b.a {
        @Override
        public Object invoke() {
            // Observation uses the same disposables as requests, so both stop together.
            return ViewUtils.toLiveData(repository.getResults(), disposables);
        }

        public ScheduleSourceFunction() {
            super(0);
        }
    }

}
