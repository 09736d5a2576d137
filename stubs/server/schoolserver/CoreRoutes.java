/*
 * Part of the stand-in for the school's server: logging in, the role permissions, the pictures, the
 * avatar upload, the update-info service, and the file store's upload grants.
 *
 * The file store: getAppFileStsAuth hands out temporary credentials and object keys for the bucket
 * in "oss" (its bucketName is "pic", so that the objects put with path-style addresses, as the OSS
 * SDK sends them to an IP, are the pictures under /pic/). A put or delete there must carry the
 * access key id and the security token of a grant.
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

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
        server.route(SchoolServer.MOBILE + "saveHeaderImgFile.do", CoreRoutes::saveAvatar);
        server.route(SchoolServer.MOBILE + "getAppFileStsAuth.do", CoreRoutes::uploadGrant);
        server.route("/apiv1/app/viewGroup", call -> {
            JsonObject reply = new JsonObject();
            if (call.filter("aId").isEmpty()) {
                reply.addProperty("code", "1");
                return reply;
            }
            reply.addProperty("code", "0");
            reply.add("data", call.server.table("updates"));
            return reply;
        });
    }

    /**
     * The picture in the multipart part "image1" becomes the small, middle and big avatar of the
     * user named by "mobileUserId", who must be the token's user.
     */
    private static JsonObject saveAvatar(SchoolServer.Call call) {
        Map<String, byte[]> parts = multipart(call);
        String token = new String(parts.getOrDefault("token", new byte[0]), StandardCharsets.UTF_8);
        JsonObject user = call.server.userOf(token);
        String userId = new String(parts.getOrDefault("mobileUserId", new byte[0]), StandardCharsets.UTF_8);
        byte[] picture = parts.get("image1");
        if (!userId.equals(SchoolServer.str(user, "userId")) || picture == null || picture.length == 0) {
            throw new SchoolServer.Failure(400, "1", "上传失败");
        }
        for (String size : new String[]{"SMALL", "MID", "BIG"}) {
            call.server.putPicture("MOBILE_HEADER_" + size + "_" + userId + ".jpg", picture);
        }
        return SchoolServer.ok();
    }

    /** The parts of a multipart/form-data body, by name. */
    private static Map<String, byte[]> multipart(SchoolServer.Call call) {
        Map<String, byte[]> parts = new HashMap<>();
        String boundary = "--" + call.contentType.substring(call.contentType.indexOf("boundary=") + 9);
        String body = new String(call.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (headerEnd < 0 || nameAt < 0 || nameAt > headerEnd) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String content = part.substring(headerEnd + 4, part.length() - 2);
            parts.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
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

    /** Temporary credentials and fileCount new object keys for the bucket in "oss". */
    private static JsonObject uploadGrant(SchoolServer.Call call) {
        call.user();
        JsonObject oss = call.server.data().getAsJsonObject("oss");
        JsonObject grant = new JsonObject();
        grant.addProperty("bucketName", SchoolServer.str(oss, "bucketName"));
        grant.addProperty("accessKeyId", SchoolServer.str(oss, "accessKeyId"));
        grant.addProperty("accessKeySecret", SchoolServer.str(oss, "accessKeySecret"));
        grant.addProperty("securityToken", call.server.issueUploadToken());
        JsonArray keys = new JsonArray();
        for (int i = 0; i < call.intParam("fileCount", 1); i++) {
            keys.add("course-" + UUID.randomUUID());
        }
        grant.add("objectKeys", keys);
        return SchoolServer.ok(grant);
    }

    /**
     * Serves a stored picture by its name under /pic/; a put stores one and a delete removes it,
     * with the credentials of an upload grant.
     */
    static SchoolServer.Route pictures(SchoolServer server) {
        return call -> {
            String name = call.path.substring(SchoolServer.PIC.length());
            if ("PUT".equals(call.method) || "DELETE".equals(call.method)) {
                String authorization = String.valueOf(call.headers.getFirst("Authorization"));
                String accessKeyId = SchoolServer.str(server.data().getAsJsonObject("oss"), "accessKeyId");
                if (!authorization.startsWith("OSS " + accessKeyId + ":") || !server.isUploadToken(call.headers.getFirst("x-oss-security-token"))) {
                    throw new SchoolServer.Failure(403, "AccessDenied", "Invalid credentials");
                }
                if ("PUT".equals(call.method)) {
                    server.putPicture(name, call.body);
                } else {
                    server.removePicture(name);
                }
                call.replyRaw("text/plain", new byte[0]);
                return null;
            }
            byte[] bytes = server.picture(name);
            if (bytes == null) {
                throw new SchoolServer.Failure(404, "404", "No picture " + name);
            }
            call.replyRaw(name.endsWith(".png") ? "image/png" : "image/jpeg", bytes);
            return null;
        };
    }
}
