package app.group.list;

import api.student.group.model.GroupResponse;
import app.mylibrary.data.GroupApi;
import app.student.data.GroupDetail;
import app.student.data.GroupStatusResponse;
import app.student.data.GroupUpdateRequest;
import app.student.data.StudentApi;
import app.util.DialogUtils;
import app.util.ViewUtils;
import app.resource.Resource;
import app.scheduler.AppSchedulerProvider;
import app.scheduler.SchedulerProvider;
import p.k0;

import java.util.List;

/**
 * The single process-wide repository. Each fetch publishes loading true and starts the request. On
 * success it publishes loading false, then the data. On failure it publishes loading false, then
 * the error.
 */
public final class GroupRepositoryImpl implements GroupRepository {
    public final StudentApi groupService = StudentApi.factory.getInstance();
    public final GroupApi userStore = GroupApi.holder.getInstance();

    /**
     * Despite its name, this is the scheduler provider handed to applySchedulers, not a
     * subscription container.
     */
    public final SchedulerProvider disposables = new AppSchedulerProvider();

    public final m.a.b0.a<Resource<GroupStatusResponse>> createGroupResult = DialogUtils.createSubject("PublishSubject.create()");
    public final m.a.b0.a<Resource<List<GroupDetail>>> groupsResult = DialogUtils.createSubject("PublishSubject.create()");
    public final m.a.b0.a<Resource<GroupResponse>> institutionResult = DialogUtils.createSubject("PublishSubject.create()");

    /**
     * Assigned only inside the synchronized block in getInstance.
     */
    public static GroupRepository instance;

    private GroupRepositoryImpl() {
    }

    /**
     * The second null check inside the lock stops two threads from each building a repository.
     * Callers all share the first one stored.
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
    public void createGroup(String institutionId, String groupName, String userId, m.a.v.b disposable) {
        // Loading is published before the request starts, so observers can show progress before
        // any reply.
        ViewUtils.publish(createGroupResult, true);
        GroupUpdateRequest req = new GroupUpdateRequest(institutionId, groupName, userId, "0", null, 16);
        m.a.v.c d = ViewUtils.applySchedulers(userStore.createGroup(req), disposables).a(new m.a.x.b() {

            public void accept(Object value) {
                this.accept((k0) value);
            }

            // The reply body is not read. Any successful reply is reported as the same SUCCESS
            // status.
            public final void accept(k0 it) {
                // Loading is turned off before the result is published, in every callback of this
                // class.
                ViewUtils.publish(createGroupResult, false);
                ViewUtils.publish(createGroupResult, new GroupStatusResponse("SUCCESS", 0));

            }
        }, new m.a.x.b() {

            public void accept(Object value) {
                this.accept((Throwable) value);
            }

            // Failures are logged, then published as errors on the same stream that carries
            // results.
            public final void accept(Throwable it) {
                v.a.a.d.b(it);
                ViewUtils.publish(createGroupResult, false);
                m.a.b0.a<Resource<GroupStatusResponse>> result = createGroupResult;
                ViewUtils.publish(result, it);
            }
        });
        // The subscription goes into the caller's container, so the caller's lifetime decides when
        // the request is dropped.
        ViewUtils.addTo(d, disposable);
    }

    @Override
    public void fetchGroups(String institutionId, m.a.v.b disposable) {

        ViewUtils.publish(groupsResult, true);
        m.a.v.c d = ViewUtils.applySchedulers(groupService.getAllGroups(institutionId), disposables).a(new m.a.x.b() {

            public void accept(Object value) {
                this.accept((List) value);
            }

            public final void accept(List it) {
                // The whole list is logged through toString on every successful fetch.
                v.a.a.d.a(it.toString(), new Object[0]);
                ViewUtils.publish(groupsResult, false);
                m.a.b0.a<Resource<List<GroupDetail>>> result = groupsResult;
                ViewUtils.publish(result, it);

            }
        }, new m.a.x.b() {

            public void accept(Object value) {
                this.accept((Throwable) value);
            }

            public final void accept(Throwable it) {
                v.a.a.d.b(it);
                ViewUtils.publish(groupsResult, false);
                m.a.b0.a<Resource<List<GroupDetail>>> result = groupsResult;
                ViewUtils.publish(result, it);
            }
        });
        ViewUtils.addTo(d, disposable);

    }

    @Override
    public void fetchInstitution(String institutionId, m.a.v.b disposable) {
        ViewUtils.publish(institutionResult, true);
        m.a.v.c d = ViewUtils.applySchedulers(userStore.getGroupDetails(institutionId), disposables)
                .a(new m.a.x.b() {

                    public void accept(Object value) {
                        this.accept((GroupResponse) value);
                    }

                    public final void accept(GroupResponse it) {
                        v.a.a.d.a(it.toString(), new Object[0]);
                        ViewUtils.publish(institutionResult, false);
                        m.a.b0.a<Resource<GroupResponse>> result = institutionResult;
                        ViewUtils.publish(result, it);
                    }
                }, new m.a.x.b() {

                    public void accept(Object value) {
                        this.accept((Throwable) value);
                    }

                    public final void accept(Throwable it) {
                        v.a.a.d.b(it);
                        ViewUtils.publish(institutionResult, false);
                        m.a.b0.a<Resource<GroupResponse>> result = institutionResult;
                        ViewUtils.publish(result, it);
                    }
                });
        ViewUtils.addTo(d, disposable);
    }

    @Override
    public m.a.b0.a<Resource<GroupStatusResponse>> getCreateGroupState() {
        return createGroupResult;
    }

    @Override
    public m.a.b0.a<Resource<List<GroupDetail>>> getGroupsState() {
        return groupsResult;
    }

    @Override
    public m.a.b0.a<Resource<GroupResponse>> getInstitutionState() {
        return institutionResult;
    }
}
