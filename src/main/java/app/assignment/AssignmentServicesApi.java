package app.assignment;

import app.assignment2.Submission;
import app.retrofit.RetrofitService;

import p.k0;

public interface AssignmentServicesApi{

    AssignmentServicesFactory service = AssignmentServicesFactory.INSTANCE;

    @u.o0.m_2("StudentAssignmentServices_base64/UpdateActivity")
    m.a.k_2<k0> updateActivity(@u.o0.a Submission submission);

    @u.o0.m_2("StudentAssignmentServices_base64/AssignStudents")
    u.d<k0> assignStudents(@u.o0.a e.m.d.f assignStudentRequest);

    public final class AssignmentServicesFactory extends RetrofitService<AssignmentServicesApi> {
        public static final AssignmentServicesFactory INSTANCE;

        static {
            INSTANCE = new AssignmentServicesFactory();
        }

        public AssignmentServicesFactory() {
            super("http://backend.example:8080/", AssignmentServicesApi.class);
        }
    }

}
