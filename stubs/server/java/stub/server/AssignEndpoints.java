/*
 * Registers HTTP routes on the StubServer that keep assignments, student-assignment mappings,
 * uploaded files, voice-chat notes, usage records and favourites as JSON rows in the shared Store,
 * after first loading extra rows from seed-assign.json in the folder of the main seed file.
 * Handlers read path parameters or a JSON body, find rows through the assignment and mapping
 * helpers, change those rows in place and answer with StubServer.status objects. Creating an
 * assignment inserts it and then adds a "w" mapping for each user holding role S1 in the
 * institution of the teacher's first role, so later student lists, submissions and status updates
 * find those mappings. Uploads are stored base64-encoded in the bucket table under their name,
 * replacing any earlier file of that name, and the GET route decodes them back to bytes.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Assignments (the student's lists, answer files, submission and status; the teacher creates one), the
 * S3 bucket the AWS stand-in uploads to (host files.example, key uploads/&lt;name&gt;), voice chat and usage
 * tracking and favourites. Tables: "assignments" (id, title, date, assignedBy, teacherId, lastUpdateTS,
 * files [{path, type}]), "studentAssignments" (mappingId, assignmentId, studentId, status "w" to do / "c" done,
 * result, resultRemarks, attachments [{path, type}]), "bucket" (name, base64: the uploaded files), "submissions". Seed: seed-assign.json.
 */
final class AssignEndpoints {
    private AssignEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        seed(store);
        registerSections(server);
        registerChat(server);
        registerTeacher(server);
        registerTracking(server);
        registerLibrary(server);

        // --- the bucket: what the AWS stand-in's TransferUtility puts, served back at http://files.example/uploads/<name>
        server.route("PUT", "uploads/{name}", r -> {
            String name = r.param("name");
            keep(store, name, r.body);
            return StubServer.status("success", "Uploaded " + name);
        });
        server.route("GET", "uploads/{name}", r -> {
            JsonObject file = store.find("bucket", f -> r.param("name").equals(Store.string(f, "name")));
            return file == null ? null : Base64.getDecoder().decode(Store.string(file, "base64"));
        });

        // --- the student's assignments
        // AssignmentApi.getAssignmentDetails(status, studentId) → AssignmentDetails {responseStatus, responseList [Assignment]}
        server.route("GET", "my_Library/myLibrary/getAssignmentDtlsByStatusAssignmentId/{status}/{studentId}", r -> {
            long studentId = Long.parseLong(r.param("studentId"));
            JsonArray list = new JsonArray();
            for (JsonObject mapping : store.findAll("studentAssignments",
                    m -> m.get("studentId").getAsLong() == studentId && r.param("status").equals(Store.string(m, "status")))) {
                JsonObject assignment = assignment(store, mapping.get("assignmentId").getAsLong());
                if (assignment != null) {
                    list.add(forStudent(assignment, mapping));
                }
            }
            JsonObject response = new JsonObject();
            response.add("responseStatus", StubServer.status("success", list.size() + " assignments").get("attributes"));
            response.add("responseList", list);
            return response;
        });
        // AssignmentServicesApi.updateActivity(Submission): the student's answer file; the assignment is then done
        server.route("POST", "StudentAssignmentServices_base64/UpdateActivity", r -> {
            JsonObject submission = r.json();
            JsonObject mapping = mapping(store, submission.get("assignmentId").getAsLong(), submission.get("studentId").getAsLong());
            if (mapping == null) {
                return StubServer.status("failure", "No such assignment for the student");
            }
            store.insert("submissions", "submissionId", submission);
            attach(mapping, Store.string(submission, "contentPath"), Store.string(submission, "contentType"));
            mapping.addProperty("status", "c");
            mapping.addProperty("lastUpdateTS", Store.string(submission, "lastUpdateTs"));
            return StubServer.status("success", "Assignment submitted");
        });
        // AssignmentApi.submitStudentAssignment(SubmissionList {substuassignment: [{Assignment_ID, Student_Id, Content_Path, Content_Type}]})
        server.route("POST", "my_Library/myLibrary/submitStudentAssignment", r -> {
            int count = 0;
            for (JsonElement element : Store.array(r.json(), "substuassignment")) {
                JsonObject answer = element.getAsJsonObject();
                JsonObject mapping = mapping(store, answer.get("Assignment_ID").getAsLong(), answer.get("Student_Id").getAsLong());
                if (mapping != null) {
                    attach(mapping, Store.string(answer, "Content_Path"), Store.string(answer, "Content_Type"));
                    count++;
                }
            }
            return StubServer.status("success", count + " answers submitted");
        });
        // AssignmentApi.updateSubmissionStatus(SubmissionStatus {Assignment_ID, Student_UserID, Assignment_Status})
        server.route("PUT", "my_Library/myLibrary/updateStudentAssignmentStatusByAssignmentIdStudentId", r -> {
            JsonObject status = r.json();
            JsonObject mapping = mapping(store, status.get("Assignment_ID").getAsLong(), status.get("Student_UserID").getAsLong());
            if (mapping == null) {
                return StubServer.status("failure", "No such assignment for the student");
            }
            mapping.addProperty("status", Store.string(status, "Assignment_Status"));
            mapping.addProperty("lastUpdateTS", now());
            return StubServer.status("success", "Status updated");
        });
        // AssignmentApi.updateAssignmentFile(mappingId, AssignmentFile {Assignment_ID, File_type, File_Path}): a file added to the assignment
        server.route("PUT", "my_Library/myLibrary/updateAssignmentfileByMappingId/{mappingId}", r -> {
            JsonObject file = r.json();
            JsonObject assignment = assignment(store, file.get("Assignment_ID").getAsLong());
            if (assignment == null) {
                return StubServer.status("failure", "No such assignment");
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("path", Store.string(file, "File_Path"));
            entry.addProperty("type", Store.string(file, "File_type"));
            Store.array(assignment, "files").add(entry);
            return StubServer.status("success", "File added");
        });
    }

