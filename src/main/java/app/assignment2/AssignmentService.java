package app.assignment2;

import app.assignment.ContentResponse;
import app.retrofit.RetrofitService;
import m.a.k_2;
import u.o0.a;
import u.o0.e_2;
import u.o0.m_2;
import u.o0.q_2;

public interface AssignmentService {
    ServiceFactory instance = ServiceFactory.instance;

    @e_2("SamplecorpIntelliLanguagelabservices-0.0.2-SNAPSHOT/lab-activities/getContent/{contentId}")
    k_2<ContentResponse> getContent(@q_2("contentId") String str);

    @m_2("StudentAssignmentServices_base64/createAssignment")
    k_2<AssignmentResponse> createAssignment(@a AssignmentCreate assignmentCreate);

    @e_2("SamplecorpIntelliTeachersParentServicesbyservice2/getAllContentMasterTable/{class}/{board}")
    k_2<Content.ContentResponse> getAllContentMaster(@q_2("class") String str, @q_2("board") String str2);

    public final static class ServiceFactory extends RetrofitService<AssignmentService> {
        public final static ServiceFactory instance = new ServiceFactory();

        public ServiceFactory() {
            super("http://samplecorpservices.example:8080/", AssignmentService.class);
        }
    }
}
