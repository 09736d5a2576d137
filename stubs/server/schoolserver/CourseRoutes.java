/*
 * Part of the stand-in for the school's server: the one-to-one courses, their lesson plans (course
 * files) and the approval of those plans.
 *
 * A stored course ("courses") has its courseId, courseDate, the people (teacherId, studyManagerId,
 * names), teachingPlanStatus ("0".."12", see the app's TeachingPlanType), the files before and after
 * class, hasEducatHead, and the student's signName. The reject reasons come from "selectOptions".
 *
 * A lesson plan can be uploaded before class until the class ends, and after class from its end
 * for "afterClassUploadDays" days (3 when the data does not say).
 */
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

final class CourseRoutes {
    static final String[] STATUS_NAMES = {"新建", "课前教案已上传", "课前教案组长审阅不通过", "课前教案组长审阅通过",
            "课后教案已上传", "课后教案班主任审阅不通过", "课后教案班主任审阅通过", "课后教案组长审阅不通过", "课后教案组长审阅通过",
            "课后教案主管审阅不通过", "课后教案主管审阅通过", "课后教案校长审阅不通过", "课后教案校长审阅通过"};

    /** Who approves after class at which statuses, and the statuses a pass and a reject lead to. */
    private static final String[][] AFTER_AUDITORS = {
            {"STUDY_MANAGER", "4,5,6", "6", "5"},
            {"STUDY_MANAGER_HEAD", "6,7,8", "8", "7"},
            {"EDUCAT_HEAD", "8,9,10", "10", "9"},
            {"CAMPUS_DIRECTOR", "8,10", "12", "11"}};

    private CourseRoutes() {
    }

    static void register(SchoolServer server) {
        server.route(SchoolServer.XST + "getCourse4Auditing.do", CourseRoutes::coursesToAudit);
        server.route(SchoolServer.XST + "getCourseById.do", CourseRoutes::course);
        server.route(SchoolServer.XST + "getOneOnOneBatchAttendanceListXST.do", call -> dayList(call, course -> true));
        server.route(SchoolServer.XST + "saveSignName.do", call -> {
            call.user();
            course(call.server, call.filter("courseId")).addProperty("signName", call.filter("signName"));
            return SchoolServer.ok();
        });
        server.route(SchoolServer.XST + "isValidateDate.do", call -> {
            call.user();
            JsonObject course = course(call.server, call.filter("courseId"));
            return SchoolServer.ok(new JsonPrimitive(inUploadWindow(call.server, course, "1".equals(call.filter("flag")))));
        });
        server.route(SchoolServer.XST + "saveUploadFileInfo4Course.do", CourseRoutes::saveFiles);
        server.route(SchoolServer.XST + "deleteUploadFile4New.do", CourseRoutes::deleteFile);
        server.route(SchoolServer.XST + "auditCourseFilePassed.do", call -> audit(call, true));
        server.route(SchoolServer.XST + "auditCourseFileNotPassed.do", call -> audit(call, false));
        server.route(SchoolServer.XST + "isExistEducatHead.do", call -> {
            call.user();
            JsonObject course = course(call.server, call.filter("courseId"));
            return SchoolServer.ok(new JsonPrimitive(course.has("hasEducatHead") && course.get("hasEducatHead").getAsBoolean()));
        });
        server.route(SchoolServer.XST + "getSelectOption.do", call -> {
            call.user();
            JsonObject options = call.server.data().has("selectOptions") ? call.server.data().getAsJsonObject("selectOptions") : new JsonObject();
            JsonElement category = options.get(call.filter("selectOptionCategory"));
            return SchoolServer.ok(new JsonPrimitive(new Gson().toJson(category == null ? new JsonObject() : category)));
        });
    }

    static JsonObject course(SchoolServer server, String courseId) {
        for (JsonObject course : SchoolServer.rows(server.table("courses"))) {
            if (courseId.equals(SchoolServer.str(course, "courseId"))) {
                return course;
            }
        }
        throw new SchoolServer.Failure(404, "1", "课程不存在");
    }

    static boolean inUploadWindow(SchoolServer server, JsonObject course, boolean before) {
        LocalDateTime now = LocalDateTime.now();
        String courseTime = SchoolServer.str(course, "courseTime");
        LocalDateTime end = LocalDate.parse(SchoolServer.str(course, "courseDate"))
                .atTime(LocalTime.parse(courseTime.substring(courseTime.indexOf('-') + 1).trim(), DateTimeFormatter.ofPattern("H:mm")));
        if (before) {
            return !now.isAfter(end);
        }
        JsonElement days = server.data().get("afterClassUploadDays");
        return !now.isBefore(end) && !now.isAfter(end.plusDays(days == null ? 3 : days.getAsInt()));
    }

    /** The teacher of the course, or a refusal. */
    private static JsonObject teacherCourse(JsonObject user, SchoolServer server, String courseId) {
        JsonObject course = course(server, courseId);
        if (!SchoolServer.str(user, "userId").equals(SchoolServer.str(course, "teacherId"))) {
            throw new SchoolServer.Failure(403, "1", "您不是该课程的老师");
        }
        return course;
    }