    /** The teacher creates an assignment: app.assignment.AssignmentApi2, AssignmentApi.createAssignment(Call), AssignmentService. */
    static void registerTeacher(StubServer server) {
        Store store = server.store;
        // AssignmentApi2.createAssignment(app.assignment.AssignmentRequest {title, teacherId, contentFileType, contentPath ...})
        // → {AssignmentId, attributes}: the assignment is set for every student of the teacher's institution
        server.route("POST", "class_manager_section/ClassManager/createAssignment", r -> {
            JsonObject request = r.json();
            String title = Store.string(request, "title");
            JsonObject teacher = request.has("teacherId") ? store.user(request.get("teacherId").getAsLong()) : null;
            if (title == null || title.trim().isEmpty() || teacher == null) {
                return StubServer.status("failure", title == null || title.trim().isEmpty() ? "Title is required" : "No such teacher");
            }
            JsonObject assignment = new JsonObject();
            assignment.addProperty("title", title);
            assignment.addProperty("date", now());
            assignment.addProperty("lastUpdateTS", now());
            assignment.addProperty("assignedBy", Store.string(teacher, "firstName") + " " + Store.string(teacher, "lastName"));
            assignment.addProperty("teacherId", teacher.get("institutionUserId").getAsLong());
            assignment.add("files", new JsonArray());
            String path = Store.string(request, "contentPath");
            if (path != null && !path.isEmpty()) {
                JsonObject file = new JsonObject();
                file.addProperty("path", path);
                file.addProperty("type", Store.string(request, "contentFileType"));
                assignment.getAsJsonArray("files").add(file);
            }
            store.insert("assignments", "id", assignment);
            int students = assignToInstitution(store, teacher, assignment.get("id").getAsLong());
            JsonObject response = StubServer.status("success", "Assignment created for " + students + " students");
            response.addProperty("AssignmentId", assignment.get("id").getAsString());
            return response;
        });
        // AssignmentApi.createAssignment / createAssignmentCall(app.model.request.AssignmentRequest {answers [{Assignment_ID, Content_Path, Content_Type}]}):
        // the files are added to their assignments
        server.route("POST", "my_Library/myLibrary/CreateAssignment", r -> {
            int count = 0;
            for (JsonElement element : Store.array(r.json(), "answers")) {
                JsonObject answer = element.getAsJsonObject();
                JsonObject assignment = assignment(store, answer.get("Assignment_ID").getAsLong());
                if (assignment != null) {
                    JsonObject file = new JsonObject();
                    file.addProperty("path", Store.string(answer, "Content_Path"));
                    file.addProperty("type", Store.string(answer, "Content_Type"));
                    Store.array(assignment, "files").add(file);
                    count++;
                }
            }
            return count == 0 ? StubServer.status("failure", "No files for a known assignment")
                    : StubServer.status("success", count + " files added");
        });
    }

