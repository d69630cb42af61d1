/*
 * Process-wide GroupRepository that runs three network calls and publishes their progress and
 * outcome on three PublishSubjects. Each method marks its subject as loading, subscribes to the
 * API call through ViewUtils.applySchedulers with the app scheduler provider, and on completion
 * clears loading before emitting success or failure to the same subject. Subscriptions go into the
 * caller's CompositeDisposable, while the subjects live in the singleton and are shared by every
 * caller.
 */
package app.group.list;

import api.student.group.model.GroupResponse;
import app.mylibrary.data.GroupApi;
import app.student.data.GroupDetail;
import app.student.data.GroupStatusResponse;
import app.student.data.GroupUpdateRequest;
import app.student.data.StudentApi;
import io.reactivex.subjects.PublishSubject;
import app.util.ViewUtils;
import app.resource.Resource;
import app.scheduler.AppSchedulerProvider;
import app.scheduler.SchedulerProvider;
import okhttp3.ResponseBody;

import java.util.List;

public final class GroupRepositoryImpl implements GroupRepository {
    /**
     * The group list comes from this StudentApi client, while create and institution details go
     * through groupApi.
     */
    public final StudentApi groupService = StudentApi.factory.getService();
    public final GroupApi groupApi = GroupApi.holder.getService();

    public final SchedulerProvider schedulerProvider = new AppSchedulerProvider();

    /**
     * Each subject is reused for every call of its method, so results from repeated or concurrent
     * calls arrive on the same stream.
     */
    public final io.reactivex.subjects.PublishSubject<Resource<GroupStatusResponse>> createGroupResult = PublishSubject.create();
    public final io.reactivex.subjects.PublishSubject<Resource<List<GroupDetail>>> groupsResult = PublishSubject.create();
    public final io.reactivex.subjects.PublishSubject<Resource<GroupResponse>> institutionResult = PublishSubject.create();

    /**
     * Set only by getInstance; the private constructor leaves that method as the one way to obtain
     * the repository.
     */
    public static GroupRepository instance;

    private GroupRepositoryImpl() {
    }

    /**
     * Reads instance, then checks it again inside the lock, so that threads racing on first use
     * create only one repository.
     */
    public static GroupRepository getInstance() {
        GroupRepository localInstance = instance;
        if (localInstance == null) {
            synchronized (GroupRepository.class) {
                localInstance = instance;
                if (localInstance == null) {
                    localInstance = new GroupRepositoryImpl();
                    instance = localInstance;
                }
            }
        }

        return localInstance;
    }

    @Override
    public void createGroup(String institutionId, String groupName, String userId, io.reactivex.disposables.CompositeDisposable disposable) {
        // Loading is emitted before subscribing, so observers see the busy state even if the call
        // fails at once.
        ViewUtils.setLoading(createGroupResult, true);
        GroupUpdateRequest req = new GroupUpdateRequest(institutionId, groupName, userId, "0", null, 16);
        io.reactivex.disposables.Disposable d = ViewUtils.applySchedulers(groupApi.createGroup(req), schedulerProvider).subscribe(new io.reactivex.functions.Consumer() {

            public void accept(Object value) {
                this.accept((ResponseBody) value);
            }

            public final void accept(ResponseBody it) {
                // The response body is not read: any success is reported as a fixed
                // GroupStatusResponse with "SUCCESS" and 0.
                ViewUtils.setLoading(createGroupResult, false);
                ViewUtils.setSuccess(createGroupResult, new GroupStatusResponse("SUCCESS", 0));

            }
        }, new io.reactivex.functions.Consumer() {

            public void accept(Object value) {
                this.accept((Throwable) value);
            }

            public final void accept(Throwable it) {
                timber.log.Timber.e(it);
                // Loading is cleared before the failure is emitted, in the same order as the
                // success path.
                ViewUtils.setLoading(createGroupResult, false);
                io.reactivex.subjects.PublishSubject<Resource<GroupStatusResponse>> result = createGroupResult;
                ViewUtils.setFailed(result, it);
            }
        });
        // The caller's container, not the repository, owns the subscription, so the caller decides
        // when the request is disposed.
        ViewUtils.addTo(d, disposable);
    }

    @Override
    public void fetchGroups(String institutionId, io.reactivex.disposables.CompositeDisposable disposable) {

        ViewUtils.setLoading(groupsResult, true);
        io.reactivex.disposables.Disposable d = ViewUtils.applySchedulers(groupService.getAllGroups(institutionId), schedulerProvider).subscribe(new io.reactivex.functions.Consumer() {

            public void accept(Object value) {
                this.accept((List) value);
            }

            public final void accept(List it) {
                // The whole list is logged at debug level through its toString and then emitted
                // unchanged.
                timber.log.Timber.d(it.toString(), new Object[0]);
                ViewUtils.setLoading(groupsResult, false);
                io.reactivex.subjects.PublishSubject<Resource<List<GroupDetail>>> result = groupsResult;
                ViewUtils.setSuccess(result, it);

            }
        }, new io.reactivex.functions.Consumer() {

            public void accept(Object value) {
                this.accept((Throwable) value);
            }

            public final void accept(Throwable it) {
                timber.log.Timber.e(it);
                ViewUtils.setLoading(groupsResult, false);
                io.reactivex.subjects.PublishSubject<Resource<List<GroupDetail>>> result = groupsResult;
                ViewUtils.setFailed(result, it);
            }
        });
        ViewUtils.addTo(d, disposable);

    }

    @Override
    public void fetchInstitution(String institutionId, io.reactivex.disposables.CompositeDisposable disposable) {
        ViewUtils.setLoading(institutionResult, true);
        io.reactivex.disposables.Disposable d = ViewUtils.applySchedulers(groupApi.getGroupDetails(institutionId), schedulerProvider)
                .subscribe(new io.reactivex.functions.Consumer() {

                    public void accept(Object value) {
                        this.accept((GroupResponse) value);
                    }

                    public final void accept(GroupResponse it) {
                        timber.log.Timber.d(it.toString(), new Object[0]);
                        ViewUtils.setLoading(institutionResult, false);
                        io.reactivex.subjects.PublishSubject<Resource<GroupResponse>> result = institutionResult;
                        ViewUtils.setSuccess(result, it);
                    }
                }, new io.reactivex.functions.Consumer() {

                    public void accept(Object value) {
                        this.accept((Throwable) value);
                    }

                    public final void accept(Throwable it) {
                        timber.log.Timber.e(it);
                        ViewUtils.setLoading(institutionResult, false);
                        io.reactivex.subjects.PublishSubject<Resource<GroupResponse>> result = institutionResult;
                        ViewUtils.setFailed(result, it);
                    }
                });
        ViewUtils.addTo(d, disposable);
    }

    @Override
    public io.reactivex.subjects.PublishSubject<Resource<GroupStatusResponse>> getCreateGroupState() {
        // The same subject instance is returned on every call, so all observers share one stream.
        return createGroupResult;
    }

    @Override
    public io.reactivex.subjects.PublishSubject<Resource<List<GroupDetail>>> getGroupsState() {
        return groupsResult;
    }

    @Override
    public io.reactivex.subjects.PublishSubject<Resource<GroupResponse>> getInstitutionState() {
        return institutionResult;
    }
}
