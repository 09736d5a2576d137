/*
 * Part of the stand-in for the school's server: the outlay and refund approvals.
 *
 * A stored process ("processes") has its kind ("outlay" or "refund"), title, applicant (a user id),
 * applyUserName, createTime, campusId, the approvers in order (user ids), the step reached, its
 * status (RUNNING, FINISHED or INVALID when rejected), the approval comments, newest first, the
 * users who took part, and the message the detail shows. The application itself is the first step
 * of the timeline.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class OaRoutes {
    private OaRoutes() {
    }

    static void register(SchoolServer server) {
        server.route(SchoolServer.XST + "getOutlayList.do", call -> list(call, "outlay"));
        server.route(SchoolServer.XST + "getRefundList.do", call -> list(call, "refund"));
        server.route(SchoolServer.XST + "getProcessInstanceDetail.do", OaRoutes::detail);
        server.route(SchoolServer.XST + "getProcessInstanceDetailWithRefund.do", OaRoutes::detail);
        server.route(SchoolServer.XST + "completeTaskAudit.do", OaRoutes::audit);
        server.route(SchoolServer.XST + "completeAuditWithRefund.do", OaRoutes::audit);
        server.route(SchoolServer.XST + "delProcessInstance.do", OaRoutes::withdraw);
        server.route(SchoolServer.XST + "getOrg.do", call -> {
            call.user();
            JsonArray orgs = new JsonArray();
            for (JsonObject campus : SchoolServer.rows(call.server.table("campuses"))) {
                JsonObject org = new JsonObject();
                org.addProperty("orgId", SchoolServer.str(campus, "id"));
                org.addProperty("orgName", SchoolServer.str(campus, "name"));
                orgs.add(org);
            }
            return SchoolServer.ok(orgs);
        });
    }

    private static String userName(SchoolServer server, String userId) {
        for (JsonObject user : SchoolServer.rows(server.table("users"))) {
            if (userId.equals(SchoolServer.str(user, "userId"))) {
                return SchoolServer.str(user, "name");
            }
        }
        return userId;
    }

    private static boolean running(JsonObject process) {
        return "RUNNING".equals(SchoolServer.str(process, "status"));
    }

    private static List<String> ids(JsonObject process, String key) {
        List<String> ids = new ArrayList<>();
        if (process.has(key)) {
            for (JsonElement e : process.getAsJsonArray(key)) {
                ids.add(e.getAsString());
            }
        }
        return ids;
    }

    private static int step(JsonObject process) {
        return process.has("step") ? process.get("step").getAsInt() : 0;
    }

    /** The approver whose turn it is, or null when the process is not running. */
    private static String currentApprover(JsonObject process) {
        List<String> approvers = ids(process, "approvers");
        return running(process) && step(process) < approvers.size() ? approvers.get(step(process)) : null;
    }

    /** The id of the current task; it changes with every step. */
    private static String taskId(JsonObject process) {
        return running(process) ? SchoolServer.str(process, "processInstanceId") + "-task-" + step(process) : null;
    }

    private static boolean belongs(JsonObject process, String workflowType, String userId) {
        switch (workflowType) {
            case "CLAIM":
                return userId.equals(currentApprover(process));
            case "OWNER":
                return userId.equals(SchoolServer.str(process, "applicant"));
            case "PARTICIPATE":
                return ids(process, "participants").contains(userId);
            default:
                return true;
        }
    }

    /**
     * The processes of the kind for the workflowType (waiting for, started by or approved by the
     * user, or ALL), created in the dates and at the campus asked for, page by page (from 1).
     */
    private static JsonElement list(SchoolServer.Call call, String kind) {
        String userId = SchoolServer.str(call.user(), "userId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject process : SchoolServer.rows(call.server.table("processes"))) {
            if (kind.equals(SchoolServer.str(process, "kind"))
                    && belongs(process, call.filter("workflowType"), userId)
                    && ContractRoutes.inRange(SchoolServer.str(process, "createTime"), call.filter("startDate"), call.filter("endDate"))
                    && ContractRoutes.equalsFilter(SchoolServer.str(process, "campusId"), call.filter("campusId"))) {
                JsonObject row = new JsonObject();
                row.addProperty("processInstanceId", SchoolServer.str(process, "processInstanceId"));
                row.addProperty("taskId", taskId(process));
                row.addProperty("title", SchoolServer.str(process, "title"));
                row.addProperty("status", SchoolServer.str(process, "status"));
                row.addProperty("progress", (step(process) + 1) + "/" + (ids(process, "approvers").size() + 1));
                row.addProperty("applyUserName", SchoolServer.str(process, "applyUserName"));
                row.addProperty("createTime", SchoolServer.str(process, "createTime"));
                found.add(row);
            }
        }
        int rows = call.intParam("rows", 20);
        JsonObject page = new JsonObject();
        page.add("datas", SchoolServer.page(found, (call.intParam("page", 1) - 1) * rows, rows));
        return SchoolServer.ok(page);
    }

    private static JsonObject process(SchoolServer.Call call) {
        for (JsonObject process : SchoolServer.rows(call.server.table("processes"))) {
            if (call.filter("processInstanceId").equals(SchoolServer.str(process, "processInstanceId"))) {
                return process;
            }
        }
        throw new SchoolServer.Failure(404, "1", "审批不存在");
    }

    /** The message, the comments newest first (the application last) and the whole chain. */
    private static JsonElement detail(SchoolServer.Call call) {
        call.user();
        JsonObject process = process(call);
        JsonObject detail = new JsonObject();
        JsonObject message = process.getAsJsonObject("message").deepCopy();
        message.addProperty("taskId", taskId(process));
        detail.add("message", message);
        JsonArray comments = process.has("comments") ? process.getAsJsonArray("comments").deepCopy() : new JsonArray();
        JsonObject application = new JsonObject();
        application.addProperty("auditor", SchoolServer.str(process, "applyUserName"));
        application.addProperty("message", "发起申请");
        application.addProperty("refund".equals(SchoolServer.str(process, "kind")) ? "createTime" : "time",
                SchoolServer.str(process, "createTime"));
        comments.add(application);
        detail.add("taskComment", comments);
        JsonArray taskInfo = new JsonArray();
        taskInfo.add(SchoolServer.str(process, "applyUserName"));
        for (String approver : ids(process, "approvers")) {
            taskInfo.add(userName(call.server, approver));
        }
        detail.add("taskInfo", taskInfo);
        return SchoolServer.ok(detail);
    }

    /**
     * The current approver passes (AGREEMENT) or rejects (REJECTION) the current task with a
     * comment; an outlay also records the amount passed. Passing the last step finishes the
     * process, rejecting makes it INVALID.
     */
    private static JsonElement audit(SchoolServer.Call call) {
        JsonObject user = call.user();
        JsonObject process = process(call);
        String userId = SchoolServer.str(user, "userId");
        if (!userId.equals(currentApprover(process)) || !call.filter("taskId").equals(taskId(process))) {
            return SchoolServer.response("1", "此审批已被处理", null);
        }
        String decision = call.filter("approveType");
        if (!"AGREEMENT".equals(decision) && !"REJECTION".equals(decision)) {
            return SchoolServer.response("1", "审批结果不正确", null);
        }
        boolean refund = "refund".equals(SchoolServer.str(process, "kind"));
        JsonObject comment = new JsonObject();
        comment.addProperty("auditor", SchoolServer.str(user, "name"));
        comment.addProperty("message", call.filter("description"));
        comment.addProperty(refund ? "createTime" : "time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        if (!refund) {
            comment.addProperty("passAmount", call.param("passAmount"));
        }
        JsonArray comments = new JsonArray();
        comments.add(comment);
        if (process.has("comments")) {
            comments.addAll(process.getAsJsonArray("comments"));
        }
        process.add("comments", comments);
        JsonArray participants = process.has("participants") ? process.getAsJsonArray("participants") : new JsonArray();
        participants.add(userId);
        process.add("participants", participants);
        if ("REJECTION".equals(decision)) {
            process.addProperty("status", "INVALID");
        } else {
            process.addProperty("step", step(process) + 1);
            if (step(process) >= ids(process, "approvers").size()) {
                process.addProperty("status", "FINISHED");
            }
        }
        return SchoolServer.ok();
    }

    /** The applicant withdraws a running process; it is deleted. */
    private static JsonElement withdraw(SchoolServer.Call call) {
        JsonObject user = call.user();
        JsonObject process = process(call);
        if (!running(process) || !SchoolServer.str(user, "userId").equals(SchoolServer.str(process, "applicant"))) {
            return SchoolServer.response("1", "不能撤销此审批", null);
        }
        call.server.table("processes").remove(process);
        return SchoolServer.ok();
    }
}
