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

/**
 * One shared instance per process, so every holder reads the same result stream and sees loads
 * started by others.
 */
public final class ScheduleRepositoryImpl implements ScheduleRepository {

    public static ScheduleRepository instance;
    

	public final MeetingApi api;

    public final SchedulerProvider disposables;

  
	public final m.a.b0.a<Resource<MeetingListResponse>> resultSubject;

    public ScheduleRepositoryImpl(DefaultConstructorMarker marker) {
		api = MeetingApi.Companion.getInstance();
        disposables = new AppSchedulerProvider();
		resultSubject = e.c.a.a.a.c("PublishSubject.create()");
    }



   
    /**
     * The second read inside the lock stops two threads that both saw null from each building an
     * instance.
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

   

    /**
     * Posts loading first, then requests meetings of type "All"; success and failure each end in a
     * post on the result stream.
     */
    @Override 
    public void loadAppointments(String startDate, String endDate, String teacherId, String institutionId, CompositeDisposable compositeDisposable) {
		Intrinsics.c(startDate, "startDate");
		Intrinsics.c(endDate, "endDate");
		Intrinsics.c(teacherId, "teacherId");
		Intrinsics.c(institutionId, "institutionId");
		Intrinsics.c(compositeDisposable, "disposable");
		ViewUtils.postLoading(resultSubject, true);
        Disposable subscribe = ViewUtils.applySchedulers(api.getMeetingsOrSchedulesByDate(startDate, endDate, "All", teacherId, institutionId), disposables)
                .a(new Consumer<MeetingListResponse>() {
                    @Override 
                    public void accept(MeetingListResponse meetingListResponse) {
						v.a.a.d.a(meetingListResponse.toString(), new Object[0]);
						m.a.b0.a<Resource<MeetingListResponse>> resultSubject = ScheduleRepositoryImpl.this.resultSubject;
						Intrinsics.b(meetingListResponse, "it");
						ViewUtils.postSuccess(resultSubject, meetingListResponse);
					}
				}, new Consumer<Throwable>() {
					@Override 
					public void accept(Throwable th) {
						v.a.a.d.b(th);
						m.a.b0.a<Resource<MeetingListResponse>> resultSubject = ScheduleRepositoryImpl.this.resultSubject;
						Intrinsics.b(th, "it");
						ViewUtils.postError(resultSubject, th);
					}
				});
        Intrinsics.b(subscribe, "apiService.getAppointmen\u2026failed(it)\n            })");
        // The subscription belongs to the caller's container; disposing that container cancels the
        // request and nothing more is posted.
        ViewUtils.addTo(subscribe, compositeDisposable);
    }

    @Override
    public m.a.b0.a<Resource<MeetingListResponse>> getResults() {
        return this.resultSubject;
    }

  
}
