/*
 * Part of the stand-in for the school's server: logging in, the role permissions and the pictures.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class CoreRoutes {
    private CoreRoutes() {
    }

    static void register(SchoolServer server) {
        server.route(SchoolServer.MOBILE + "staffPhoneLogin.do", CoreRoutes::login);
        server.route(SchoolServer.XST + "getRolePermission.do", call -> {
            JsonObject user = call.user();
            JsonObject roles = new JsonObject();
            roles.add("menu", user.has("menu") ? user.get("menu") : new JsonArray());
            roles.add("btn", user.has("btn") ? user.get("btn") : new JsonArray());
            return SchoolServer.ok(roles);
        });
    }

    /**
     * The user whose contact is the phone and whose password has the given MD5; the reply is the
     * user with a new token, or 401.
     */
    private static JsonObject login(SchoolServer.Call call) {
        String contact = call.filter("contact");
        String md5 = call.filter("passwordMd5");
        for (JsonObject user : SchoolServer.rows(call.server.table("users"))) {
            if (contact.equals(SchoolServer.str(user, "contact"))
                    && SchoolServer.md5(SchoolServer.str(user, "password")).equalsIgnoreCase(md5)) {
                JsonObject reply = user.deepCopy();
                reply.remove("password");
                reply.remove("menu");
                reply.remove("btn");
                reply.add("roleCode", user.get("userRoleCode"));
                reply.addProperty("token", call.server.issueToken(user));
                return reply;
            }
        }
        throw new SchoolServer.Failure(401, "1", "手机号或密码错误");
    }

    /** Serves a stored picture by its name under /pic/. */
    static SchoolServer.Route pictures(SchoolServer server) {
        return call -> {
            String name = call.path.substring(SchoolServer.PIC.length());
            byte[] bytes = server.picture(name);
            if (bytes == null) {
                throw new SchoolServer.Failure(404, "404", "No picture " + name);
            }
            call.replyRaw(name.endsWith(".png") ? "image/png" : "image/jpeg", bytes);
            return null;
        };
    }
}
