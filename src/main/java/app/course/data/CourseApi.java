/*
 * Declares the HTTP endpoints of the course features as Retrofit methods, each returning an RxJava
 * Observable of a typed response model or of a raw ResponseBody. Path placeholders in braces are
 * filled from @Path arguments, @Query arguments are appended as query parameters, and @Body
 * objects are serialized as the POST body. The nested CourseApiHolder binds these declarations to
 * a base URL through RetrofitService. The interface constant instance exposes the single holder
 * created when that class initializes, and the consumer classes in this package handle what the
 * calls emit.
 */
package app.course.data;

import app.course.SubjectNameResponse;
import app.course.SubscriptionStatusResponse;
import app.retrofit.RetrofitService;
import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CourseApi
{
	/**
	 * Interface fields are implicitly public static final, so this is one shared reference to the
	 * eagerly built holder, not a per-implementation value.
	 */
	CourseApiHolder instance = CourseApiHolder.instance;

	@GET("myelsa_newcourse_section/MyelsaNewCourse/hasSubcribedCourse/{studentId}/{courseId}")
	Observable<SubscriptionStatusResponse> hasSubscribedCourse(@Path("studentId") final int studentId, @Path("courseId") final int courseId);

	/**
	 * Paginated variant where start, page and limit become query parameters next to the two path
	 * ids, so the caller keeps the paging state and sends it on every request.
	 */
	@GET("myelsa_user_library/MyelsaUserLibrary/GetAllNonSubsribecoursesByPaginatedStudentIdInstitutionId/{studentId}/{institutionId}")
	Observable<AllCourseListResponse> getNonSubscribedCoursesPaginated(@Path("studentId") final int studentId, @Path("institutionId") final int institutionId, @Query("start") final int start, @Query("page") final int page, @Query("limit") final int limit);

	/**
	 * board and student_class are Strings placed in the path; Retrofit URL-encodes path values by
	 * default, so characters such as spaces are escaped rather than splitting the segment.
	 */
	@GET("newcourse_section/MyelsaNewCourse/getRecommendedCourseBySubjectIdStudentIdSortedByFee/{subjectId}/{board}/{student_class}/{studentId}")
	Observable<CourseListResponse> getRecommendedCoursesSortedByFee(@Path("subjectId") final int subjectId, @Path("board") final String board, @Path("student_class") final String studentClass, @Path("studentId") final int studentId);

	/**
	 * Returns the raw ResponseBody, so no response model is parsed and callers read or discard the
	 * body themselves.
	 */
	@POST("myelsa_newassignment/MyelsaNewAssignment/AssignAssignment")
	Observable<ResponseBody> assignAssignment(@Body final AssignSectionAssignment assignment);

	@POST("myelsa_user_library/MyelsaUserLibrary/SubscribeCourse")
	Observable<SubscribeCourseRequest.SubscribeResponse> subscribeCourse(@Body final SubscribeCourseRequest request);

	@POST("myelsa_user_library/MyelsaUserLibrary/AddStudentCoursePaymentDetails")
	Observable<AddCoursePaymentRequest.AddCoursePaymentResponse> addCoursePaymentDetails(@Body final AddCoursePaymentRequest request);

	/**
	 * The body is a TrackCourseView carrying user, course and institution ids, and the reply is
	 * kept raw.
	 */
	@POST("myelsa_newcourse_section/MyelsaNewCourse/UserCourseTracking")
	Observable<ResponseBody> trackCourseView(@Body final TrackCourseView trackCourseView);

	@GET("myelsa_newcourse_section/MyelsaNewCourse/getSubjectNameBySubjectId/{subject_id}")
	Observable<SubjectNameResponse> getSubjectName(@Path("subject_id") final int subjectId);

	@GET("newcourse_section/MyelsaNewCourse/GetSubjectByInstitutionId/{institution_id}/{studentId}")
	Observable<SubjectResponse> getSubjects(@Path("institution_id") final int institutionId, @Path("studentId") final int studentId);

	@GET("myelsa_user_library/MyelsaUserLibrary/GetModuleListByCourseIdStudentIdV2/{courseId}/{studentId}")
	Observable<ModuleListResponse> getModuleList(@Path("courseId") final int courseId, @Path("studentId") final int studentId);

	/**
	 * Unlike most lookups here, the student id travels as the student_id query parameter rather
	 * than as a path segment.
	 */
	@GET("newcourse_section/MyelsaNewCourse/GetCourseDtlsByCourseId/{courseId}")
	Observable<CourseDetailResponse> getCourseDetails(@Path("courseId") final int courseId, @Query("student_id") final int studentId);

	@GET("myelsa_user_library/MyelsaUserLibrary/GetModuleWiseSectionContentByModuleIdStudentId/{moduleId}/{studentId}")
	Observable<SectionListResponse> getModuleSectionContent(@Path("moduleId") final int moduleId, @Path("studentId") final int studentId);

	@GET("newcourse_section/MyelsaNewCourse/GetTopicsBySubjectId/{subject_id}")
	Observable<TopicResponse> getTopics(@Path("subject_id") final int subjectId);

	@GET("myelsa_liveclass/MyelsaNewLiveClassSection/GetLiveClassDetailsBySectionId/{sectionId}")
	Observable<LiveClassSection> getLiveClassDetails(@Path("sectionId") final int sectionId);

	@GET("myelsa_newcourse_section/MyelsaNewCourse/getModuleSectionAndContents/{courseId}/{studentId}")
	Observable<ModuleResponseV2> getModuleSectionAndContents(@Path("courseId") final int courseId, @Path("studentId") final int studentId);

	@GET("myelsa_user_library/MyelsaUserLibrary/GetAllSubsribeCoursesByStudentIdInstitutionIdV2/{studentId}/{institutionId}")
	Observable<SubscribedCourseList> getSubscribedCourses(@Path("studentId") final int studentId, @Path("institutionId") final int institutionId);

	@GET("myelsa_user_library/MyelsaUserLibrary/GetAllNonSubsribecoursesBySubjectIdStudentId/{subjectId}/{studentId}")
	Observable<CourseListResponse> getNonSubscribedCoursesBySubject(@Path("subjectId") final int subjectId, @Path("studentId") final int studentId);

	@GET("myelsa_user_library/MyelsaUserLibrary/GetRecommendedNonSubsribecoursesByStudentIdInstitutionId/{studentId}/{institutionId}")
	Observable<CourseListResponse> getRecommendedNonSubscribedCourses(@Path("studentId") final int studentId, @Path("institutionId") final int institutionId);

	@GET("myelsa_newassignment/MyelsaNewAssignment/AssignmentListBySectionId/{sectionId}/{studentId}")
	Observable<SectionAssignmentResponse> getAssignmentsBySection(@Path("sectionId") final int sectionId, @Path("studentId") final int studentId);

	@GET("myelsa_newcourse_section/MyelsaNewCourse/ContinueStudyingByStudentIdInstitutionId/{studentId}/{insId}")
	Observable<ContinueStudyingResponse> getContinueStudying(@Path("studentId") final int studentId, @Path("insId") final int institutionId);

	/**
	 * Passes the base URL and CourseApi.class to RetrofitService. The static initializer builds
	 * exactly one instance when this class first initializes.
	 */
	public final class CourseApiHolder extends RetrofitService<CourseApi>
	{
		public static final CourseApiHolder instance;

		static {
			instance = new CourseApiHolder();
		}

		public CourseApiHolder() {
			super("https://backend.example/", CourseApi.class);
		}
	}
}
