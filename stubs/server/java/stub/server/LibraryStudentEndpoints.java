package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import static stub.server.LibraryEndpoints.longOf;

/**
 * The student's library: app.mylibrary.data.ApiService's student side (getContentByStudentId,
 * getAssessmentsByStudentId, getAssessmentsByContentId, submitStudentAssessment) and the answer file's upload
 * (com.valnelor.nioseducation.data.remote.UploadService.uploadFile), and the viewers' reports of the time spent on a
 * content (student_content_tarcking). It reads and writes LibraryEndpoints' tables
 * (their row shapes are described there): what was given to a student is in "libraryAssignments", an answer goes to
 * "libraryAnswers", where the teacher's getStudentAnswers reads it. Seed: stubs/server/seed-student-library.json (rows 951-979,
 * users 1551-1560: student nila, teacher gopal of school 538).
 */
final class LibraryStudentEndpoints {
    private static final String BASE = "my_Library/myLibrary/";

    private LibraryStudentEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        AdminEndpoints.seed(store, new File(System.getProperty("stub.server.seed.student-library", "stubs/server/seed-student-library.json")));
        registerTracking(server);

        // getContentByStudentId → ContentListResponse: the contents given to the student (directly or through a group)
        server.route("GET", BASE + "getContentByStudentId/{studentId}", r -> {
            long student = Long.parseLong(r.param("studentId"));
            JsonArray list = new JsonArray();
            for (long id : given(store, student, "content_id")) {
                JsonObject content = store.find("libraryContents", c -> longOf(c, "Content_Id") == id);
                if (content != null) {
                    list.add(content);
                }
            }
            return StubServer.status("Success", "Contents", list);
        });

        // getAssessmentsByStudentId → AssessmentResponse: the assessments given to the student, and those of the
        // contents given to the student
        server.route("GET", BASE + "getAssessmentsByStudentId/{studentId}", r -> {
            long student = Long.parseLong(r.param("studentId"));
            Set<Long> assessments = given(store, student, "assessment_id");
            Set<Long> contents = given(store, student, "content_id");
            JsonArray list = new JsonArray();
            store.findAll("libraryAssessments", a -> assessments.contains(longOf(a, "Assessment_ID"))
                    || contents.contains(longOf(a, "content_id"))).forEach(list::add);
            return StubServer.status("Success", "Assessments", list);
        });

        // getAssessmentsByContentId → AssessmentResponse: the assessments that go with the content
        server.route("GET", BASE + "getAssessmentsByContentId/{contentId}", r -> {
            long content = Long.parseLong(r.param("contentId"));
            JsonArray list = new JsonArray();
            store.findAll("libraryAssessments", a -> longOf(a, "content_id") == content).forEach(list::add);
            return StubServer.status("Success", "Assessments", list);
        });

        // UploadService.uploadFile(institutionUserId, part "file") → {attributes, responseList [{FilePath, FileName,
        // FileSize}]}: kept in the bucket (AssignEndpoints serves it back at its FilePath)
        server.route("POST", "UploadImagesAndVideos/fileUploader", r -> AssignEndpoints.uploaded(store, r, "file"));

        // submitStudentAssessment(ContentParams: ownerId = the student, assessmentId, mimeType, filePath = the uploaded
        // file) → the student's answer in "libraryAnswers" (a new answer replaces the student's earlier one)
        server.route("POST", BASE + "submitStudentAssessment", r -> {
            JsonObject params = r.json();
            long student = longOf(params, "ownerId");
            long assessment = longOf(params, "assessmentId");
            String path = Store.string(params, "filePath");
            if (student <= 0 || path == null || path.isEmpty()
                    || store.find("libraryAssessments", a -> longOf(a, "Assessment_ID") == assessment) == null) {
                return StubServer.status("Failure", "No such assessment or no answer file");
            }
            String mime = Store.string(params, "mimeType");
            String fileName = path.substring(path.lastIndexOf('/') + 1);
            JsonObject answer = new JsonObject();
            answer.addProperty("student_id", student);
            answer.addProperty("assessment_id", assessment);
            answer.addProperty("Title", fileName);
            answer.addProperty("filePath", path);
            answer.addProperty("FileType", kind(mime));
            answer.addProperty("mimeType", mime);
            answer.addProperty("fileName", fileName);
            store.table("libraryAnswers").removeIf(a -> longOf(a, "student_id") == student && longOf(a, "assessment_id") == assessment);
            store.table("libraryAnswers").add(answer);
            return StubServer.status("Success", "Answer received");
        });
    }

    /**
     * The viewers' report of a student's time on a content (LibraryContentStatusWorker, GroupApi.trackContent:
     * ContentTrackingRequest): kept in "libraryTracking" as posted (Content_ID, Student_ID, Status "i" or "c",
     * start and end times, Duration).
     */
    static void registerTracking(StubServer server) {
        server.route("POST", BASE + "student_content_tarcking", r -> {
            JsonObject report = r.json();
            if (longOf(report, "Student_ID") <= 0 || longOf(report, "Content_ID") <= 0) {
                return StubServer.status("Failure", "No student or content");
            }
            server.store.table("libraryTracking").add(report);
            return StubServer.status("Success", "Tracked");
        });
    }

    /** The ids (content_id or assessment_id) of what was given to the student. */
    private static Set<Long> given(Store store, long student, String field) {
        Set<Long> ids = new LinkedHashSet<>();
        for (JsonObject a : store.findAll("libraryAssignments", a -> longOf(a, "student_id") == student)) {
            if (longOf(a, field) > 0) {
                ids.add(longOf(a, field));
            }
        }
        return ids;
    }

    /** The file's kind as the library names it ("image", "video", "audio", "pdf", "document") from its MIME type. */
    private static String kind(String mime) {
        String type = mime == null ? "" : mime.toLowerCase(Locale.ROOT);
        for (String kind : new String[]{"image", "video", "audio", "pdf"}) {
            if (type.contains(kind)) {
                return kind;
            }
        }
        return "document";
    }
}
