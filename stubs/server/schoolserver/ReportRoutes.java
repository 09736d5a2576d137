/*
 * Part of the stand-in for the school's server: the data reports (results, class consumption,
 * expenses) and the organisations they are grouped and filtered by.
 *
 * The store holds "organizations" (id, name, type REGION, BRENCH or CAMPUS, parentId), the
 * statistics levels "tongJiLevels" ([{id, value}], an id being an organisation type) with
 * "defaultTongJiLevel", "monthTarget", and per campus the daily "bonuses" (campusId, date and the
 * amounts xq_Amount new, xf_Amount renewal, zjs_Amount referral, ty_Amount trial, bk_Amount class,
 * dj_Amount deposit, tf_Amount refund), the daily "consumptions" (campusId, date, teacher and sm
 * hours) and the monthly "campusCosts" (campusId, monthStr, campusCost, costAllcAmount,
 * withholdingMoney, deposit_amount). Report rows are these records summed per organisation.
 *
 * The summer reports: "orgTypes" lists the organisation types of the filter ([{orgName, orgValue}],
 * top level first), and "summerScores" the staff's week scores (staffName, campusId, status ADVISORY
 * or TEACHING, week, weekScore and the department's own scores).
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ReportRoutes {
    private static final String[] BONUS_KINDS = {"xq_Amount", "xf_Amount", "zjs_Amount", "ty_Amount", "bk_Amount", "dj_Amount"};
    private static final String[] COSTS = {"campusCost", "costAllcAmount", "withholdingMoney", "deposit_amount"};

    private ReportRoutes() {
    }

    static void register(SchoolServer server) {
        server.route(SchoolServer.XST + "getTongJiLevelByContractBonus.do", call -> {
            call.user();
            JsonObject levels = new JsonObject();
            levels.add("data", call.server.table("tongJiLevels"));
            levels.add("defaultLevel", call.server.data().get("defaultTongJiLevel"));
            return SchoolServer.ok(levels);
        });
        server.route(SchoolServer.XST + "getDesktopRealTimeBonus.do", call -> {
            call.user();
            JsonObject figures = dayFigures(call.server.table("bonuses"), ReportRoutes::bonusTotal);
            BigDecimal target = new BigDecimal(SchoolServer.str(call.server.data(), "monthTarget"));
            BigDecimal month = new BigDecimal(figures.get("month").getAsString());
            figures.addProperty("targetPercent", month.multiply(BigDecimal.valueOf(100)).divide(target, 2, BigDecimal.ROUND_HALF_UP) + "%");
            return SchoolServer.ok(single(figures));
        });
        server.route(SchoolServer.XST + "getDesktopRealTimeKeXiao.do", call -> {
            call.user();
            return SchoolServer.ok(single(dayFigures(call.server.table("consumptions"),
                    r -> number(r, "teacher").add(number(r, "sm")))));
        });
        server.route(SchoolServer.XST + "getMonthZSbounsReport.do", ReportRoutes::bonusRows);
        server.route(SchoolServer.XST + "getDesktopRealTimeKeXiaoDetail.do", ReportRoutes::consumptionRows);
        server.route(SchoolServer.XST + "getCostSummarizing.do", ReportRoutes::costs);
        server.route(SchoolServer.XST + "currentLoginUserOrgType.do", call -> {
            call.user();
            return SchoolServer.ok(call.server.table("orgTypes"));
        });
        server.route(SchoolServer.XST + "getOrganizationByParentIdAndOrgType.do", call -> {
            call.user();
            JsonArray found = new JsonArray();
            for (JsonObject org : SchoolServer.rows(call.server.table("organizations"))) {
                if (call.filter("orgType").equals(SchoolServer.str(org, "type")) && within(call.server, SchoolServer.str(org, "id"), call.filter("parentId"))) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("orgId", SchoolServer.str(org, "id"));
                    entry.addProperty("orgName", SchoolServer.str(org, "name"));
                    found.add(entry);
                }
            }
            return SchoolServer.ok(found);
        });
        server.route(SchoolServer.XST + "scoreWeekForType2List.do", ReportRoutes::weekScores);
        server.route(SchoolServer.XST + "getRegionByGrounpByCurrentUser.do", call -> orgs(call, "REGION", ""));
        server.route(SchoolServer.XST + "getBRENCHByGrounpByCurrentUser.do", call -> orgs(call, "BRENCH", call.filter("id")));
        server.route(SchoolServer.XST + "getCAMPUSByGrounpByCurrentUser.do", call -> orgs(call, "CAMPUS", call.filter("id")));
    }

    private interface Amount {
        BigDecimal of(JsonObject record);
    }

    private static BigDecimal number(JsonObject record, String key) {
        String value = SchoolServer.str(record, key);
        return value == null || value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
    }

    private static BigDecimal bonusTotal(JsonObject record) {
        BigDecimal total = BigDecimal.ZERO;
        for (String kind : BONUS_KINDS) {
            total = total.add(number(record, kind));
        }
        return total;
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static JsonArray single(JsonObject element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    /** The amount summed over yesterday, today and this month so far. */
    private static JsonObject dayFigures(JsonArray records, Amount amount) {
        LocalDate today = LocalDate.now();
        String yesterday = today.minusDays(1).toString();
        BigDecimal[] sums = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        for (JsonObject record : SchoolServer.rows(records)) {
            String date = SchoolServer.str(record, "date");
            sums[0] = yesterday.equals(date) ? sums[0].add(amount.of(record)) : sums[0];
            sums[1] = today.toString().equals(date) ? sums[1].add(amount.of(record)) : sums[1];
            sums[2] = ContractRoutes.inRange(date, today.withDayOfMonth(1).toString(), today.toString()) ? sums[2].add(amount.of(record)) : sums[2];
        }
        JsonObject figures = new JsonObject();
        figures.addProperty("yesterday", money(sums[0]));
        figures.addProperty("today", money(sums[1]));
        figures.addProperty("month", money(sums[2]));
        return figures;
    }

    private static JsonObject org(SchoolServer server, String id) {
        for (JsonObject org : SchoolServer.rows(server.table("organizations"))) {
            if (id != null && id.equals(SchoolServer.str(org, "id"))) {
                return org;
            }
        }
        return null;
    }

    /** The organisation of the type that holds the campus (the campus itself for CAMPUS), or null. */
    private static JsonObject above(SchoolServer server, String campusId, String type) {
        JsonObject org = org(server, campusId);
        while (org != null && !type.equals(SchoolServer.str(org, "type"))) {
            org = org(server, SchoolServer.str(org, "parentId"));
        }
        return org;
    }

    /**
     * The records in the date range grouped by the organisation at the level orgGrade whose name
     * holds unitName, in the order the organisations are stored.
     */
    private static Map<JsonObject, List<JsonObject>> byOrg(SchoolServer.Call call, JsonArray records) {
        Map<JsonObject, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject org : SchoolServer.rows(call.server.table("organizations"))) {
            if (call.filter("orgGrade").equals(SchoolServer.str(org, "type")) && ContractRoutes.matches(SchoolServer.str(org, "name"), call.filter("unitName"))) {
                groups.put(org, new ArrayList<>());
            }
        }
        for (JsonObject record : SchoolServer.rows(records)) {
            JsonObject org = above(call.server, SchoolServer.str(record, "campusId"), call.filter("orgGrade"));
            if (groups.containsKey(org) && ContractRoutes.inRange(SchoolServer.str(record, "date"), call.filter("startDate"), call.filter("endDate"))) {
                groups.get(org).add(record);
            }
        }
        groups.values().removeIf(List::isEmpty);
        return groups;
    }

    private static JsonObject rowsPage(SchoolServer.Call call, List<JsonObject> rows) {
        int size = call.intParam("rows", 20);
        JsonObject page = new JsonObject();
        page.add("rows", SchoolServer.page(rows, (call.intParam("page", 1) - 1) * size, size));
        return page;
    }

    /** Results per organisation: each kind, the total, the refund and the total less the refund. */
    private static JsonElement bonusRows(SchoolServer.Call call) {
        call.user();
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<JsonObject, List<JsonObject>> group : byOrg(call, call.server.table("bonuses")).entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("oId", SchoolServer.str(group.getKey(), "id"));
            row.addProperty("orgName", SchoolServer.str(group.getKey(), "name"));
            row.addProperty("orgGrade", call.filter("orgGrade"));
            BigDecimal total = BigDecimal.ZERO;
            BigDecimal refund = BigDecimal.ZERO;
            for (String kind : BONUS_KINDS) {
                BigDecimal sum = BigDecimal.ZERO;
                for (JsonObject record : group.getValue()) {
                    sum = sum.add(number(record, kind));
                }
                row.addProperty(kind, money(sum));
                total = total.add(sum);
            }
            for (JsonObject record : group.getValue()) {
                refund = refund.add(number(record, "tf_Amount"));
            }
            row.addProperty("totalAmount", money(total));
            row.addProperty("tf_Amount", money(refund));
            row.addProperty("realAmount", money(total.subtract(refund)));
            rows.add(row);
        }
        return rowsPage(call, rows);
    }

    /**
     * Class consumption per organisation: teacher and study manager hours of yesterday, of today,
     * and over the date range.
     */
    private static JsonElement consumptionRows(SchoolServer.Call call) {
        call.user();
        String today = LocalDate.now().toString();
        String yesterday = LocalDate.now().minusDays(1).toString();
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<JsonObject, List<JsonObject>> group : byOrg(call, call.server.table("consumptions")).entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("orgName", SchoolServer.str(group.getKey(), "name"));
            row.addProperty("orgGrade", call.filter("orgGrade"));
            for (String who : new String[]{"teacher", "sm"}) {
                double dayBefore = 0;
                double day = 0;
                double range = 0;
                for (JsonObject record : group.getValue()) {
                    double hours = number(record, who).doubleValue();
                    dayBefore += yesterday.equals(SchoolServer.str(record, "date")) ? hours : 0;
                    day += today.equals(SchoolServer.str(record, "date")) ? hours : 0;
                    range += hours;
                }
                row.addProperty(who + "Yesterday", dayBefore);
                row.addProperty(who + "Today", day);
                row.addProperty(who + "Month", range);
            }
            rows.add(row);
        }
        return rowsPage(call, rows);
    }

    /** Whether the organisation is the one with the ancestor id or lies below it; a missing or empty id means any. */
    private static boolean within(SchoolServer server, String orgId, String ancestorId) {
        if (ancestorId == null || ancestorId.isEmpty()) {
            return true;
        }
        for (JsonObject org = org(server, orgId); org != null; org = org(server, SchoolServer.str(org, "parentId"))) {
            if (ancestorId.equals(SchoolServer.str(org, "id"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The staff of the department (status) under the organisation for the summer week, ranked by
     * week score, then narrowed to the staff name asked for.
     */
    private static JsonElement weekScores(SchoolServer.Call call) {
        call.user();
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonObject score : SchoolServer.rows(call.server.table("summerScores"))) {
            if (call.filter("week").equals(SchoolServer.str(score, "week")) && call.filter("status").equals(SchoolServer.str(score, "status"))
                    && within(call.server, SchoolServer.str(score, "campusId"), call.param("orgId"))) {
                ranked.add(score);
            }
        }
        ranked.sort((a, b) -> number(b, "weekScore").compareTo(number(a, "weekScore")));
        List<JsonObject> rows = new ArrayList<>();
        for (int i = 0; i < ranked.size(); i++) {
            if (ContractRoutes.matches(SchoolServer.str(ranked.get(i), "staffName"), call.filter("staffName"))) {
                JsonObject row = ranked.get(i).deepCopy();
                row.addProperty("weekRank", String.valueOf(i + 1));
                row.addProperty("blCampusName", SchoolServer.str(org(call.server, SchoolServer.str(row, "campusId")), "name"));
                rows.add(row);
            }
        }
        return rowsPage(call, rows);
    }

    /** The month's costs per campus in the region, branch and campus asked for, and their totals. */
    private static JsonElement costs(SchoolServer.Call call) {
        call.user();
        List<JsonObject> rows = new ArrayList<>();
        BigDecimal[] totals = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        for (JsonObject cost : SchoolServer.rows(call.server.table("campusCosts"))) {
            String campusId = SchoolServer.str(cost, "campusId");
            JsonObject campus = org(call.server, campusId);
            if (ContractRoutes.equalsFilter(SchoolServer.str(cost, "monthStr"), call.filter("monthStr"))
                    && within(call.server, campusId, call.param("regionId"))
                    && within(call.server, campusId, call.param("brenchId"))
                    && within(call.server, campusId, call.param("campusId"))
                    && campus != null && ContractRoutes.matches(SchoolServer.str(campus, "name"), call.filter("unitName"))) {
                JsonObject row = cost.deepCopy();
                row.addProperty("campusName", SchoolServer.str(campus, "name"));
                rows.add(row);
                for (int i = 0; i < COSTS.length; i++) {
                    totals[i] = totals[i].add(number(cost, COSTS[i]));
                }
            }
        }
        JsonObject reply = rowsPage(call, rows);
        JsonObject userdata = new JsonObject();
        for (int i = 0; i < COSTS.length; i++) {
            userdata.addProperty(COSTS[i], money(totals[i]));
        }
        reply.add("userdata", userdata);
        return reply;
    }

    /** The organisations of the type under the parent (any parent when it is empty), as {id, name}. */
    private static JsonElement orgs(SchoolServer.Call call, String type, String parentId) {
        call.user();
        JsonArray found = new JsonArray();
        for (JsonObject org : SchoolServer.rows(call.server.table("organizations"))) {
            if (type.equals(SchoolServer.str(org, "type")) && (parentId.isEmpty() || parentId.equals(SchoolServer.str(org, "parentId")))) {
                JsonObject entry = new JsonObject();
                entry.addProperty("id", SchoolServer.str(org, "id"));
                entry.addProperty("name", SchoolServer.str(org, "name"));
                found.add(entry);
            }
        }
        return found;
    }
}