    /** Usage tracking and favourites: app.tracking.api.UserTrackingApi, app.favorite.FavoriteApi. */
    static void registerTracking(StubServer server) {
        Store store = server.store;
        // UserTrackingApi.trackUser(Usage {start_time, institution_user_id, type}): a session of use is recorded
        server.route("POST", "user_tracking/UserTracking/trackUser", r -> {
            JsonObject usage = r.json();
            if (store.user(usage.get("institution_user_id").getAsLong()) == null) {
                return StubServer.status("failure", "No such user");
            }
            store.insert("usage", "usageId", usage);
            return StubServer.status("success", "Usage recorded");
        });
        // FavoriteApi.favoriteContent(ContentAction {status, user_id, content_detail_id}): the user's latest action on the content
        server.route("POST", "favoriteContent/StudentFavorite/favoriteContent", r -> {
            JsonObject action = r.json();
            if (store.user(action.get("user_id").getAsLong()) == null) {
                return StubServer.status("failure", "No such user");
            }
            store.table("favorites").removeIf(f -> f.get("user_id").getAsLong() == action.get("user_id").getAsLong()
                    && f.get("content_detail_id").getAsLong() == action.get("content_detail_id").getAsLong());
            store.table("favorites").add(action);
            return StubServer.status("success", "Action recorded");
        });
    }

    /** The content library a teacher makes an assignment from (BrasarenContentActivity): app.assignment2.AssignmentService. */
    static void registerLibrary(StubServer server) {
        Store store = server.store;
        // AssignmentService.getAllContentMaster(class, board) → Content.ContentResponse; "0", "0" is all content
        server.route("GET", "SamplecorpIntelliTeachersParentServicesbyservice2/getAllContentMasterTable/{class}/{board}", r -> {
            String whichClass = r.param("class");
            String board = r.param("board");
            boolean all = "0".equals(whichClass) && "0".equals(board);
            JsonArray list = new JsonArray();
            for (JsonObject content : store.findAll("contentMasters", c -> all
                    || (whichClass.equalsIgnoreCase(Store.string(c, "class")) && board.equalsIgnoreCase(Store.string(c, "board"))))) {
                JsonObject item = content.deepCopy();
                item.remove("details");
                item.remove("board");
                item.remove("class");
                item.addProperty("Total_Content_Detail_Count", Store.array(content, "details").size());
                list.add(item);
            }
            return StubServer.status("success", list.size() + " contents", list);
        });
        // AssignmentService.getContent(contentId) → app.assignment.ContentResponse {attributes, responseList [ContentDetail]}
        server.route("GET", "SamplecorpIntelliLanguagelabservices-0.0.2-SNAPSHOT/lab-activities/getContent/{contentId}", r -> {
            long id = Long.parseLong(r.param("contentId"));
            JsonObject content = store.find("contentMasters", c -> c.get("Content_Master_ID").getAsLong() == id);
            if (content == null) {
                return StubServer.status("failure", "No such content");
            }
            return StubServer.status("success", "", Store.array(content, "details").deepCopy());
        });
        // AssignmentService.createAssignment(AssignmentCreate {teacherId, title, contentMasterId, contentPath, contentFileType ...})
        // → AssignmentResponse {AssignmentId, STATUS}: set for every student of the teacher's institution
        server.route("POST", "StudentAssignmentServices_base64/createAssignment", r -> {
            JsonObject request = r.json();
            JsonObject response = new JsonObject();
            JsonObject teacher = request.has("teacherId") ? store.user(request.get("teacherId").getAsLong()) : null;
            String title = Store.string(request, "title");
            if (teacher == null || title == null || title.isEmpty()) {
                response.addProperty("STATUS", "failure");
                return response;
            }
            JsonObject assignment = new JsonObject();
            assignment.addProperty("title", title);
            assignment.addProperty("date", now());
            assignment.addProperty("lastUpdateTS", now());
            assignment.addProperty("assignedBy", Store.string(teacher, "firstName") + " " + Store.string(teacher, "lastName"));
            assignment.addProperty("teacherId", teacher.get("institutionUserId").getAsLong());
            assignment.addProperty("contentMasterId", Store.string(request, "contentMasterId"));
            JsonObject file = new JsonObject();
            file.addProperty("path", Store.string(request, "contentPath"));
            file.addProperty("type", Store.string(request, "contentFileType"));
            JsonArray files = new JsonArray();
            files.add(file);
            assignment.add("files", files);
            store.insert("assignments", "id", assignment);
            assignToInstitution(store, teacher, assignment.get("id").getAsLong());
            response.addProperty("AssignmentId", assignment.get("id").getAsInt());
            response.addProperty("STATUS", "success");
            return response;
        });
    }

