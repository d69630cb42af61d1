/*
 * Presenter that owns the student and meeting API services, a scheduler provider and a
 * CompositeDisposable for its requests, and holds its view through a WeakReference. The consumer
 * classes in this package read the view through getView and skip their work when it returns null.
 * detach disposes the container, which cancels every subscription in it. A disposed
 * CompositeDisposable stays disposed, so anything added afterwards is disposed at once.
 */
package app.schedule.meeting;

import app.liveclass.LibraryApi;
import app.meeting.model.MeetingApi;
import app.scheduler.AppSchedulerProvider;
import app.student.data.StudentApi;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import app.model.response.ClassResponse;
import app.model.response.Student;
import app.student.data.GroupDetail;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SchedulePresenterImpl implements SchedulePresenter {
    public final StudentApi dataRepository;

    
    public final MeetingApi repository;

    @Override 
    public CompositeDisposable getDisposables() {    return this.disposables;}
    public final CompositeDisposable disposables;

    
	public final AppSchedulerProvider schedulerProvider;

    
    public final WeakReference<ScheduleView> viewRef;


    @Override 
    public void attach() {
        
    }

    @Override 
    public void detach() {
		disposables.dispose();
	}

    public final ScheduleView getView() {
        return this.viewRef.get();
    }

    public SchedulePresenterImpl(ScheduleView scheduleView) {
        Intrinsics.checkNotNullParameter(scheduleView, "v");
        this.dataRepository = StudentApi.factory.getService();
        this.repository = MeetingApi.CLIENT.getService();
        // result is not kept
        LibraryApi services = LibraryApi.instance.getService();
        this.disposables = new CompositeDisposable();
        this.schedulerProvider = new AppSchedulerProvider();
        this.viewRef = new WeakReference<>(scheduleView);
    }



    /** The groups keyed by name, for the group picker. */
    public final HashMap<String, GroupDetail> transformGroup(List<GroupDetail> groups) {
        HashMap<String, GroupDetail> byName = new HashMap<>();
        for (GroupDetail group : groups) {
            // Groups with equal names collapse into one entry, and the last one in list order
            // wins.
            byName.put(group.name, group);
        }
        return byName;
    }

    /** The institution's students keyed by name, for the student picker; empty unless the reply succeeded. */
    public final Map<String, Student> transform(ClassResponse response) {
        HashMap<String, Student> byName = new HashMap<>();
        // Any status other than "success", including null, gives an empty map rather than an
        // error, since areEqual tolerates null.
        if (Intrinsics.areEqual(response.attributes.status, "success")) {
            for (Student student : response.attributes.students) {
                byName.put(student.studentName, student);
            }
        }
        return byName;
    }
}
