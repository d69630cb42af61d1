/*
 * Serves live classes, the library content mapped to them, and meetings from the shared Store,
 * registering each route on the StubServer in register after seed has loaded the area's JSON rows
 * into the store's tables. Seed rows carrying a dayOffset get their start and end date-times
 * computed from the current day, and held compares a class's START_DATE day with today to split
 * the schedule routes into today, upcoming and completed. Content and assessment lists join
 * liveClassContents mappings to libraryContents rows by content_id, and keep a mapping only when
 * its feature_flag ends in "_content" or "_assessment" respectively. Status and join reports are
 * appended to liveClassStatus and liveClassTracking, and the student list marks a student "P" when
 * a tracking row names that class and student. Meetings are stored one per call, or one per
 * occurrence when repeated, each occurrence stepping the start day by next until the termination
 * date or until next stops advancing.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

/**
 * Live classes (app.garrilor.data.LiveClassApi, app.liveclass.LibraryApi) and library content mapped to a live
 * class (app.liveclass.library.LibraryContentApi). Tables: "liveClasses" (rows in the shape of the code's
 * LiveClassDetail, plus institutionId, studentIds and the day/time they are held), "libraryContents" (the shape of
 * app.mylibrary.data.LibraryContent, plus teacher_id and studentIds), "liveClassContents" (content mapped to a live
 * class: liveclass_id, content_id, feature_flag), "liveClassStatus" and "liveClassTracking" (what the status workers
 * post). Also the meetings (app.meeting.model.MeetingApi, and the groups the schedule screen picks from,
 * app.student.data.StudentApi.getAllGroups): tables "meetings" (the shape of the code's
 * MeetingPayload, with its notificationDetails: receivers "Individual" = a user id, "Group" = a group id); the groups
 * are AdminEndpoints' ("groups", members in "groupStudents"), and so is the student list the schedule screen picks
 * from. Seed: stubs/server/seed-live.json.
 */
final class LiveEndpoints {
    private LiveEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        seed(store, new File(System.getProperty("stub.server.seed.live", "stubs/server/seed-live.json")));

