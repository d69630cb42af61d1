/*
 * Contract for group calls that report through streams rather than return values. Each create or
 * fetch method starts a request and adds its subscription to the caller's CompositeDisposable, and
 * the matching getter exposes the PublishSubject carrying its Resource results. A PublishSubject
 * does not replay, so only results emitted after subscribing are seen.
 */
package app.group.list;

import api.student.group.model.GroupResponse;
import app.resource.Resource;
import app.student.data.GroupDetail;
import app.student.data.GroupStatusResponse;

import java.util.List;

public interface GroupRepository {

    void createGroup(String instituteId, String grpName, String stuId, io.reactivex.disposables.CompositeDisposable disposables);

    void fetchGroups(String instituteId, io.reactivex.disposables.CompositeDisposable disposables);

    void fetchInstitution(String instituteId, io.reactivex.disposables.CompositeDisposable disposables);


    io.reactivex.subjects.PublishSubject<Resource<GroupStatusResponse>> getCreateGroupState();

    io.reactivex.subjects.PublishSubject<Resource<List<GroupDetail>>> getGroupsState();

    io.reactivex.subjects.PublishSubject<Resource<GroupResponse>> getInstitutionState();
}
