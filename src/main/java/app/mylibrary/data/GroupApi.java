/*
 * Declares the HTTP calls for managing groups and students as a Retrofit interface, along with a
 * holder that builds the service from a base address and this interface. Reads return typed
 * models. Deletions, creation, renaming and additions return the raw response body, so the caller
 * does any parsing. Every call except content tracking returns an RxJava Observable, so the caller
 * subscribes to run the request and chooses the threads.
 */
package app.mylibrary.data;

import app.student.data.GroupUpdateRequest;
import app.group.list.GroupRequest;
import api.student.group.model.GroupResponse;
import api.student.group.model.StudentGroupList;
import api.student.group.model.response.GroupListResponse;
import app.network.api.tracking.ContentTrackingRequest;

public interface GroupApi
{

	/**
	 * Hands the base address and this interface type to the shared Retrofit service base class,
	 * which builds the implementation from them.
	 */
	final class ServiceHolder extends app.retrofit.RetrofitService<GroupApi>
	{

		public static final ServiceHolder INSTANCE = new ServiceHolder();

		public ServiceHolder()
		{
			super("http://api.example/", GroupApi.class);
		}
	}

	/**
	 * Interface fields are implicitly public static final, so holder is the same object as
	 * ServiceHolder.INSTANCE and is created when this interface is first initialized.
	 */
	ServiceHolder holder = ServiceHolder.INSTANCE;

	@retrofit2.http.GET("my_Library/myLibrary/getGroupDtlsInstitutionId/{id}")
	io.reactivex.Observable<GroupResponse> getGroupDetails(@retrofit2.http.Path("id") String id);
	@retrofit2.http.PUT("my_Library/myLibrary/deleteGroupByGroupId/{groupId}")
	io.reactivex.Observable<okhttp3.ResponseBody> deleteGroup(@retrofit2.http.Path("groupId") String groupId);

	@retrofit2.http.GET("my_Library/myLibrary/getStudentDtlsByGroupId/{id}")
	io.reactivex.Observable<GroupListResponse> getStudentDetails(@retrofit2.http.Path("id") String id);
	@retrofit2.http.GET("my_Library/myLibrary/getRestOfStudentDtlsByGroupIdInstitutionId/{group_id}/{institution_id}")
	io.reactivex.Observable<GroupListResponse> getRestOfStudentDetails(@retrofit2.http.Path("group_id") String group_id,@retrofit2.http.Path("institution_id") String institution_id);

	/**
	 * This is the only method that returns retrofit2.Call instead of io.reactivex.Observable.
	 */
	@retrofit2.http.POST("my_Library/myLibrary/student_content_tarcking")
	retrofit2.Call<okhttp3.ResponseBody> trackContent(@retrofit2.http.Body ContentTrackingRequest contentTrackingRequest);

	/**
	 * This path sits under a different service prefix from the other calls, so it shares only the
	 * base address with them.
	 */
	@retrofit2.http.PUT("logindb_section/logindbController/deleteStudentfromInstitution/{institution_id}/{student_id}")
	io.reactivex.Observable<okhttp3.ResponseBody> removeStudentFromInstitution(@retrofit2.http.Path("institution_id") String institution_id, @retrofit2.http.Path("student_id") String student_id);

	@retrofit2.http.POST("my_Library/myLibrary/CreateGroup")
	io.reactivex.Observable<okhttp3.ResponseBody> createGroup(@retrofit2.http.Body GroupUpdateRequest groupUpdateRequest);

	@retrofit2.http.PUT("my_Library/myLibrary/updateGroupNameByGroupID")
	io.reactivex.Observable<okhttp3.ResponseBody> updateGroupName(@retrofit2.http.Body GroupRequest groupUpdateRequest);

	@retrofit2.http.POST("myelsa/myelsa/addStudentGroup")
	io.reactivex.Observable<okhttp3.ResponseBody> addStudentGroup(@retrofit2.http.Body StudentGroupList studentRequest);
}