        // LiveClassApi.getStudentLiveClass → LiveClassDetail.LiveClassResponse: the student's classes held on the day(s) the status names
        server.route("GET", "live_classes/liveClassesController/getLiveClassScheduleVersion2forStudents/{institutionId}/{studentId}/{status}", r -> {
            long institution = Long.parseLong(r.param("institutionId"));
            long student = Long.parseLong(r.param("studentId"));
            return schedule(store.findAll("liveClasses", c -> c.get("institutionId").getAsLong() == institution
                    && contains(Store.array(c, "studentIds"), student) && held(c, r.param("status"))));
        });
        // LiveClassApi.getTeacherLiveClass → LiveClassResponse: the classes the teacher holds
        server.route("GET", "live_classes/liveClassesController/getLiveClassScheduleforTeacher/v2/{teacherId}/{status}/{institutionId}", r -> {
            long institution = Long.parseLong(r.param("institutionId"));
            long teacher = Long.parseLong(r.param("teacherId"));
            return schedule(store.findAll("liveClasses", c -> c.get("institutionId").getAsLong() == institution
                    && c.get("teacher_id").getAsLong() == teacher && held(c, r.param("status"))));
        });
        // CourseApi.getLiveClassDetails(sectionId) → LiveClassSection: the live classes of a course module (SectionLiveClassActivity)
        server.route("GET", "myelsa_liveclass/MyelsaNewLiveClassSection/GetLiveClassDetailsBySectionId/{sectionId}", r -> {
            long section = Long.parseLong(r.param("sectionId"));
            return schedule(store.findAll("liveClasses", c -> c.has("sectionId") && c.get("sectionId").getAsLong() == section));
        });
        // LiveClassApi.rescheduleLiveClass(MeetingInfo): new start/end for the class of that meeting
        server.route("POST", "live_classes/liveClassesController/updateScheduledLiveClass", r -> {
            JsonObject info = r.json();
            JsonObject live = store.find("liveClasses", c -> c.get("meeting_id").getAsLong() == info.get("meeting_id").getAsLong());
            if (live == null) {
                return StubServer.status("failure", "No such live class");
            }
            live.addProperty("START_DATE", Store.string(info, "start_time"));
            live.addProperty("END_DATE", Store.string(info, "end_time"));
            if (info.has("description")) {
                live.addProperty("DESCRIPTION", Store.string(info, "description"));
                live.addProperty("Description", Store.string(info, "description"));
            }
            return StubServer.status("success", "Live class updated");
        });
        // LiveClassApi.getLiveClassContentList → LiveRoomContent.ContentResponse: the library content mapped to the class
        server.route("GET", "library_dtls/Library&Liveclass/getcontentlistbyLiveclassId/{garriLorId}", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject mapping : mappings(store, r.param("garriLorId"))) {
                JsonObject content = store.find("libraryContents", c -> c.get("Content_Id").getAsLong() == mapping.get("content_id").getAsLong());
                if (content != null && Store.string(mapping, "feature_flag").endsWith("_content")) {
                    list.add(roomContent(content, Store.string(mapping, "feature_flag")));
                }
            }
            return StubServer.status("success", "", list);
        });
        // LiveClassApi.getLiveClassAssessmentList → Assessment.AssessmentResponse: the assessments mapped to the class
        server.route("GET", "library_dtls/Library&Liveclass/getassessmentbyLiveclassId/{garriLorId}", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject mapping : mappings(store, r.param("garriLorId"))) {
                JsonObject content = store.find("libraryContents", c -> c.get("Content_Id").getAsLong() == mapping.get("content_id").getAsLong());
                if (content != null && Store.string(mapping, "feature_flag").endsWith("_assessment")) {
                    list.add(content);
                }
            }
            return StubServer.status("success", "", list);
        });
        // LiveClassApi.getStudentDetail → StudentResponse: the class's students and whether they joined
        server.route("GET", "library_dtls/Library&Liveclass/getStudentlistByLiveclassId/{liveclassId}", r -> {
            JsonObject live = liveClass(store, r.param("liveclassId"));
            if (live == null) {
                return StubServer.status("failure", "No such live class");
            }
            JsonArray list = new JsonArray();
            for (JsonElement id : Store.array(live, "studentIds")) {
                JsonObject user = store.user(id.getAsLong());
                if (user == null) {
                    continue;
                }
                JsonObject student = new JsonObject();
                student.addProperty("Student_id", id.getAsInt());
                student.addProperty("student_name", Store.string(user, "firstName") + " " + Store.string(user, "lastName"));
                student.addProperty("PRIMARY_CONTACT_NUMBER", Store.string(user, "primaryContactNumber"));
                boolean joined = store.find("liveClassTracking", t -> t.get("liveclass_id").getAsString().equals(Store.string(live, "liveclass_id"))
                        && t.get("Student_ID").getAsLong() == id.getAsLong()) != null;
                student.addProperty("status", joined ? "P" : "A");
                student.add("contentDtls", new JsonArray());
                student.add("assessmentDtls", new JsonArray());
                list.add(student);
            }
            return StubServer.status("success", "", list);
        });
        // LiveClassApi.deleteContent: takes the content off the class
        server.route("DELETE", "user_library/userLibraryController/deleteContentLiveClassMapping/{contentId}/{liveclass_id}", r -> {
            long content = Long.parseLong(r.param("contentId"));
            boolean removed = store.table("liveClassContents").removeIf(m -> m.get("content_id").getAsLong() == content
                    && m.get("liveclass_id").getAsString().equals(r.param("liveclass_id")));
            return removed ? StubServer.status("success", "Content removed") : StubServer.status("failure", "No such content in the live class");
        });
        // LibraryApi.updateMeetingStatus (TeacherLiveClassStatusWorker): the meeting's status as the user reports it
        server.route("POST", "live_classes/liveClassesController/updateScheduledLiveClassMeetingStatus/{liveclassId}/{userId}/{status}", r -> {
            JsonObject live = liveClass(store, r.param("liveclassId"));
            if (live == null) {
                return StubServer.status("failure", "No such live class");
            }
            live.addProperty("meetingStatus", r.param("status"));
            JsonObject row = new JsonObject();
            row.addProperty("liveclass_id", r.param("liveclassId"));
            row.addProperty("userId", Long.parseLong(r.param("userId")));
            row.addProperty("status", r.param("status"));
            store.table("liveClassStatus").add(row);
            return StubServer.status("success", "Status updated");
        });
        // LibraryApi.trackStudent(StudentContent) (LiveClassStatusWorker): a student joined / left a live class
        server.route("POST", "my_Library/myLibrary/studentLiveclassTarcking", r -> {
            JsonObject tracking = r.json();
            if (liveClass(store, Store.string(tracking, "liveclass_id")) == null) {
                return StubServer.status("failure", "No such live class");
            }
            store.table("liveClassTracking").add(tracking);
            return StubServer.status("success", "Tracked");
        });

        // LibraryContentApi.getTeacherContent → LibraryContent.ContentListResponse: the teacher's library
        server.route("GET", "user_library/userLibraryController/getContentFromMyLibraryForTeacher/{teacherId}", r -> {
            long teacher = Long.parseLong(r.param("teacherId"));
            return contentList(store.findAll("libraryContents", c -> c.get("teacher_id").getAsLong() == teacher));
        });
        // LibraryContentApi.getStudentContent → ContentListResponse: the library content shared with the student
        server.route("GET", "user_library/userLibraryController/getContentFromMyLibraryForStudent/{studentId}", r -> {
            long student = Long.parseLong(r.param("studentId"));
            return contentList(store.findAll("libraryContents", c -> contains(Store.array(c, "studentIds"), student)));
        });
        // LibraryContentApi.mapContentWithLiveClass(LibraryContentList): content_dtls [{liveclass_id, content_id, feature_flag}]
        server.route("POST", "user_library/userLibraryController/mapContentWithLiveClass", r -> {
            JsonArray details = Store.array(r.json(), "content_dtls");
            if (details.size() == 0) {
                return StubServer.status("failure", "No content chosen");
            }
            for (JsonElement element : details) {
                JsonObject mapping = element.getAsJsonObject();
                String live = Store.string(mapping, "liveclass_id");
                if (liveClass(store, live) == null) {
                    return StubServer.status("failure", "No such live class: " + live);
                }
                long content = mapping.get("content_id").getAsLong();
                store.table("liveClassContents").removeIf(m -> m.get("content_id").getAsLong() == content
                        && m.get("liveclass_id").getAsString().equals(live));
                store.table("liveClassContents").add(mapping);
            }
            return StubServer.status("success", "Content mapped");
        });

        // StudentApi.getAllGroups → List<GroupDetail>: the institution's groups
        server.route("GET", "GroupsAndMarksServicesUpdate/allgroup/{id}", r -> {
            long institution = Long.parseLong(r.param("id"));
            JsonArray list = new JsonArray();
            for (JsonObject group : store.findAll("groups", g -> g.get("institutionID").getAsLong() == institution)) {
                JsonObject copy = group.deepCopy();
                copy.addProperty("total_student", store.findAll("groupStudents", m -> m.get("groupID").getAsLong() == group.get("groupID").getAsLong()).size());
                // GroupDetail reads the time stamp as epoch milliseconds
                String stamp = Store.string(group, "lASTUPDATETIMESTAMP");
                if (stamp != null && !stamp.matches("\\d+")) {
                    copy.addProperty("lASTUPDATETIMESTAMP", java.time.OffsetDateTime.parse(stamp,
                            java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")).toInstant().toEpochMilli());
                }
                list.add(copy);
            }
            return list;
        });
        // MeetingApi.createSchedule(MeetingPayload) → ScheduleResponse: the meeting stored, with its id
        server.route("PUT", "SchoolPortal_PTM/meetingschedule/createSchedule", r -> {
            JsonObject meeting = r.json();
            String missing = missing(meeting);
            if (missing != null) {
                return meetingResponse(missing, JsonNull.INSTANCE);
            }
            return meetingResponse("Schedule created", storeMeeting(store, meeting));
        });
        // MeetingApi.createRepeatableSchedule(MeetingPayload) → MeetingListResponse: one meeting per day / week / month /
        // year (repeatParameter D, W, M, Y) from the start date up to the termination date
        server.route("PUT", "SchoolPortal_PTM/meetingschedule/createRepeatableSchedule", r -> {
            JsonObject meeting = r.json();
            String missing = missing(meeting);
            if (missing == null && (Store.string(meeting, "terminationDate") == null || Store.string(meeting, "terminationDate").isEmpty())) {
                missing = "The termination date is missing";
            }
            JsonArray created = new JsonArray();
            if (missing != null) {
                return meetingResponse(missing, created);
            }
            LocalDate last = LocalDate.parse(Store.string(meeting, "terminationDate"));
            LocalDate first = LocalDate.parse(Store.string(meeting, "startDate").substring(0, 10));
            String repeat = Store.string(meeting, "repeatParameter").trim();
            for (LocalDate day = first; !day.isAfter(last); day = next(day, repeat)) {
                JsonObject occurrence = meeting.deepCopy();
                occurrence.addProperty("startDate", day + Store.string(meeting, "startDate").substring(10));
                occurrence.addProperty("endDate", day + Store.string(meeting, "endDate").substring(10));
                created.add(storeMeeting(store, occurrence));
                if (next(day, repeat).equals(day)) {
                    break;
                }
            }
            return meetingResponse("Schedules created", created);
        });
        // MeetingApi.getMeetingsOrSchedulesByDate → MeetingListResponse: the meetings between the two date-times that
        // the user set up or receives (directly or through a group), of the type asked ("All": any)
        server.route("GET", "SchoolPortal_PTM/meetingschedule/getMeetingsOrSchedulesByDate/{startDate}/{endDate}/{type}/{teacherId}/{institutionId}", r -> {
            long user = Long.parseLong(r.param("teacherId"));
            long institution = Long.parseLong(r.param("institutionId"));
            String type = r.param("type");
            JsonArray list = new JsonArray();
            for (JsonObject meeting : store.findAll("meetings", m -> m.get("institutionId").getAsLong() == institution
                    && Store.string(m, "startDate").compareTo(r.param("startDate")) >= 0
                    && Store.string(m, "startDate").compareTo(r.param("endDate")) <= 0
                    && ("All".equalsIgnoreCase(type) || type.equalsIgnoreCase(Store.string(m, "meetingType")))
                    && concerns(store, m, user))) {
                list.add(meeting);
            }
            return meetingResponse("", list);
        });
    }

    /** The first required field of a meeting that is empty, as a message; null when all are there. */
    private static String missing(JsonObject meeting) {
        String[][] required = {{"subject", "The subject is missing"}, {"startDate", "The date or start time is missing"},
                {"endDate", "The end time is missing"}};
        for (String[] field : required) {
            String value = Store.string(meeting, field[0]);
            if (value == null || value.trim().isEmpty() || value.contains("null")) {
                return field[1];
            }
        }
        return null;
    }

    private static JsonObject storeMeeting(Store store, JsonObject meeting) {
        meeting.remove("meetingId");
        if (!meeting.has("meetingStatus")) {
            meeting.addProperty("meetingStatus", "Scheduled");
        }
        meeting.addProperty("setByUserId", meeting.get("teacherId").getAsLong());
        return store.insert("meetings", "meetingId", meeting);
    }

    private static JsonObject meetingResponse(String message, JsonElement payload) {
        JsonObject response = new JsonObject();
        JsonArray messages = new JsonArray();
        if (!message.isEmpty()) {
            messages.add(message);
        }
        response.add("message", messages);
        response.add("payload", payload);
        return response;
    }

    private static LocalDate next(LocalDate day, String repeat) {
        switch (repeat) {
            case "D":
                return day.plusDays(1);
            case "W":
                return day.plusWeeks(1);
            case "M":
                return day.plusMonths(1);
            case "Y":
                return day.plusYears(1);
            default:
                return day;
        }
    }

    /** Whether the meeting is the user's: set up by them, or sent to them or to a group they are in. */
    private static boolean concerns(Store store, JsonObject meeting, long user) {
        if (meeting.get("teacherId").getAsLong() == user) {
            return true;
        }
        for (JsonElement element : Store.array(meeting, "notificationDetails")) {
            JsonObject receiver = element.getAsJsonObject();
            long id = receiver.has("groupId") ? receiver.get("groupId").getAsLong() : 0;
            if ("Individual".equalsIgnoreCase(Store.string(receiver, "group")) ? id == user
                    : store.find("groupStudents", g -> g.get("groupID").getAsLong() == id && g.get("studentId").getAsLong() == user) != null) {
                return true;
            }
        }
        return false;
    }


    /** Reads the area's seed rows into the store; a live class's or meeting's start/end is its dayOffset from today at its times. */
    private static void seed(Store store, File file) {
        try {
            JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> table : data.entrySet()) {
                for (JsonElement row : table.getValue().getAsJsonArray()) {
                    JsonObject object = row.getAsJsonObject();
                    if (object.has("dayOffset")) {
                        LocalDate day = LocalDate.now().plusDays(object.get("dayOffset").getAsLong());
                        boolean meeting = table.getKey().equals("meetings");
                        object.addProperty(meeting ? "startDate" : "START_DATE", day + "T" + Store.string(object, "startTime"));
                        object.addProperty(meeting ? "endDate" : "END_DATE", day + "T" + Store.string(object, "endTime"));
                    }
                    store.table(table.getKey()).add(object);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("live-class seed not read: " + file, e);
        }
    }

    /** today: held today; upcoming: after today; completed: before today; any other status: all. */
    static boolean held(JsonObject live, String status) {
        LocalDate day = LocalDate.parse(Store.string(live, "START_DATE").substring(0, 10));
        LocalDate today = LocalDate.now();
        switch (status) {
            case "today":
                return day.equals(today);
            case "upcoming":
                return day.isAfter(today);
            case "completed":
                return day.isBefore(today);
            default:
                return true;
        }
    }

    private static JsonObject schedule(List<JsonObject> classes) {
        JsonArray list = new JsonArray();
        for (JsonObject live : classes) {
            JsonObject copy = live.deepCopy();
            copy.remove("studentIds");
            list.add(copy);
        }
        return StubServer.status("success", "", list);
    }

    private static JsonObject contentList(List<JsonObject> contents) {
        JsonArray list = new JsonArray();
        for (JsonObject content : contents) {
            list.add(content);
        }
        return StubServer.status("success", "", list);
    }

    /** A library row as the code's LiveRoomContent reads it. */
    private static JsonObject roomContent(JsonObject content, String flag) {
        JsonObject room = new JsonObject();
        room.addProperty("teacher_id", content.get("teacher_id").getAsLong());
        room.addProperty("content_id", content.get("Content_Id").getAsLong());
        room.addProperty("content_name", Store.string(content, "Title"));
        // the file's folder and its name, which the app joins again
        String file = java.util.Objects.toString(Store.string(content, "filePath"), "");
        room.addProperty("content_filename", file.substring(file.lastIndexOf('/') + 1));
        room.addProperty("content_filepath", file.substring(0, file.lastIndexOf('/') + 1));
        room.addProperty("content_filetype", Store.string(content, "mimeType"));
        room.addProperty("subject_id", content.get("subject_id").getAsLong());
        room.addProperty("subject_name", Store.string(content, "subject_name"));
        room.addProperty("topic_id", content.get("topic_id").getAsLong());
        room.addProperty("topic_name", Store.string(content, "topic_name"));
        room.addProperty("pre_post_flag", flag);
        return room;
    }

    static JsonObject liveClass(Store store, String id) {
        return id == null ? null : store.find("liveClasses", c -> Store.string(c, "liveclass_id").equals(id));
    }

    private static List<JsonObject> mappings(Store store, String liveClassId) {
        return store.findAll("liveClassContents", m -> m.get("liveclass_id").getAsString().equals(liveClassId));
    }

    private static boolean contains(JsonArray ids, long id) {
        for (JsonElement element : ids) {
            if (element.getAsLong() == id) {
                return true;
            }
        }
        return false;
    }
}
