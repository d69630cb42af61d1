package app.mylibrary.data;

import app.student.data.GroupUpdateRequest;
import app.group.list.GroupRequest;
import api.student.group.model.GroupResponse;
import api.student.group.model.StudentGroupList;
import api.student.group.model.response.GroupListResponse;
import app.network.api.tracking.ContentTrackingRequest;

/**
 * In each path, every name in braces matches a string in a parameter annotation of the same
 * method. Renaming one side alone breaks the pairing.
 */
public interface GroupApi
{

	final class ServiceHolder extends e.e.a.k.a<GroupApi>
	{

		public static final ServiceHolder INSTANCE = new ServiceHolder();

		public ServiceHolder()
		{
			super("http://api.example/", GroupApi.class);
		}
	}

	/**
	 * Interface fields are implicitly public static final, so holder is the same object as
	 * ServiceHolder.INSTANCE.
	 */
	ServiceHolder holder = ServiceHolder.INSTANCE;

	@u.o0.e_2("my_Library/myLibrary/getGroupDtlsInstitutionId/{id}")
	m.a.k_2<GroupResponse> getGroupDetails(@u.o0.q_2("id") String id);
	@u.o0.n_2("my_Library/myLibrary/deleteGroupByGroupId/{groupId}")
	m.a.k_2<p.k0> deleteGroup(@u.o0.q_2("groupId") String groupId);

	@u.o0.e_2("my_Library/myLibrary/getStudentDtlsByGroupId/{id}")
	m.a.k_2<GroupListResponse> getStudentDetails(@u.o0.q_2("id") String id);
	@u.o0.e_2("my_Library/myLibrary/getRestOfStudentDtlsByGroupIdInstitutionId/{group_id}/{institution_id}")
	m.a.k_2<GroupListResponse> getRestOfStudentDetails(@u.o0.q_2("group_id") String group_id,@u.o0.q_2("institution_id") String institution_id);

	/**
	 * This is the only method that returns u.d instead of m.a.k_2.
	 */
	@u.o0.m_2("my_Library/myLibrary/student_content_tarcking")
	u.d<p.k0> trackContent(@u.o0.a ContentTrackingRequest contentTrackingRequest);

	@u.o0.n_2("logindb_section/logindbController/deleteStudentfromInstitution/{institution_id}/{student_id}")
	m.a.k_2<p.k0> removeStudentFromInstitution(@u.o0.q_2("institution_id") String institution_id, @u.o0.q_2("student_id") String student_id);

	@u.o0.m_2("my_Library/myLibrary/CreateGroup")
	m.a.k_2<p.k0> createGroup(@u.o0.a GroupUpdateRequest groupUpdateRequest);

	@u.o0.n_2("my_Library/myLibrary/updateGroupNameByGroupID")
	m.a.k_2<p.k0> updateGroupName(@u.o0.a GroupRequest groupUpdateRequest);

	@u.o0.m_2("myelsa/myelsa/addStudentGroup")
	m.a.k_2<p.k0> addStudentGroup(@u.o0.a StudentGroupList studentRequest);
}
