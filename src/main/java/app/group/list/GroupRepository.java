package app.group.list;

import api.student.group.model.GroupResponse;
import app.resource.Resource;
import app.student.data.GroupDetail;
import app.student.data.GroupStatusResponse;

import java.util.List;

/**
 * Each call returns nothing; its outcome is pushed to the matching get...State stream: a loading
 * flag first, then a result or an error.
 */
public interface GroupRepository {

    void createGroup(String instituteId, String grpName, String stuId, m.a.v.b disposables);

    void fetchGroups(String instituteId, m.a.v.b disposables);

    void fetchInstitution(String instituteId, m.a.v.b disposables);


    m.a.b0.a<Resource<GroupStatusResponse>> getCreateGroupState();

    m.a.b0.a<Resource<List<GroupDetail>>> getGroupsState();

    m.a.b0.a<Resource<GroupResponse>> getInstitutionState();
}