    /** Sets the assignment ("w") for each student of the teacher's institution; returns how many. */
    static int assignToInstitution(Store store, JsonObject teacher, long assignmentId) {
        long institutionId = Store.array(teacher, "roles").get(0).getAsJsonObject().get("institutionId").getAsLong();
        int count = 0;
        for (JsonObject user : store.table("users")) {
            for (JsonElement role : Store.array(user, "roles")) {
                JsonObject r = role.getAsJsonObject();
                if ("S1".equals(Store.string(r, "roleId")) && r.get("institutionId").getAsLong() == institutionId) {
                    JsonObject mapping = new JsonObject();
                    mapping.addProperty("assignmentId", assignmentId);
                    mapping.addProperty("studentId", user.get("institutionUserId").getAsLong());
                    mapping.addProperty("status", "w");
                    mapping.addProperty("result", "");
                    mapping.addProperty("resultRemarks", "");
                    mapping.add("attachments", new JsonArray());
                    store.insert("studentAssignments", "mappingId", mapping);
                    count++;
                    break;
                }
            }
        }
        return count;
    }

    /** Voice chat with the teacher: app.ui.voicechat.vm.VoiceChatApi, app.upload.api.UploadApi.uploadAudio. */
    static void registerChat(StubServer server) {
        Store store = server.store;
        // VoiceChatApi.getChatListByStudentId(studentId) → SessionResponse {attributes, responseList [Session]}: the
        // sessions the user takes part in or (a teacher) holds
        server.route("GET", "voicechat_section/voiceChatController/getChatListByStudentId/{studentId}", r -> {
            long studentId = Long.parseLong(r.param("studentId"));
            JsonArray list = new JsonArray();
            for (JsonObject session : store.findAll("chatSessions", s -> member(s, studentId) || s.get("teacherId").getAsLong() == studentId)) {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"session_id", "session_description", "group_id", "createdOn"}) {
                    item.add(field, session.get(field));
                }
                item.addProperty("totalParticipants", String.valueOf(Store.array(session, "participants").size()));
                list.add(item);
            }
            return StubServer.status("success", list.size() + " sessions", list);
        });
        // VoiceChatApi.getChatDetailsBySessionId(sessionId) → ChatDetailsResponse {attributes, responseList: ChatGroup}
        server.route("GET", "voicechat_section/voiceChatController/getChatDetailsBySessionId/{sessionId}", r -> {
            long sessionId = Long.parseLong(r.param("sessionId"));
            JsonObject session = store.find("chatSessions", s -> s.get("session_id").getAsLong() == sessionId);
            if (session == null) {
                return StubServer.status("failure", "No such session");
            }
            JsonArray notes = new JsonArray();
            for (JsonObject note : store.findAll("voiceNotes", n -> n.get("session_id").getAsLong() == sessionId)) {
                JsonObject item = note.deepCopy();
                JsonObject user = store.user(note.get("user_id").getAsLong());
                item.addProperty("session_description", Store.string(session, "session_description"));
                item.addProperty("userName", user == null ? "" : Store.string(user, "firstName") + " " + Store.string(user, "lastName"));
                item.addProperty("IMAGE_URL", "");
                item.addProperty("PRIMARY_CONTACT_NUMBER", user == null ? "" : Store.string(user, "primaryContactNumber"));
                notes.add(item);
            }
            JsonArray participants = new JsonArray();
            for (JsonElement id : Store.array(session, "participants")) {
                JsonObject user = store.user(id.getAsLong());
                JsonObject participant = new JsonObject();
                participant.addProperty("studentId", id.getAsInt());
                participant.addProperty("studentName", user == null ? "" : Store.string(user, "firstName") + " " + Store.string(user, "lastName"));
                participant.addProperty("imageurl", "");
                participants.add(participant);
            }
            JsonObject group = new JsonObject();
            group.add("chatDtls", notes);
            group.add("groupDescription", session.get("groupDescription"));
            group.add("groupId", session.get("group_id"));
            group.add("participantList", participants);
            group.add("teacherId", session.get("teacherId"));
            group.add("teacherImage", session.get("teacherImage"));
            group.add("teacherName", session.get("teacherName"));
            group.addProperty("totalParticipants", participants.size());
            return StubServer.status("success", notes.size() + " notes", group);
        });
        // VoiceChatApi.sendVoiceNote(VoiceNoteRequest {audio_filepath, filetype, session_id, user_id}) → AudioResponse
        server.route("POST", "voicechat_section/voiceChatController/sendVoiceNote", r -> {
            JsonObject note = r.json();
            long sessionId = note.get("session_id").getAsLong();
            long userId = note.get("user_id").getAsLong();
            JsonObject session = store.find("chatSessions", s -> s.get("session_id").getAsLong() == sessionId);
            if (session == null || !(member(session, userId) || session.get("teacherId").getAsLong() == userId)) {
                return StubServer.status("failure", "Not a member of the session");
            }
            JsonObject stored = store.insert("voiceNotes", "voicenoteId", note.deepCopy());
            JsonObject audioNote = stored.deepCopy();
            audioNote.add("voicenote_id", audioNote.remove("voicenoteId"));
            return StubServer.status("success", "Voice note sent", audioNote);
        });
        // UploadApi.uploadAudio(institutionUserId, part "files") → {attributes, responseList [{FilePath, FileName, FileSize}]}
        server.route("POST", "UploadImagesAndVideos/audioUploader", r -> uploaded(store, r, "files"));
    }

    static boolean member(JsonObject session, long userId) {
        for (JsonElement id : Store.array(session, "participants")) {
            if (id.getAsLong() == userId) {
                return true;
            }
        }
        return false;
    }

    /** The course-section side of the student's assignments (app.course.data.CourseApi). */
    static void registerSections(StubServer server) {
        Store store = server.store;
        // CourseApi.getAssignmentsBySection(sectionId, studentId) → SectionAssignmentResponse; status "" when not yet assigned
        server.route("GET", "myelsa_newassignment/MyelsaNewAssignment/AssignmentListBySectionId/{sectionId}/{studentId}", r -> {
            long sectionId = Long.parseLong(r.param("sectionId"));
            long studentId = Long.parseLong(r.param("studentId"));
            JsonArray list = new JsonArray();
            for (JsonObject assignment : store.findAll("assignments", a -> a.has("sectionId") && a.get("sectionId").getAsLong() == sectionId)) {
                JsonObject mapping = mapping(store, assignment.get("id").getAsLong(), studentId);
                JsonObject item = new JsonObject();
                item.addProperty("assignment_id", assignment.get("id").getAsInt());
                item.addProperty("assignmen_title", Store.string(assignment, "title"));
                item.addProperty("last_update_ts", Store.string(mapping != null && mapping.has("lastUpdateTS") ? mapping : assignment, "lastUpdateTS"));
                String result = mapping == null ? null : Store.string(mapping, "result");
                item.addProperty("result", result == null || result.isEmpty() ? 0 : Integer.parseInt(result));
                item.addProperty("result_ramarks", mapping == null ? "" : Store.string(mapping, "resultRemarks"));
                item.addProperty("status", mapping == null ? "" : Store.string(mapping, "status"));
                item.add("Teacher_Files", files(assignment.get("id").getAsInt(), Store.array(assignment, "files")));
                item.add("Student_Files", files(assignment.get("id").getAsInt(), mapping == null ? new JsonArray() : Store.array(mapping, "attachments")));
                list.add(item);
            }
            return StubServer.status("success", list.size() + " assignments", list);
        });
        // CourseApi.assignAssignment(AssignSectionAssignment {student_id, assignment_id}): the student takes it up ("w")
        server.route("POST", "myelsa_newassignment/MyelsaNewAssignment/AssignAssignment", r -> {
            JsonObject body = r.json();
            long assignmentId = body.get("assignment_id").getAsLong();
            long studentId = body.get("student_id").getAsLong();
            if (assignment(store, assignmentId) == null) {
                return StubServer.status("failure", "No such assignment");
            }
            if (mapping(store, assignmentId, studentId) == null) {
                JsonObject mapping = new JsonObject();
                mapping.addProperty("assignmentId", assignmentId);
                mapping.addProperty("studentId", studentId);
                mapping.addProperty("status", "w");
                mapping.addProperty("result", "");
                mapping.addProperty("resultRemarks", "");
                mapping.add("attachments", new JsonArray());
                store.insert("studentAssignments", "mappingId", mapping);
            }
            return StubServer.status("success", "Assignment assigned");
        });
    }

    /** [{path, type}] as the code's AssignmentFile list {Assignment_ID, File_type, File_Path}. */
    static JsonArray files(int assignmentId, JsonArray entries) {
        JsonArray files = new JsonArray();
        for (JsonElement element : entries) {
            JsonObject file = new JsonObject();
            file.addProperty("Assignment_ID", assignmentId);
            file.addProperty("File_type", Store.string(element.getAsJsonObject(), "type"));
            file.addProperty("File_Path", Store.string(element.getAsJsonObject(), "path"));
            files.add(file);
        }
        return files;
    }

    /** Adds the seed-assign.json rows beside seed.json to the store. */
    private static void seed(Store store) {
        File seed = new File(new File(System.getProperty("stub.server.seed", "stubs/server/seed.json")).getAbsoluteFile().getParentFile(),
                "seed-assign.json");
        try {
            JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> table : data.entrySet()) {
                for (JsonElement row : table.getValue().getAsJsonArray()) {
                    store.table(table.getKey()).add(row.getAsJsonObject());
                }
            }
        } catch (Exception e) {
            StubServer.log("no assignment seed: " + e);
        }
    }

    static JsonObject assignment(Store store, long id) {
        return store.find("assignments", a -> a.get("id").getAsLong() == id);
    }

    static JsonObject mapping(Store store, long assignmentId, long studentId) {
        return store.find("studentAssignments",
                m -> m.get("assignmentId").getAsLong() == assignmentId && m.get("studentId").getAsLong() == studentId);
    }

    /** The assignment as the code's Assignment reads it, with the student's result and answer files. */
    static JsonObject forStudent(JsonObject assignment, JsonObject mapping) {
        JsonObject item = assignment.deepCopy();
        item.addProperty("result", Store.string(mapping, "result") == null ? "" : Store.string(mapping, "result"));
        item.addProperty("resultRemarks", Store.string(mapping, "resultRemarks") == null ? "" : Store.string(mapping, "resultRemarks"));
        if (mapping.has("lastUpdateTS")) {
            item.addProperty("lastUpdateTS", Store.string(mapping, "lastUpdateTS"));
        }
        item.add("attachments", Store.array(mapping, "attachments").deepCopy());
        return item;
    }

    static void attach(JsonObject mapping, String path, String type) {
        JsonObject entry = new JsonObject();
        entry.addProperty("path", path);
        entry.addProperty("type", type);
        Store.array(mapping, "attachments").add(entry);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
    }

    /** Puts the file in the bucket under its name, in place of one of that name. */
    static JsonObject keep(Store store, String name, byte[] bytes) {
        store.table("bucket").removeIf(f -> name.equals(Store.string(f, "name")));
        JsonObject file = new JsonObject();
        file.addProperty("name", name);
        file.addProperty("base64", Base64.getEncoder().encodeToString(bytes));
        store.table("bucket").add(file);
        return file;
    }

    /**
     * A multipart upload of the file in the part (institutionUserId in the query) → {attributes, responseList
     * [{FilePath, FileName, FileSize}]}: kept in the bucket and served back at its FilePath.
     */
    static JsonObject uploaded(Store store, StubServer.Request r, String part) {
        Map<String, byte[]> parts = r.parts();
        if (!parts.containsKey(part + ".filename")) {
            return StubServer.status("failure", "No file");
        }
        String name = new String(parts.get(part + ".filename"), StandardCharsets.UTF_8).replaceAll("\\s+", "+");
        keep(store, name, parts.get(part)).addProperty("uploadedBy", r.query.replace("institutionUserId=", ""));
        JsonObject entry = new JsonObject();
        entry.addProperty("FilePath", "http://files.example/uploads/" + name);
        entry.addProperty("FileName", name);
        entry.addProperty("FileSize", String.valueOf(parts.get(part).length));
        JsonArray list = new JsonArray();
        list.add(entry);
        return StubServer.status("success", "Uploaded", list);
    }
}
