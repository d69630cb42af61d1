/*
 * Holds a shared RetrofitService factory for the DashboardService interface, which declares no
 * request methods of its own. Callers reach the factory through the service constant.
 */
package app.dashboard.data;

import app.retrofit.RetrofitService;

//Retrofit service interface of the dashboard
public interface DashboardService {

    ServiceFactory service = ServiceFactory.INSTANCE;

    final class ServiceFactory extends RetrofitService<DashboardService> {

        public static final ServiceFactory INSTANCE = new ServiceFactory();

        public ServiceFactory() {
            super("http://api-server.example/", DashboardService.class);
        }
    }
}
