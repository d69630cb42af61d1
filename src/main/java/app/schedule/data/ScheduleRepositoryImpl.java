/*
 * Shared singleton that fetches meetings for a date range from the meeting API and publishes
 * loading, success and failure states on one PublishSubject. Callers observe through getResults
 * and start a fetch with loadAppointments, which runs the request on the provider's schedulers and
 * adds its subscription to the caller's CompositeDisposable. All callers share the subject, so a
 * result from any caller reaches every current observer. States emitted before an observer
 * subscribes are not replayed to it.
 */
package app.schedule.data;

import app.meeting.model.MeetingApi;
import app.meeting.model.MeetingListResponse;
import app.resource.Resource;
import app.scheduler.AppSchedulerProvider;
import app.scheduler.SchedulerProvider;
import app.util.ViewUtils;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ScheduleRepositoryImpl implements ScheduleRepository {

    public static ScheduleRepository instance;
    

	public final MeetingApi api;

    public final SchedulerProvider schedulerProvider;

  
	public final io.reactivex.subjects.PublishSubject<Resource<MeetingListResponse>> resultSubject;

    /**
     * The marker parameter is ignored, and getInstance passes null for it.
     */
    public ScheduleRepositoryImpl(DefaultConstructorMarker marker) {
		api = MeetingApi.CLIENT.getService();
        schedulerProvider = new AppSchedulerProvider();
		resultSubject = io.reactivex.subjects.PublishSubject.create();
    }



   
    /**
     * Double-checked lock on the interface's class object. The unlocked read skips the lock once
     * an instance exists, and the second read inside the lock stops two threads that both saw null
     * from each building an instance.
     */
    public static final ScheduleRepository getInstance() {
        ScheduleRepository repo = instance;
        if (repo == null) {
            synchronized (ScheduleRepository.class) {
                repo = instance;
                if (repo == null) {
					repo = new ScheduleRepositoryImpl(null);
					instance = repo;
				}
            }
        }
        return repo;
    }

   

    @Override 
    public void loadAppointments(String startDate, String endDate, String teacherId, String institutionId, CompositeDisposable compositeDisposable) {
		Intrinsics.checkNotNullParameter(startDate, "startDate");
		Intrinsics.checkNotNullParameter(endDate, "endDate");
		Intrinsics.checkNotNullParameter(teacherId, "teacherId");
		Intrinsics.checkNotNullParameter(institutionId, "institutionId");
		Intrinsics.checkNotNullParameter(compositeDisposable, "disposable");
		// The loading state is published before the request is subscribed, so it comes ahead of
		// this call's success or failure state.
		ViewUtils.setLoading(resultSubject, true);
        // The fixed "All" is sent between the dates and the ids.
        Disposable subscribe = ViewUtils.applySchedulers(api.getMeetingsOrSchedulesByDate(startDate, endDate, "All", teacherId, institutionId), schedulerProvider)
                .subscribe(new Consumer<MeetingListResponse>() {
                    @Override 
                    public void accept(MeetingListResponse meetingListResponse) {
						timber.log.Timber.d(meetingListResponse.toString(), new Object[0]);
						io.reactivex.subjects.PublishSubject<Resource<MeetingListResponse>> resultSubject = ScheduleRepositoryImpl.this.resultSubject;
						Intrinsics.checkNotNullExpressionValue(meetingListResponse, "it");
						ViewUtils.setSuccess(resultSubject, meetingListResponse);
					}
				}, new Consumer<Throwable>() {
					@Override 
					public void accept(Throwable th) {
						timber.log.Timber.e(th);
						io.reactivex.subjects.PublishSubject<Resource<MeetingListResponse>> resultSubject = ScheduleRepositoryImpl.this.resultSubject;
						Intrinsics.checkNotNullExpressionValue(th, "it");
						ViewUtils.setFailed(resultSubject, th);
					}
				});
        Intrinsics.checkNotNullExpressionValue(subscribe, "apiService.getAppointmen\u2026failed(it)\n            })");
        ViewUtils.addTo(subscribe, compositeDisposable);
    }

    @Override
    public io.reactivex.subjects.PublishSubject<Resource<MeetingListResponse>> getResults() {
        return this.resultSubject;
    }

  
}
