/*
 * Declares the Retrofit GET endpoints for student and batch reports. Each one returns an RxJava
 * Observable whose type matches what one of this package's Success consumers accepts. Every path
 * value is put into the URL as the caller passes it, so month, date and year strings must already
 * be in the form the server reads, with "0" for a period that is not chosen.
 */
package app.report.dialog.viewmodel;

import app.assignment.model.AssignmentResponse;
import app.assignment.model.result.ResponseWrapper;
import app.report.dialog.viewmodel.model.ReportResponse;
import app.report.dialog.viewmodel.model.subject.SubjectResponse;
import app.retrofit.RetrofitService;
import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The report endpoints of the analysis screens. A month or year of "0" and a date of "0" mean
 * "not chosen"; the server reports over the periods that are given.
 */
public interface ReportService {

    /**
     * Points at the single ReportServiceHolder.INSTANCE; ReportAnalysisViewModel reads its service
     * from here.
     */
    ReportServiceHolder holder = ReportServiceHolder.INSTANCE;

    @GET("ReportAnalysis/studentAcademic/{studentId}/{month}/{year}")
    Observable<SubjectResponse> getStudentAcademicReport(@Path("studentId") int studentId, @Path("month") String month, @Path("year") String year);

    @GET("ReportAnalysis/studentAttendance/{studentId}/{month}/{year}")
    Observable<ResponseWrapper> getStudentAttendanceReport(@Path("studentId") int studentId, @Path("month") String month, @Path("year") String year);

    @GET("ReportAnalysis/studentAssignment/{studentId}/{month}/{year}")
    Observable<AssignmentResponse> getStudentAssignmentReport(@Path("studentId") int studentId, @Path("month") String month, @Path("year") String year);

    /**
     * The batch paths put month, date and year in that order, unlike the student reports' month
     * and year.
     */
    @GET("ReportAnalysis/batchAssignment/{groupId}/{month}/{date}/{year}")
    Observable<ReportResponse> getAssignmentReport(@Path("groupId") int groupId, @Path("month") String month, @Path("date") String date, @Path("year") String year);

    /**
     * Unlike the other reports, the class test report takes its group id as a String and has only
     * a date in its path, with no month or year.
     */
    @GET("ReportAnalysis/batchClassTest/{groupId}/{date}")
    Observable<ReportResponse> getClassTestReport(@Path("groupId") String groupId, @Path("date") String date);

    @GET("ReportAnalysis/batchAttendance/{groupId}/{month}/{date}/{year}")
    Observable<ReportResponse> getAttendanceReport(@Path("groupId") int groupId, @Path("month") String month, @Path("date") String date, @Path("year") String year);

    final class ReportServiceHolder extends RetrofitService<ReportService> {
        public static final ReportServiceHolder INSTANCE = new ReportServiceHolder();

        public ReportServiceHolder() {
            super("http://api.school-portal.example:8080/", ReportService.class);
        }
    }
}
