package app.assignment;

import app.model.AssignmentDetails;
import app.model.GroupAssignmentRequest;
import app.model.request.AssignmentRequest;
import app.model.submission.SubmissionList;
import app.model.submission.SubmissionStatus;
import app.retrofit.RetrofitService;

import p.k0;

public interface AssignmentApi{

    AssignmentApiFactory service = AssignmentApiFactory.INSTANCE;

    @u.o0.m_2("my_Library/myLibrary/CreateAssignment")
    m.a.k_2<k0> createAssignment(@u.o0.a AssignmentRequest assignmentRequest);


    @u.o0.m_2("my_Library/myLibrary/groupAssignmentMapping")
    u.d<k0> groupAssignment(@u.o0.a GroupAssignmentRequest groupAssignmentRequest);


    @u.o0.n_2("my_Library/myLibrary/updateAssignmentfileByMappingId/{mappingId}")
    m.a.k_2<k0> updateAssignmentFile(@u.o0.q_2("mappingId") String mappingId, @u.o0.a AssignmentFile assignmentFile);


    @u.o0.e_2("my_Library/myLibrary/getAssignmentDtlsByStatusAssignmentId/{status}/{studentId}")
    m.a.k_2<AssignmentDetails> getAssignmentDetails(@u.o0.q_2("status") String status, @u.o0.q_2("studentId") String studentId );

    @u.o0.m_2("my_Library/myLibrary/submitStudentAssignment")
    m.a.k_2<k0> submitStudentAssignment(@u.o0.a SubmissionList submissions);


    @u.o0.n_2("my_Library/myLibrary/updateStudentAssignmentStatusByAssignmentIdStudentId")
    m.a.k_2<k0> updateSubmissionStatus(@u.o0.a SubmissionStatus submissionStatus);


    @u.o0.m_2("my_Library/myLibrary/CreateAssignment")
    u.d<k0> createAssignmentCall(@u.o0.a AssignmentRequest assignmentRequest);

    public final class AssignmentApiFactory extends RetrofitService<AssignmentApi> {
        public static final AssignmentApiFactory INSTANCE;

        static {
            INSTANCE = new AssignmentApiFactory();
        }

        public AssignmentApiFactory() {
            super("http://api.example/", AssignmentApi.class);
        }
    }
}
