package app.course.data;

import app.course.SubjectNameResponse;
import app.course.SubscriptionStatusResponse;
import app.retrofit.RetrofitService;
import m.a.k_2;
import okhttp3.ResponseBody;

/**
 * Endpoint declarations for the course screens, reached through the shared instance below.
 */
public interface CourseApi
{
	/**
	 * Interface fields are implicitly static final. Reading this field loads CourseApiHolder,
	 * whose static block creates the single holder once.
	 */
	CourseApiHolder instance = CourseApiHolder.instance;

	/**
	 * Each {name} in a path matches the string on a parameter annotation, such as {student_class}
	 * for studentClass. Keep both spellings identical when renaming.
	 */
	@u.o0.e_2("myelsa_newcourse_section/MyelsaNewCourse/hasSubcribedCourse/{studentId}/{courseId}")
	k_2<SubscriptionStatusResponse> hasSubscribedCourse(@u.o0.q_2("studentId") final int studentId, @u.o0.q_2("courseId") final int courseId);

	/**
	 * start, page and limit have no placeholder in the path. They carry a different annotation
	 * from the path parameters.
	 */
	@u.o0.e_2("myelsa_user_library/MyelsaUserLibrary/GetAllNonSubsribecoursesByPaginatedStudentIdInstitutionId/{studentId}/{institutionId}")
	k_2<AllCourseListResponse> getNonSubscribedCoursesPaginated(@u.o0.q_2("studentId") final int studentId, @u.o0.q_2("institutionId") final int institutionId, @u.o0.r_2("start") final int start, @u.o0.r_2("page") final int page, @u.o0.r_2("limit") final int limit);

	@u.o0.e_2("newcourse_section/MyelsaNewCourse/getRecommendedCourseBySubjectIdStudentIdSortedByFee/{subjectId}/{board}/{student_class}/{studentId}")
	k_2<CourseListResponse> getRecommendedCoursesSortedByFee(@u.o0.q_2("subjectId") final int subjectId, @u.o0.q_2("board") final String board, @u.o0.q_2("student_class") final String studentClass, @u.o0.q_2("studentId") final int studentId);

	@u.o0.m_2("myelsa_newassignment/MyelsaNewAssignment/AssignAssignment")
	k_2<ResponseBody> assignAssignment(@u.o0.a final AssignSectionAssignment assignment);

	@u.o0.m_2("myelsa_user_library/MyelsaUserLibrary/SubscribeCourse")
	k_2<SubscribeCourseRequest.SubscribeResponse> subscribeCourse(@u.o0.a final SubscribeCourseRequest request);

	@u.o0.m_2("myelsa_user_library/MyelsaUserLibrary/AddStudentCoursePaymentDetails")
	k_2<AddCoursePaymentRequest.AddCoursePaymentResponse> addCoursePaymentDetails(@u.o0.a final AddCoursePaymentRequest request);

	@u.o0.m_2("myelsa_newcourse_section/MyelsaNewCourse/UserCourseTracking")
	k_2<ResponseBody> trackCourseView(@u.o0.a final TrackCourseView trackCourseView);

	@u.o0.e_2("myelsa_newcourse_section/MyelsaNewCourse/getSubjectNameBySubjectId/{subject_id}")
	k_2<SubjectNameResponse> getSubjectName(@u.o0.q_2("subject_id") final int subjectId);

	@u.o0.e_2("newcourse_section/MyelsaNewCourse/GetSubjectByInstitutionId/{institution_id}/{studentId}")
	k_2<SubjectResponse> getSubjects(@u.o0.q_2("institution_id") final int institutionId, @u.o0.q_2("studentId") final int studentId);

	@u.o0.e_2("myelsa_user_library/MyelsaUserLibrary/GetModuleListByCourseIdStudentIdV2/{courseId}/{studentId}")
	k_2<ModuleListResponse> getModuleList(@u.o0.q_2("courseId") final int courseId, @u.o0.q_2("studentId") final int studentId);

	/**
	 * student_id has no placeholder in this path. It carries the same annotation as the paging
	 * values above.
	 */
	@u.o0.e_2("newcourse_section/MyelsaNewCourse/GetCourseDtlsByCourseId/{courseId}")
	k_2<CourseDetailResponse> getCourseDetails(@u.o0.q_2("courseId") final int courseId, @u.o0.r_2("student_id") final int studentId);

	@u.o0.e_2("myelsa_user_library/MyelsaUserLibrary/GetModuleWiseSectionContentByModuleIdStudentId/{moduleId}/{studentId}")
	k_2<SectionListResponse> getModuleSectionContent(@u.o0.q_2("moduleId") final int moduleId, @u.o0.q_2("studentId") final int studentId);

	@u.o0.e_2("newcourse_section/MyelsaNewCourse/GetTopicsBySubjectId/{subject_id}")
	k_2<TopicResponse> getTopics(@u.o0.q_2("subject_id") final int subjectId);

	@u.o0.e_2("myelsa_liveclass/MyelsaNewLiveClassSection/GetLiveClassDetailsBySectionId/{sectionId}")
	k_2<LiveClassSection> getLiveClassDetails(@u.o0.q_2("sectionId") final int sectionId);

	@u.o0.e_2("myelsa_newcourse_section/MyelsaNewCourse/getModuleSectionAndContents/{courseId}/{studentId}")
	k_2<ModuleResponseV2> getModuleSectionAndContents(@u.o0.q_2("courseId") final int courseId, @u.o0.q_2("studentId") final int studentId);

	@u.o0.e_2("myelsa_user_library/MyelsaUserLibrary/GetAllSubsribeCoursesByStudentIdInstitutionIdV2/{studentId}/{institutionId}")
	k_2<SubscribedCourseList> getSubscribedCourses(@u.o0.q_2("studentId") final int studentId, @u.o0.q_2("institutionId") final int institutionId);

	@u.o0.e_2("myelsa_user_library/MyelsaUserLibrary/GetAllNonSubsribecoursesBySubjectIdStudentId/{subjectId}/{studentId}")
	k_2<CourseListResponse> getNonSubscribedCoursesBySubject(@u.o0.q_2("subjectId") final int subjectId, @u.o0.q_2("studentId") final int studentId);

	@u.o0.e_2("myelsa_user_library/MyelsaUserLibrary/GetRecommendedNonSubsribecoursesByStudentIdInstitutionId/{studentId}/{institutionId}")
	k_2<CourseListResponse> getRecommendedNonSubscribedCourses(@u.o0.q_2("studentId") final int studentId, @u.o0.q_2("institutionId") final int institutionId);

	@u.o0.e_2("myelsa_newassignment/MyelsaNewAssignment/AssignmentListBySectionId/{sectionId}/{studentId}")
	k_2<SectionAssignmentResponse> getAssignmentsBySection(@u.o0.q_2("sectionId") final int sectionId, @u.o0.q_2("studentId") final int studentId);

	/**
	 * The placeholder is named insId while the Java parameter is institutionId. Only the
	 * annotation string must match the path.
	 */
	@u.o0.e_2("myelsa_newcourse_section/MyelsaNewCourse/ContinueStudyingByStudentIdInstitutionId/{studentId}/{insId}")
	k_2<ContinueStudyingResponse> getContinueStudying(@u.o0.q_2("studentId") final int studentId, @u.o0.q_2("insId") final int institutionId);

	/**
	 * Holds the one RetrofitService built with the base address and this interface type.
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
