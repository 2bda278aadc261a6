/*
 * Local stub server standing in for the two outside servers that can't be had here, on one port:
 *  - the RBAC authority server (a sign-in service: plain stand-in). Users come from stub-users.json;
 *    the jwt-token is the user name (a request carrying several is refused).
 *    Paths: GET /authority/me, GET /authy/upper_dept/me, GET /user?f_eq_id=,
 *    POST /resources/person_by_client?f_in_roles.sign=, POST /access_token/logout.
 *  - the GA/T 1400 VIID view library server (working replacement, keeps what it is sent, in memory):
 *    /VIID/Images (POST, GET, PUT, DELETE ?IDList=), /VIID/Images/{id}, /VIID/VideoSlices (POST),
 *    /VIID/KedaFileData/{id}/VideoSlice (POST bytes), /VIID/VideoSlices/{id}, and .../{id}/Data for the stored bytes.
 * Start: mvn -q -pl stubs exec:java -Dexec.args=18090   (port argument, 0 for a free one)
 */
package com.dallalix.stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.util.StreamUtils;

public class StubServer {

    private static final Pattern OBJECT_PATH = Pattern.compile("/VIID/(Images|VideoSlices)/([^/]+)(/Data)?");
    private static final Pattern SLICE_DATA_PATH = Pattern.compile("/VIID/KedaFileData/([^/]+)/VideoSlice");
    private static final int STATUS_OK = 0;
    private static final int STATUS_INVALID_OPERATION = 4;

    private final HttpServer server;
    private final JSONObject client;
    private final JSONArray users;
    /** "Images" / "VideoSlices" -> id -> object info */
    private final Map<String, Map<String, JSONObject>> infos = new HashMap<>();
    /** "Images/id" / "VideoSlices/id" -> stored bytes */
    private final Map<String, byte[]> data = new ConcurrentHashMap<>();

