/*
 * Serves three JSON paths over the JDK HttpServer, started once per process at the platform_url of
 * the sdk.properties asset. /user/login registers a channel:uid key the first time it sees it,
 * with user ids counting up from 10001. Each login gets a fresh token and a jwt_token mapped to
 * the request's app_id. /pay/order needs amount and product_id and, when app_id is set, a
 * jwt_token issued for that app; /role/report needs role_id and cp_sign. Refusals and a body that
 * is not JSON still return HTTP 200, with the error in the body's code; success has code 1.
 */
package platform;

import android.content.Context;
import android.util.Log;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.supercore.xmaster.utils.SuperMD5;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the platform server: the check of a channel login, the orders and the role
 * reports, over HTTP on the address that platform_url of sdk.properties gives (this machine). It
 * answers in the JSON that JsonParseUtil reads, computed from each request, keeps the accounts it
 * has registered and the jwt_tokens it has issued, and refuses a request that lacks what it
 * needs. Each request and answer is logged under the tag PlatformServer.
 */
public class PlatformServer {
    private static final String TAG = "PlatformServer";
    private static PlatformServer running;

    private final String address;
    private final String secret = UUID.randomUUID().toString();
    private final Map<String, String[]> accounts = new HashMap<String, String[]>();
    private final Map<String, String> issuedJwt = new HashMap<String, String>();
    private final AtomicLong nextUserId = new AtomicLong(10001);
    private final AtomicLong nextOrder = new AtomicLong(1);

    private PlatformServer(String address) {
        this.address = address;
    }

    /**
     * Starts the server once for this process, at the address of the app's settings.
     */
    public static synchronized void start(Context context) throws IOException {
        if (running != null) {
            return;
        }
        Properties settings = new Properties();
        InputStream in = context.getAssets().open("sdk.properties");
        settings.load(in);
        in.close();
        PlatformServer platform = new PlatformServer(settings.getProperty("platform_url").trim());
        URI uri = URI.create(platform.address);
        HttpServer server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/", platform.handler());
        server.start();
        running = platform;
    }

    private HttpHandler handler() {
        return new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                String body = read(exchange.getRequestBody());
                Log.i(TAG, path + " " + body);
                JSONObject answer;
                try {
                    answer = answer(path, new JSONObject(body));
                } catch (JSONException e) {
                    answer = refuse(400, "the body is no JSON object");
                }
                Log.i(TAG, path + " answered " + answer);
                byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        };
    }

    private JSONObject answer(String path, JSONObject request) throws JSONException {
        switch (path) {
            case "/user/login":
                return login(request);
            case "/pay/order":
                return order(request);
            case "/role/report":
                if (request.optString("role_id").isEmpty() || request.optString("cp_sign").isEmpty()) {
                    return refuse(3001, "role_id and cp_sign are required");
                }
                return new JSONObject().put("code", 1).put("msg", "ok");
            default:
                return refuse(404, "no such path");
        }
    }

    /**
     * Registers the channel account on its first login; every login gets a new token, and a new
     * jwt_token for its app.
     */
    private synchronized JSONObject login(JSONObject request) throws JSONException {
        String uid = request.optString("uid");
        if (uid.isEmpty() || request.optString("token").isEmpty()) {
            return refuse(1001, "uid and token are required");
        }
        String key = request.optString("channel") + ":" + uid;
        String[] account = accounts.get(key);
        boolean registered = account == null;
        if (registered) {
            account = new String[]{String.valueOf(nextUserId.getAndIncrement()),
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())};
            accounts.put(key, account);
        }
        String appId = request.optString("app_id");
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String jwtToken = UUID.randomUUID().toString();
        issuedJwt.put(jwtToken, appId);
        JSONObject data = new JSONObject()
                .put("user_id", account[0])
                .put("user_id_token", SuperMD5.getMD5(account[0] + ":" + timestamp + ":" + secret))
                .put("timestamp", timestamp)
                .put("token", UUID.randomUUID().toString())
                .put("jwt_token", jwtToken)
                .put("register_time", account[1])
                .put("is_register", registered ? 1 : 0)
                .put("username", request.optString("username"))
                .put("game_id", appId.isEmpty() ? request.optString("product_code") : appId)
                .put("company_id", request.optInt("channelTyp"))
                .put("channel_uid", uid);
        return new JSONObject().put("code", 1).put("msg", "ok").put("data", data);
    }

    /**
     * Creates an order; one of the new way (with an app id) needs a jwt_token issued for that app.
     */
    private synchronized JSONObject order(JSONObject request) throws JSONException {
        if (request.optString("amount").isEmpty() || request.optString("product_id").isEmpty()) {
            return refuse(2001, "amount and product_id are required");
        }
        String appId = request.optString("app_id");
        if (!appId.isEmpty() && !appId.equals(issuedJwt.get(request.optString("jwt_token")))) {
            return refuse(2002, "jwt_token is not valid for this app");
        }
        String orderId = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + nextOrder.getAndIncrement();
        JSONObject data = new JSONObject()
                .put("order_id", orderId)
                .put("amount", request.optString("amount"))
                .put("extra", request.optString("extra"))
                .put("notify_url", address + "/pay/notify/" + request.optString("channel"));
        return new JSONObject().put("code", 1).put("msg", "ok").put("data", data);
    }

    private static JSONObject refuse(int code, String msg) {
        try {
            return new JSONObject().put("code", code).put("msg", msg);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            body.write(buffer, 0, n);
        }
        return body.toString("UTF-8");
    }
}
