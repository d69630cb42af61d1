package app.schedule.meeting;

import app.liveclass.LibraryApi;
import app.meeting.model.MeetingApi;
import app.scheduler.AppSchedulerProvider;
import app.student.data.StudentApi;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

/**
 * Presenter for the scheduling screen; all its requests share one disposable container.
 */
public final class SchedulePresenterImpl implements SchedulePresenter {
    public final StudentApi dataRepository;

    
    public final MeetingApi repository;

    @Override 
    public CompositeDisposable getDisposables() {    return this.disposables;}
    public final CompositeDisposable disposables;

    
	public final AppSchedulerProvider subscriptions;

    
    /**
     * Held weakly so the presenter never keeps a destroyed screen alive; getView may then return
     * null.
     */
    public final WeakReference<ScheduleView> viewRef;


    @Override 
    public void attach() {
        
    }

    @Override 
    public void detach() {
		disposables.a();
	}

    public final ScheduleView getView() {
        return this.viewRef.get();
    }

    public SchedulePresenterImpl(ScheduleView scheduleView) {
        Intrinsics.c(scheduleView, "v");
        this.dataRepository = StudentApi.Companion.getInstance();
        this.repository = MeetingApi.Companion.getInstance();
        // result is not kept
        LibraryApi services = LibraryApi.Companion.getInstance();
        this.disposables = new CompositeDisposable();
        this.subscriptions = new AppSchedulerProvider();
        this.viewRef = new WeakReference<>(scheduleView);
    }


}
