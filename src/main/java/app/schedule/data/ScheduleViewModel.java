/*
 * View model that asks the shared schedule repository to fetch appointments and exposes the
 * repository's result stream as LiveData. fetchAppointments passes the inherited disposables to
 * the repository, so requests are tied to this view model. The results conversion runs only on
 * first access and is tied to the same disposables.
 */
package app.schedule.data;

import app.startup.model.ProgressViewModel;
import androidx.lifecycle.LiveData;
import app.meeting.model.MeetingListResponse;
import app.resource.Resource;
import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScheduleViewModel extends ProgressViewModel {
    public final ScheduleRepository repository;

    public final kotlin.Lazy<LiveData<Resource<MeetingListResponse>>> results;


    public final void fetchAppointments(String startDate, String endDate, String teacherId, String institutionId) {
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        Intrinsics.checkNotNullParameter(teacherId, "teacherId");
        Intrinsics.checkNotNullParameter(institutionId, "institutionId");
        this.repository.loadAppointments(startDate, endDate, teacherId, institutionId, disposables);
    }

    public ScheduleViewModel() {
        this.repository = ScheduleRepositoryImpl.getInstance();
        // Lazy, so the LiveData is built only when something first reads results, and then only
        // once.
        this.results = kotlin.LazyKt.lazy(new ScheduleSourceFunction());
    }

   // Lazily binds the repository results to this view model's disposables
   private final class ScheduleSourceFunction extends Lambda implements kotlin.jvm.functions.Function0 {
        @Override
        public Object invoke() {
            return ViewUtils.toLiveData(repository.getResults(), disposables);
        }

        public ScheduleSourceFunction() {
            super(0);
        }
    }

}
