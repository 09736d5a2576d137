/*
 * Part of the stand-in for the school's server: the campuses, the fee refunds (return premium) and
 * the contracts with their payments.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ContractRoutes {
    private ContractRoutes() {
    }

    static void register(SchoolServer server) {
        server.route(SchoolServer.XST + "getCampus.do", call -> {
            call.user();
            return call.server.table("campuses");
        });
        server.route(SchoolServer.XST + "getContractRefundList.do", ContractRoutes::refunds);
        server.route(SchoolServer.XST + "getContractList.do", ContractRoutes::contracts);
        server.route(SchoolServer.XST + "getFundsChangeHis.do", call -> {
            call.user();
            JsonArray history = new JsonArray();
            for (JsonObject row : SchoolServer.rows(call.server.table("fundsHistory"))) {
                if (call.filter("contractId").equals(SchoolServer.str(row, "contractId"))) {
                    history.add(row);
                }
            }
            return history;
        });
        server.route(SchoolServer.XST + "saveFundOfContractForApp.do", ContractRoutes::pay);
    }

    private static final Map<String, String> PAY_METHODS = new HashMap<>();

    static {
        PAY_METHODS.put("CASH", "现金");
        PAY_METHODS.put("POS", "POS刷卡");
        PAY_METHODS.put("OTHER_PAYWAY", "其他收款");
        PAY_METHODS.put("BANK_PAY", "银行汇款");
        PAY_METHODS.put("ALIPAY", "支付宝支付");
        PAY_METHODS.put("WeChat", "微信支付");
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

    /**
     * The contracts with the sign dates, status, paid status, type, campus, signer and student name
     * asked for, the page pageNo (from 0) of pageSize rows, under "rows".
     */
    private static JsonElement contracts(SchoolServer.Call call) {
        call.user();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject contract : SchoolServer.rows(call.server.table("contracts"))) {
            if (inRange(SchoolServer.str(contract, "signDate"), call.filter("startDate"), call.filter("endDate"))
                    && equalsFilter(SchoolServer.str(contract, "contractStatus"), call.filter("contractStatus"))
                    && equalsFilter(SchoolServer.str(contract, "paidStatus"), call.filter("paidStatusValue"))
                    && equalsFilter(SchoolServer.str(contract, "contractType"), call.filter("contractType"))
                    && equalsFilter(SchoolServer.str(contract, "campusId"), call.filter("blCampusId"))
                    && equalsFilter(SchoolServer.str(contract, "signByWhoId"), call.filter("signByWhoId"))
                    && matches(SchoolServer.str(contract, "studentName"), call.filter("stuName"))) {
                found.add(contract);
            }
        }
        int size = call.intParam("pageSize", 20);
        JsonObject reply = SchoolServer.ok();
        reply.add("rows", SchoolServer.page(found, call.intParam("pageNo", 0) * size, size));
        return reply;
    }

    /**
     * Records a payment of a contract: the amount (at most what is pending) by a known method, POS
     * with its 6-character slip. The contract's paid and pending amounts move by the amount and its
     * paid status becomes PAID when nothing is pending, else PAYING.
     */
    private static JsonElement pay(SchoolServer.Call call) {
        JsonObject user = call.user();
        JsonObject contract = null;
        for (JsonObject row : SchoolServer.rows(call.server.table("contracts"))) {
            if (call.filter("contractId").equals(SchoolServer.str(row, "contractId"))) {
                contract = row;
            }
        }
        String method = PAY_METHODS.get(call.filter("channel"));
        BigDecimal amount;
        try {
            amount = new BigDecimal(call.filter("transactionAmount"));
        } catch (NumberFormatException e) {
            return SchoolServer.response("1", "收款金额不正确", null);
        }
        if (contract == null || method == null) {
            return SchoolServer.response("1", "合同或付款方式不存在", null);
        }
        BigDecimal pending = new BigDecimal(SchoolServer.str(contract, "pendingAmount"));
        if (amount.signum() <= 0 || amount.compareTo(pending) > 0) {
            return SchoolServer.response("1", "收款金额不正确", null);
        }
        if ("POS".equals(call.filter("channel")) && call.filter("POSid").length() != 6) {
            return SchoolServer.response("1", "POS单号不正确", null);
        }
        BigDecimal paid = new BigDecimal(SchoolServer.str(contract, "paidAmount")).add(amount);
        pending = pending.subtract(amount);
        contract.addProperty("paidAmount", paid.toPlainString());
        contract.addProperty("pendingAmount", pending.toPlainString());
        contract.addProperty("paidStatus", pending.signum() == 0 ? "PAID" : "PAYING");
        JsonObject history = new JsonObject();
        history.addProperty("contractId", SchoolServer.str(contract, "contractId"));
        history.addProperty("transactionTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        history.addProperty("payment", amount.toPlainString());
        history.addProperty("accountName", method);
        history.addProperty("payee", SchoolServer.str(user, "name"));
        history.addProperty("POSid", call.param("POSid"));
        call.server.table("fundsHistory").add(history);
        return SchoolServer.ok();
    }
}