    private StubServer(int port) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stub-users.json")) {
            JSONObject file = JSON.parseObject(StreamUtils.copyToString(in, StandardCharsets.UTF_8));
            client = file.getJSONObject("client");
            users = file.getJSONArray("users");
        }
        infos.put("Images", new ConcurrentHashMap<>());
        infos.put("VideoSlices", new ConcurrentHashMap<>());
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 18090);
        System.out.println("Stub server (RBAC + VIID) listening on http://localhost:" + stub.getPort());
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            route(exchange, exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
        } catch (Exception e) {
            JSONObject error = new JSONObject();
            error.put("status", 500);
            error.put("error", String.valueOf(e));
            send(exchange, 500, error);
        }
    }

    private void route(HttpExchange exchange, String call) throws IOException {
        Matcher object = OBJECT_PATH.matcher(exchange.getRequestURI().getPath());
        Matcher sliceData = SLICE_DATA_PATH.matcher(exchange.getRequestURI().getPath());
        if (call.startsWith("GET /authority/me") || call.startsWith("GET /authy/upper_dept/me")
                || call.startsWith("POST /access_token/logout")) {
            send(exchange, 200, currentUserCall(exchange, call));
        } else if (call.equals("GET /user")) {
            send(exchange, 200, findUsers(query(exchange).get("f_eq_id")));
        } else if (call.equals("POST /resources/person_by_client")) {
            send(exchange, 200, findRoleUsers(exchange));
        } else if (call.equals("POST /VIID/Images")) {
            send(exchange, 200, saveAll(exchange, "Images", "ImageListObject", "Image", "ImageInfo", "ImageID"));
        } else if (call.equals("PUT /VIID/Images")) {
            send(exchange, 200, updateImages(exchange));
        } else if (call.equals("GET /VIID/Images")) {
            JSONObject list = new JSONObject();
            JSONArray images = new JSONArray();
            infos.get("Images").values().forEach(info -> images.add(wrap("ImageInfo", info)));
            list.put("Image", images);
            list.put("TotalNum", images.size());
            send(exchange, 200, wrap("ImageListObject", list));
        } else if (call.equals("DELETE /VIID/Images")) {
            send(exchange, 200, deleteImages(exchange));
        } else if (call.equals("POST /VIID/VideoSlices")) {
            send(exchange, 200, saveAll(exchange, "VideoSlices", "VideoSliceListObject", "VideoSlice", "VideoSliceInfo", "VideoID"));
        } else if (call.startsWith("POST ") && sliceData.matches()) {
            saveVideoData(exchange, sliceData.group(1));
        } else if (call.startsWith("GET ") && object.matches()) {
            getObject(exchange, object.group(1), object.group(2), object.group(3) != null);
        } else {
            JSONObject notFound = new JSONObject();
            notFound.put("status", 404);
            notFound.put("error", "Not Found");
            notFound.put("path", exchange.getRequestURI().getPath());
            send(exchange, 404, notFound);
        }
    }

    // ---------------------------------------------------------------- RBAC

    private JSONObject currentUserCall(HttpExchange exchange, String call) {
        JSONObject user = userByName(token(exchange));
        if (user == null) {
            return rbacAnswer(401, "令牌无效或已过期", null);
        }
        if (call.startsWith("POST")) {
            return rbacAnswer(200, "注销成功", null);
        }
        if (call.contains("upper_dept")) {
            JSONArray depts = new JSONArray();
            for (Object code : user.getJSONArray("upperDepts")) {
                JSONObject dept = new JSONObject();
                dept.put("code", code);
                depts.add(dept);
            }
            return rbacAnswer(200, "success", depts);
        }
        JSONObject result = new JSONObject();
        result.put("user", user);
        return rbacAnswer(200, "success", result);
    }

    private JSONObject findUsers(String id) {
        JSONArray found = new JSONArray();
        for (int i = 0; i < users.size(); i++) {
            JSONObject user = users.getJSONObject(i);
            if (user.getString("id").equals(id)) {
                JSONObject department = new JSONObject();
                department.put("id", user.getString("deptId"));
                department.put("code", user.getString("deptCode"));
                department.put("name", user.getString("deptName"));
                JSONObject rbacUser = (JSONObject) user.clone();
                rbacUser.put("department", department);
                found.add(rbacUser);
            }
        }
        return rbacAnswer(200, "success", page(found));
    }

    private JSONObject findRoleUsers(HttpExchange exchange) throws IOException {
        JSONObject body = body(exchange);
        if (userByName(token(exchange)) == null) {
            return rbacAnswer(401, "令牌无效或已过期", null);
        }
        // The client credentials are checked only by comparing them as plain strings with the
        // values from stub-users.json.
        if (body == null || !client.getString("clientId").equals(body.getString("clientId"))
                || !client.getString("clientSecret").equals(body.getString("clientSecret"))) {
            return rbacAnswer(401, "客户端认证失败", null);
        }
        String sign = query(exchange).get("f_in_roles.sign");
        JSONArray found = new JSONArray();
        for (int i = 0; i < users.size(); i++) {
            JSONObject user = users.getJSONObject(i);
            if (user.getJSONArray("roles").contains(sign)) {
                found.add(user);
            }
        }
        return rbacAnswer(200, "success", page(found));
    }

    /** The caller's jwt-token; a request that carries several is not taken as anyone's. */
    private static String token(HttpExchange exchange) {
        List<String> tokens = exchange.getRequestHeaders().get("jwt-token");
        return tokens == null || tokens.size() != 1 ? null : tokens.get(0);
    }

    /**
     * Unlike a real JWT check, the header value is never decoded, and no signature or expiry is
     * checked: it is compared as plain text with each user's username.
     */
    private JSONObject userByName(String token) {
        for (int i = 0; i < users.size(); i++) {
            if (users.getJSONObject(i).getString("username").equals(token)) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject page(JSONArray data) {
        JSONObject page = new JSONObject();
        page.put("data", data);
        page.put("total", data.size());
        return page;
    }

    private static JSONObject rbacAnswer(int status, String message, Object result) {
        JSONObject answer = new JSONObject();
        answer.put("status", status);
        answer.put("code", status == 200 ? "0" : String.valueOf(status));
        answer.put("message", message);
        answer.put("result", result);
        return answer;
    }

    // ---------------------------------------------------------------- VIID

    /** POST /VIID/Images and /VIID/VideoSlices: keeps each object's info (and the image's Data) under its id. */
    private JSONObject saveAll(HttpExchange exchange, String type, String listKey, String itemKey, String infoKey, String idKey) throws IOException {
        JSONArray items = body(exchange).getJSONObject(listKey).getJSONArray(itemKey);
        JSONArray statuses = new JSONArray();
        for (int i = 0; i < items.size(); i++) {
            JSONObject info = items.getJSONObject(i).getJSONObject(infoKey);
            String id = info == null ? null : info.getString(idKey);
            if (id == null || id.isEmpty()) {
                statuses.add(status(exchange, STATUS_INVALID_OPERATION, "缺少" + idKey, null));
                continue;
            }
            info.put("StoragePath", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/VIID/" + type + "/" + id + "/Data");
            String base64 = items.getJSONObject(i).getString("Data");
            if (base64 != null) {
                data.put(type + "/" + id, Base64.getDecoder().decode(base64));
            }
            infos.get(type).put(id, info);
            JSONObject status = status(exchange, STATUS_OK, "OK", id);
            status.put(infoKey, info);
            statuses.add(status);
        }
        return statusList(statuses);
    }

    private JSONObject updateImages(HttpExchange exchange) throws IOException {
        JSONArray items = body(exchange).getJSONObject("ImageListObject").getJSONArray("Image");
        JSONArray statuses = new JSONArray();
        for (int i = 0; i < items.size(); i++) {
            JSONObject changes = items.getJSONObject(i).getJSONObject("ImageInfo");
            JSONObject stored = infos.get("Images").get(changes.getString("ImageID"));
            if (stored == null) {
                statuses.add(status(exchange, STATUS_INVALID_OPERATION, "图像不存在", changes.getString("ImageID")));
            } else {
                changes.remove("StoragePath");
                stored.putAll(changes);
                statuses.add(status(exchange, STATUS_OK, "OK", changes.getString("ImageID")));
            }
        }
        return statusList(statuses);
    }

    private JSONObject deleteImages(HttpExchange exchange) {
        JSONArray statuses = new JSONArray();
        String idList = query(exchange).get("IDList");
        for (String id : idList == null ? new String[0] : idList.split(",")) {
            boolean removed = infos.get("Images").remove(id) != null;
            data.remove("Images/" + id);
            statuses.add(removed ? status(exchange, STATUS_OK, "OK", id) : status(exchange, STATUS_INVALID_OPERATION, "图像不存在", id));
        }
        return statusList(statuses);
    }

    private void saveVideoData(HttpExchange exchange, String id) throws IOException {
        JSONObject info = infos.get("VideoSlices").get(id);
        if (info == null) {
            send(exchange, 404, wrap("ResponseStatusObject", status(exchange, STATUS_INVALID_OPERATION, "视频片段不存在", id)));
            return;
        }
        byte[] bytes = StreamUtils.copyToByteArray(exchange.getRequestBody());
        data.put("VideoSlices/" + id, bytes);
        info.put("FileSize", bytes.length);
        send(exchange, 200, wrap("ResponseStatusObject", status(exchange, STATUS_OK, "OK", id)));
    }

    private void getObject(HttpExchange exchange, String type, String id, boolean wantData) throws IOException {
        JSONObject info = infos.get(type).get(id);
        byte[] bytes = data.get(type + "/" + id);
        if (info == null || (wantData && bytes == null)) {
            send(exchange, 404, wrap("ResponseStatusObject", status(exchange, STATUS_INVALID_OPERATION, "对象不存在", id)));
        } else if (wantData) {
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } else if ("Images".equals(type)) {
            send(exchange, 200, wrap("ImageObject", wrap("ImageInfo", info)));
        } else {
            send(exchange, 200, wrap("VideoSliceObject", wrap("VideoSliceInfo", info)));
        }
    }

    private static JSONObject status(HttpExchange exchange, int code, String text, String id) {
        JSONObject status = new JSONObject(true);
        status.put("RequestURL", exchange.getRequestURI().getPath());
        status.put("StatusCode", code);
        status.put("StatusString", text);
        status.put("Id", id);
        status.put("LocalTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        return status;
    }

    private static JSONObject statusList(JSONArray statuses) {
        return wrap("ResponseStatusListObject", wrap("ResponseStatusObject", statuses));
    }

    // ---------------------------------------------------------------- HTTP

    private static JSONObject wrap(String key, Object value) {
        JSONObject object = new JSONObject(true);
        object.put(key, value);
        return object;
    }

    private static JSONObject body(HttpExchange exchange) throws IOException {
        return JSON.parseObject(new String(StreamUtils.copyToByteArray(exchange.getRequestBody()), StandardCharsets.UTF_8));
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            try {
                params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, JSONObject body) throws IOException {
        byte[] bytes = body.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
