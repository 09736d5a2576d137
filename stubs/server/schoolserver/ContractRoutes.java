/*
 * Part of the stand-in for the school's server: the campuses, the fee refunds (return premium) and
 * the contracts with their payments.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ContractRoutes {
    private ContractRoutes() {
    }

    static void register(SchoolServer server) {
        server.route(SchoolServer.XST + "getCampus.do", call -> {
            call.user();
            return call.server.table("campuses");
        });
        server.route(SchoolServer.XST + "getContractRefundList.do", ContractRoutes::refunds);
    }

    /** Whether the value contains the filter; an empty filter matches everything. */
    static boolean matches(String value, String filter) {
        return filter.isEmpty() || (value != null && value.contains(filter));
    }

    static boolean equalsFilter(String value, String filter) {
        return filter.isEmpty() || filter.equals(value);
    }

    /** Whether the date part of the value lies in [start, end]; an empty bound is open. */
    static boolean inRange(String dateTime, String start, String end) {
        String date = dateTime == null ? "" : dateTime.split(" ")[0];
        return (start.isEmpty() || date.compareTo(start) >= 0) && (end.isEmpty() || date.compareTo(end) <= 0);
    }

    /**
     * The refunds with the status ("1" refunded, "0" waiting), refund dates, student, signer and
     * study manager names and campus asked for, the page pageNo (from 0) of pageSize rows, as data.
     */
    private static JsonElement refunds(SchoolServer.Call call) {
        call.user();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject refund : SchoolServer.rows(call.server.table("refunds"))) {
            if (equalsFilter(SchoolServer.str(refund, "status"), call.filter("status"))
                    && inRange(SchoolServer.str(refund, "refundTime"), call.filter("startDate"), call.filter("endDate"))
                    && matches(SchoolServer.str(refund, "studentName"), call.filter("stuName"))
                    && matches(SchoolServer.str(refund, "signStaffName"), call.filter("signName"))
                    && matches(SchoolServer.str(refund, "studyManagerName"), call.filter("teacherName"))
                    && equalsFilter(SchoolServer.str(refund, "campusId"), call.filter("blCampusId"))) {
                found.add(refund);
            }
        }
        int size = call.intParam("pageSize", 20);
        JsonArray page = SchoolServer.page(found, call.intParam("pageNo", 0) * size, size);
        return SchoolServer.ok(page);
    }
}
