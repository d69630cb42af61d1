package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The teacher's library: app.mylibrary.data.ApiService's teacher side (subjects and topics, creating contents and
 * assessments, listing them, the students they were given to, a student's answers, marks and feedback), and the two
 * assign workers' requests (AssignmentApi.groupAssignment, AssignmentServicesApi.assignStudents). Seed:
 * stubs/server/seed-library.json. The student side (getContentByStudentId, getAssessmentsByStudentId,
 * getAssessmentsByContentId, submitStudentAssessment) is LibraryStudentEndpoints'; it reads and writes the same tables.
 *
 * Tables (JSON names as the app's classes read them):
 * <ul>
 * <li>"libraryContents": a content of a teacher's library, served as app.mylibrary.data.LibraryContent —
 *   Content_Id (long), teacher_id (long, the owner), Title, subject_id, subject_name, topic_id, topic_name, category and
 *   subCategory (its subject and topic names again, which the viewers show),
 *   feature_flag (the AssessmentType tag: "content", "pre_live_content"), FileType (the attachment kind: "image",
 *   "audio", "video", "document", "drive", "youtube" ...), mimeType, filePath (the file's URL or the link), fileName,
 *   live_class_id (optional). Served with "assessments": the libraryAssessments rows whose content_id is its id.</li>
 * <li>"libraryAssessments": an assessment, served as app.mylibrary.data.Assessment — Assessment_ID (long), teacher_id,
 *   Assesment_Desc (its title), subject_id, subject_name, topic_id, topic_name, feature_flag ("question",
 *   "pre_live_assessment", "post_live_assessment"), FileType_Id, Content_File_Path (its file's folder: the URL up to the
 *   last '/'), Content_FileName (the file's name in it),
 *   content_id (the content it belongs to: a seed row's own, or for one made here the content filed with it).</li>
 * <li>"libraryAssignments": who a content or an assessment was given to — student_id, content_id (or absent),
 *   assessment_id (or absent), group_id (when given through a group), teacher_id.</li>
 * <li>"libraryAnswers": a student's answer to an assessment — student_id, assessment_id, Title, filePath, FileType,
 *   mimeType, fileName (served as LibraryContent by getStudentAnswers), then what the teacher gives: total_marks,
 *   feedback, marks_details [{question_id, marks, remarks}]. A student with an answer row counts as completed ("c").</li>
 * <li>"librarySubjects" (id, name) and "libraryTopics" (id, subjectId, name): the names a new content is filed under.</li>
 * </ul>
 * Seed rows (seed-library.json) use ids 901-949 in these tables and users 1501-1510 (teacher farah, students tara, sita,
 * arun of school 539, group 901 "Library Readers"); rows made at run time take the next free id.
 */
final class LibraryEndpoints {
    private static final String BASE = "my_Library/myLibrary/";

    private LibraryEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        AdminEndpoints.seed(store, new File(System.getProperty("stub.server.seed.library", "stubs/server/seed-library.json")));
        // the marking of answers: teacher vani, students kabir and mira, content and assessment 981
        AdminEndpoints.seed(store, new File(System.getProperty("stub.server.seed.marks", "stubs/server/seed-marks.json")));

        // addSubject(name) / addTopic(subjectId, name) → {"id"}: an existing name keeps its id
        server.route("POST", BASE + "addSubject", r -> {
            String name = query(r, "name");
            JsonObject subject = store.find("librarySubjects", s -> name.equalsIgnoreCase(Store.string(s, "name")));
            if (subject == null) {
                subject = new JsonObject();
                subject.addProperty("name", name);
                store.insert("librarySubjects", "id", subject);
            }
            return idResponse(subject.get("id").getAsLong(), null);
        });
        server.route("POST", BASE + "addTopic", r -> {
            long subjectId = Long.parseLong(query(r, "subjectId"));
            String name = query(r, "name");
            JsonObject topic = store.find("libraryTopics", t -> t.get("subjectId").getAsLong() == subjectId
                    && name.equalsIgnoreCase(Store.string(t, "name")));
            if (topic == null) {
                topic = new JsonObject();
                topic.addProperty("subjectId", subjectId);
                topic.addProperty("name", name);
                store.insert("libraryTopics", "id", topic);
            }
            return idResponse(topic.get("id").getAsLong(), null);
        });

        // createContent(ContentParams) → {"id", "params"}: a new libraryContents row
        server.route("POST", BASE + "createContent", r -> {
            JsonObject params = r.json();
            JsonObject content = new JsonObject();
            content.addProperty("teacher_id", longOf(params, "ownerId"));
            content.addProperty("Title", title(params));
            filing(store, params, content);
            // the viewers write "category | subCategory" under the title: its subject and topic
            content.addProperty("category", Store.string(content, "subject_name"));
            content.addProperty("subCategory", Store.string(content, "topic_name"));
            content.addProperty("feature_flag", Store.string(params, "type"));
            content.addProperty("FileType", Store.string(params, "fileType"));
            content.addProperty("mimeType", Store.string(params, "fileType"));
            content.addProperty("filePath", Store.string(params, "filePath"));
            content.addProperty("fileName", Store.string(params, "fileName"));
            if (params.has("liveClass_fk_id") && !params.get("liveClass_fk_id").isJsonNull()) {
                content.addProperty("live_class_id", params.get("liveClass_fk_id").getAsLong());
            }
            store.insert("libraryContents", "Content_Id", content);
            // the teacher's assessments of its topic that go with no content yet go with this one (see filedWith)
            store.findAll("libraryAssessments", a -> !a.has("content_id") && filedWith(a, content))
                    .forEach(a -> a.addProperty("content_id", longOf(content, "Content_Id")));
            return idResponse(content.get("Content_Id").getAsLong(), params);
        });

        // createAssessment(ContentParams) ("createAssessmentContent") → {"id", "params"}: a new libraryAssessments row;
        // the params come back with the new assessmentId
        server.route("POST", BASE + "createAssessmentContent", r -> {
            JsonObject params = r.json();
            JsonObject assessment = new JsonObject();
            assessment.addProperty("teacher_id", longOf(params, "ownerId"));
            assessment.addProperty("Assesment_Desc", title(params));
            filing(store, params, assessment);
            assessment.addProperty("feature_flag", Store.string(params, "type"));
            assessment.addProperty("FileType_Id", Store.string(params, "fileType"));
            // the file's folder and its name, which the app joins again
            String file = java.util.Objects.toString(Store.string(params, "filePath"), "");
            assessment.addProperty("Content_File_Path", file.substring(0, file.lastIndexOf('/') + 1));
            assessment.addProperty("Content_FileName", file.substring(file.lastIndexOf('/') + 1));
            // it goes with the latest content its teacher filed under its topic (see filedWith)
            store.findAll("libraryContents", c -> filedWith(c, assessment)).forEach(c -> assessment.addProperty("content_id", longOf(c, "Content_Id")));
            store.insert("libraryAssessments", "Assessment_ID", assessment);
            long id = assessment.get("Assessment_ID").getAsLong();
            params.addProperty("assessmentId", id);
            return idResponse(id, params);
        });

        // getContentByTeacherId → ContentListResponse: the teacher's contents, each with its assessments
        server.route("GET", BASE + "getContentByTeacherId/{teacherId}", r -> {
            long teacher = Long.parseLong(r.param("teacherId"));
            JsonArray list = new JsonArray();
            for (JsonObject content : store.findAll("libraryContents", c -> longOf(c, "teacher_id") == teacher)) {
                list.add(withAssessments(store, content));
            }
            return StubServer.status("Success", "Contents", list);
        });

        // getAssessmentsByTeacherId → AssessmentResponse: the teacher's assessments
        server.route("GET", BASE + "getAssessmentsByTeacherId/{teacherId}", r -> {
            long teacher = Long.parseLong(r.param("teacherId"));
            JsonArray list = new JsonArray();
            store.findAll("libraryAssessments", a -> longOf(a, "teacher_id") == teacher).forEach(list::add);
            return StubServer.status("Success", "Assessments", list);
        });

        // getStudentListByAssessmentId / getStudentListByContentId → StudentDetailsResponse: the students it was given to
        // (an assessment also through its content), "c" for those who answered, "p" for the others
        server.route("GET", BASE + "getStudentListByAssessmentId/{assessmentId}", r -> {
            long assessment = Long.parseLong(r.param("assessmentId"));
            JsonObject row = store.find("libraryAssessments", a -> longOf(a, "Assessment_ID") == assessment);
            long content = row == null ? -1 : longOf(row, "content_id");
            return students(store, a -> longOf(a, "assessment_id") == assessment || content > 0 && longOf(a, "content_id") == content,
                    assessment);
        });
        server.route("GET", BASE + "getStudentListByContentId/{contentId}", r -> {
            long content = Long.parseLong(r.param("contentId"));
            return students(store, a -> longOf(a, "content_id") == content, -1);
        });

        // getStudentAnswers(studentId, assessmentId) → List<LibraryContent>: the student's answers to the assessment
        server.route("GET", BASE + "getStudentAnswers/{studentId}/{assessmentId}", r -> {
            JsonArray list = new JsonArray();
            answers(store, r).forEach(list::add);
            return list;
        });

        // submitFeedback / submitMarks(studentId, assessmentId, body): kept with the student's answer
        server.route("PUT", BASE + "submitFeedback/{studentId}/{assessmentId}", r -> {
            List<JsonObject> answers = answers(store, r);
            if (answers.isEmpty()) {
                return StubServer.status("Failure", "No answer to give feedback on");
            }
            JsonObject feedback = r.json();
            for (JsonObject answer : answers) {
                answer.add("total_marks", feedback.get("total_marks"));
                answer.add("feedback", feedback.get("feedback"));
            }
            return StubServer.status("Success", "Feedback saved");
        });
        server.route("PUT", BASE + "submitMarks/{studentId}/{assessmentId}", r -> {
            List<JsonObject> answers = answers(store, r);
            if (answers.isEmpty()) {
                return StubServer.status("Failure", "No answer to mark");
            }
            JsonElement marks = r.json().get("marks_details");
            int total = 0;
            if (marks != null && marks.isJsonArray()) {
                for (JsonElement mark : marks.getAsJsonArray()) {
                    total += mark.getAsJsonObject().has("marks") ? mark.getAsJsonObject().get("marks").getAsInt() : 0;
                }
            }
            for (JsonObject answer : answers) {
                answer.add("marks_details", marks);
                answer.addProperty("total_marks", total);
            }
            return StubServer.status("Success", "Marks saved");
        });

        // AssignGroupStatusWorker: a content or an assessment given to every student of a group
        server.route("POST", BASE + "groupAssignmentMapping", r -> {
            JsonObject request = r.json();
            long group = longOf(request, "group_id");
            int given = 0;
            for (JsonObject member : store.findAll("groupStudents", m -> m.get("groupID").getAsLong() == group)) {
                JsonObject row = request.deepCopy();
                row.addProperty("student_id", member.get("studentId").getAsLong());
                given += give(store, row) ? 1 : 0;
            }
            return StubServer.status(group > 0 ? "Success" : "Failure", "Given to " + given + " students");
        });
        // AssignStudentStatusWorker: [{student_id, content_id | assessment_id, teacher_id}]
        server.route("POST", "StudentAssignmentServices_base64/AssignStudents", r -> {
            int given = 0;
            for (JsonElement row : JsonParser.parseString(r.text()).getAsJsonArray()) {
                given += give(store, row.getAsJsonObject().deepCopy()) ? 1 : 0;
            }
            return StubServer.status("Success", "Given to " + given + " students");
        });
    }

    /** Adds the assignment unless the student already has it; false when it was there. */
    private static boolean give(Store store, JsonObject row) {
        long student = longOf(row, "student_id");
        long content = longOf(row, "content_id");
        long assessment = longOf(row, "assessment_id");
        if (student <= 0 || store.find("libraryAssignments", a -> longOf(a, "student_id") == student
                && longOf(a, "content_id") == content && longOf(a, "assessment_id") == assessment) != null) {
            return false;
        }
        store.table("libraryAssignments").add(row);
        return true;
    }

    private static List<JsonObject> answers(Store store, StubServer.Request r) {
        long student = Long.parseLong(r.param("studentId"));
        long assessment = Long.parseLong(r.param("assessmentId"));
        return store.findAll("libraryAnswers", a -> longOf(a, "student_id") == student && longOf(a, "assessment_id") == assessment);
    }

    private static JsonObject students(Store store, java.util.function.Predicate<JsonObject> given, long assessment) {
        Set<Long> ids = new LinkedHashSet<>();
        for (JsonObject a : store.findAll("libraryAssignments", given)) {
            ids.add(longOf(a, "student_id"));
        }
        JsonArray list = new JsonArray();
        for (long id : ids) {
            JsonObject user = store.user(id);
            JsonObject answer = store.find("libraryAnswers", a -> longOf(a, "student_id") == id && longOf(a, "assessment_id") == assessment);
            JsonObject student = new JsonObject();
            student.addProperty("status", answer != null ? "c" : "p");
            student.addProperty("student_id", id);
            student.addProperty("teacher_feedback", answer == null ? null : Store.string(answer, "feedback"));
            student.addProperty("student_image", user == null ? null : Store.string(user, "imageUrl"));
            student.addProperty("student_name", user == null ? "" : AdminEndpoints.name(user));
            list.add(student);
        }
        return StubServer.status("Success", list.size() + " students", list);
    }

    private static JsonObject withAssessments(Store store, JsonObject content) {
        JsonObject served = content.deepCopy();
        JsonArray assessments = new JsonArray();
        long id = longOf(content, "Content_Id");
        store.findAll("libraryAssessments", a -> longOf(a, "content_id") == id).forEach(assessments::add);
        served.add("assessments", assessments);
        return served;
    }

    /**
     * Whether the two rows are one teacher's, filed under one topic: the create requests name no content for an
     * assessment, only the topic (and subject) the worker filed it under, so a content and an assessment filed together
     * go together.
     */
    private static boolean filedWith(JsonObject row, JsonObject other) {
        return longOf(row, "teacher_id") == longOf(other, "teacher_id") && longOf(row, "topic_id") == longOf(other, "topic_id");
    }

    /** The subject and topic a new item is filed under, by the ids the worker got from addSubject/addTopic. */
    private static void filing(Store store, JsonObject params, JsonObject row) {
        long topicId = longOf(params, "topicId");
        JsonObject topic = store.find("libraryTopics", t -> t.get("id").getAsLong() == topicId);
        long subjectId = longOf(params, "subjectId") > 0 ? longOf(params, "subjectId") : topic == null ? 0 : longOf(topic, "subjectId");
        JsonObject subject = store.find("librarySubjects", s -> s.get("id").getAsLong() == subjectId);
        row.addProperty("subject_id", subjectId);
        row.addProperty("subject_name", subject == null ? null : Store.string(subject, "name"));
        row.addProperty("topic_id", topicId);
        row.addProperty("topic_name", topic == null ? null : Store.string(topic, "name"));
    }

    /** The name the form sends: fileName for a content, contentTopic for live-class ones, title from the title dialog. */
    private static String title(JsonObject params) {
        for (String field : new String[]{"fileName", "contentTopic", "title"}) {
            String value = Store.string(params, field);
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return "";
    }

    private static JsonObject idResponse(long id, JsonObject params) {
        JsonObject response = new JsonObject();
        response.addProperty("id", id);
        if (params != null) {
            response.add("params", params);
        }
        return response;
    }

    private static String query(StubServer.Request r, String name) {
        for (String pair : r.query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return StubServer.Request.decode(pair.substring(eq + 1));
            }
        }
        throw new IllegalArgumentException("missing query parameter " + name);
    }

    static long longOf(JsonObject o, String field) {
        JsonElement value = o.get(field);
        return value == null || value.isJsonNull() ? -1 : value.getAsLong();
    }
}