    /**
     * Records the uploaded objects (object key to file name, from the JSON body with its token) as
     * the files of the stage (flag "1" before class, else after), inside the upload window; the
     * plan becomes uploaded for that stage.
     */
    private static JsonElement saveFiles(SchoolServer.Call call) {
        JsonObject body = call.jsonBody();
        JsonObject user = call.server.userOf(SchoolServer.str(body, "token"));
        JsonObject course = teacherCourse(user, call.server, SchoolServer.str(body, "courseId"));
        boolean before = "1".equals(SchoolServer.str(body, "flag"));
        if (!inUploadWindow(call.server, course, before)) {
            return SchoolServer.response("1", "不在上传教案的时间段内", null);
        }
        String list = before ? "beforeCourseFiles" : "afterCourseFiles";
        if (!course.has(list)) {
            course.add(list, new JsonArray());
        }
        for (Map.Entry<String, JsonElement> file : body.getAsJsonObject("files").entrySet()) {
            if (call.server.picture(file.getKey()) == null) {
                return SchoolServer.response("1", "文件不存在：" + file.getKey(), null);
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("id", UUID.randomUUID().toString());
            entry.addProperty("fileName", file.getValue().getAsString());
            entry.addProperty("filePath", file.getKey());
            course.getAsJsonArray(list).add(entry);
        }
        course.addProperty("teachingPlanStatus", before ? "1" : "4");
        return SchoolServer.ok();
    }

    /** Removes the file with the id from the teacher's course, from the stage of the flag. */
    private static JsonElement deleteFile(SchoolServer.Call call) {
        JsonObject user = call.user();
        String list = "1".equals(call.filter("flag")) ? "beforeCourseFiles" : "afterCourseFiles";
        for (JsonObject course : SchoolServer.rows(call.server.table("courses"))) {
            JsonArray files = course.has(list) ? course.getAsJsonArray(list) : new JsonArray();
            for (int i = 0; i < files.size(); i++) {
                if (call.filter("courseFileId").equals(SchoolServer.str(files.get(i).getAsJsonObject(), "id"))) {
                    teacherCourse(user, call.server, SchoolServer.str(course, "courseId"));
                    files.remove(i);
                    return SchoolServer.ok();
                }
            }
        }
        return SchoolServer.response("1", "文件不存在", null);
    }

    static int status(JsonObject course) {
        String status = SchoolServer.str(course, "teachingPlanStatus");
        return status == null ? 0 : Integer.parseInt(status);
    }

    /** The row of a course in a day list. */
    static JsonObject row(JsonObject course) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"courseId", "courseTime", "studentName", "grade", "subject", "teacherName", "planHours"}) {
            row.addProperty(key, SchoolServer.str(course, key));
        }
        row.addProperty("teachingPlanStatusName", STATUS_NAMES[status(course)]);
        return row;
    }

    /** The rows of the courses on the day whose plan waits at the stage: flag 1 before class, else after. */
    private static JsonElement coursesToAudit(SchoolServer.Call call) {
        boolean before = "1".equals(call.filter("flag"));
        return dayList(call, course -> before ? status(course) >= 1 && status(course) <= 3 : status(course) >= 4);
    }

    /** The page of rows of the courses in the date range that the filter keeps. */
    private static JsonElement dayList(SchoolServer.Call call, Predicate<JsonObject> keep) {
        call.user();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject course : SchoolServer.rows(call.server.table("courses"))) {
            if (ContractRoutes.inRange(SchoolServer.str(course, "courseDate"), call.filter("startDate"), call.filter("endDate")) && keep.test(course)) {
                found.add(row(course));
            }
        }
        int size = call.intParam("rows", 20);
        JsonObject page = new JsonObject();
        page.add("datas", SchoolServer.page(found, (call.intParam("page", 1) - 1) * size, size));
        return SchoolServer.ok(page);
    }

    /** The course with its status, its details and its files. */
    private static JsonElement course(SchoolServer.Call call) {
        call.user();
        JsonObject course = course(call.server, call.filter("courseId"));
        JsonObject reply = new JsonObject();
        reply.addProperty("teachingPlanStatus", String.valueOf(status(course)));
        JsonObject vo = course.deepCopy();
        vo.remove("beforeCourseFiles");
        vo.remove("afterCourseFiles");
        vo.addProperty("teachingPlanStatusName", STATUS_NAMES[status(course)]);
        reply.add("courseVo", vo);
        reply.add("beforeCourseFiles", course.has("beforeCourseFiles") ? course.get("beforeCourseFiles") : new JsonArray());
        reply.add("afterCourseFiles", course.has("afterCourseFiles") ? course.get("afterCourseFiles") : new JsonArray());
        return SchoolServer.ok(reply);
    }

    /**
     * Passes or rejects the plan of the stage (type 1 before class, else after) at the status the
     * app saw. Before class the study manager head moves it to 3 or back to 2; after class each
     * auditor in turn moves it on or back (AFTER_AUDITORS). A reject keeps the reasons and advice.
     */
    private static JsonElement audit(SchoolServer.Call call, boolean pass) {
        JsonObject user = call.user();
        JsonObject course = course(call.server, call.filter("courseId"));
        int status = status(course);
        if (!call.filter("teachingPlanStatus").equals(String.valueOf(status))) {
            return SchoolServer.response("1", "教案状态已改变", null);
        }
        List<String> roles = new ArrayList<>();
        for (JsonElement role : user.getAsJsonArray("userRoleCode")) {
            roles.add(role.getAsString());
        }
        String next = null;
        if ("1".equals(call.filter("type"))) {
            if (roles.contains("STUDY_MANAGER_HEAD") && status >= 1 && status <= 3) {
                next = pass ? "3" : "2";
            }
        } else {
            for (String[] auditor : AFTER_AUDITORS) {
                if (next == null && roles.contains(auditor[0]) && Arrays.asList(auditor[1].split(",")).contains(String.valueOf(status))) {
                    next = pass ? auditor[2] : auditor[3];
                }
            }
        }
        if (next == null) {
            return SchoolServer.response("1", "没有审批此教案的权限", null);
        }
        course.addProperty("teachingPlanStatus", next);
        if (!pass) {
            course.addProperty("rejectReasons", call.param("rejectReasons"));
            course.addProperty("modifyAdvise", call.filter("modifyAdvise"));
        }
        return SchoolServer.ok();
    }
}
