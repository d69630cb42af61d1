package app.assignment;

import app.retrofit.RetrofitService;
import p.k0;
import u.d;
import u.o0.a;
import u.o0.m_2;

public interface AssignmentApi2
{
    /**
     * Interface fields are implicitly static and final, so every user shares this one factory
     * instance.
     */
    ServiceFactory factory = ServiceFactory.instance;

    @m_2("class_manager_section/ClassManager/createAssignment")
    d<k0> createAssignment (@a AssignmentRequest newAssignmentRequest);


    final class ServiceFactory extends RetrofitService<AssignmentApi2> {
        public static final ServiceFactory instance = new ServiceFactory();

        public ServiceFactory() {
            super("http://api-server.example/", AssignmentApi2.class);
        }
    }
}
