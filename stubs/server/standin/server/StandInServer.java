/*
 * Stand-in for the app maker's server (the endpoints the code calls under https://api.example and
 * https://mta-api.example), for tests and the start command. It is no billing service: it builds
 * order strings, keeps the orders it built and knows none of them as paid; only a test's own call
 * (confirmPaymentsForTest) lets it take a payment result for one of its orders as paid.
 *
 * It listens on 127.0.0.1 on an ephemeral port; start() points the app at it through the system
 * property xmb.server, which XMBOkHttp reads. Requests carry "?data=" + the URL-encoded JSON of
 * their parameters, answers are {"result_code":...,"result_data":"..."} (the XMBSign encoding).
 * A path it does not serve answers 404 with a plain-text body.
 *
 * Feedback (step 6): it keeps the messages sent to send_feedback and lists each user's messages
 * back (query_feedback) with ids growing; a reply from the developer side exists only when a test's
 * own call (addDeveloperReply) adds one. Events and error reports (send_event, report_big_data) are
 * kept as sent.
 *
 * To serve more: add endpoint(path, data -> answer) calls next to orderEndpoints() in the constructor.
 */
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class StandInServer implements AutoCloseable {

    /** The system property XMBOkHttp reads: the base address that replaces the code's hosts. */
    public static final String PROPERTY = "xmb.server";

    /** One endpoint: the request's data in, the answer out. */
    public interface Endpoint {
        Answer answer(JSONObject data);
    }

    /** An answer: result_code and result_data. */
    public static final class Answer {
        final int code;
        final String data;

        Answer(int code, String data) {
            this.code = code;
            this.data = data;
        }
    }

    public static Answer ok(String data) {
        return new Answer(200, data);
    }

    public static Answer fail(int code, String message) {
        return new Answer(code, message);
    }

    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final Map<String, AtomicInteger> served = new ConcurrentHashMap<>();

    /** The orders built, oldest first. */
    private final List<JSONObject> orders = new ArrayList<>();
    private final AtomicInteger orderCount = new AtomicInteger();
    private volatile boolean confirmPayments;

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        orderEndpoints();
        feedbackEndpoints();
    }

    /** Starts a server and points the app at it (system property xmb.server). */
    public static StandInServer start() {
        try {
            StandInServer server = new StandInServer();
            server.http.start();
            System.setProperty(PROPERTY, server.address());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void endpoint(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** How many requests the path has answered. */
    public int served(String path) {
        AtomicInteger count = served.get(path);
        return count == null ? 0 : count.get();
    }

    @Override
    public void close() {
        http.stop(0);
        if (address().equals(System.getProperty(PROPERTY))) {
            System.clearProperty(PROPERTY);
        }
    }

    // ---- orders ----

    /** For tests only: take the payment results sent to query_alipay_order as payments made. */
    public void confirmPaymentsForTest(boolean confirm) {
        confirmPayments = confirm;
    }

    /** Copies of the orders built, oldest first. */
    public List<JSONObject> orders() {
        List<JSONObject> copy = new ArrayList<>();
        synchronized (orders) {
            for (JSONObject order : orders) {
                copy.add((JSONObject) order.clone());
            }
        }
        return copy;
    }

    private void orderEndpoints() {
        endpoint("/mta/build_alipay_order", this::buildOrder);
        endpoint("/mta/query_alipay_order", this::queryPayment);
        endpoint("/mta/query_order_by_combined_id", this::queryOrders);
    }

    /** Keeps a new unpaid order and answers its order string for the payment client. */
    private Answer buildOrder(JSONObject data) {
        for (String key : new String[]{"combined_id", "money", "dead_time", "pay_for_what"}) {
            if (isEmpty(data.getString(key))) {
                return fail(400, "missing " + key);
            }
        }
        JSONObject order = new JSONObject(true);
        order.put("out_trade_no", "SI" + System.currentTimeMillis() + "-" + orderCount.incrementAndGet());
        order.put("combined_id", data.getString("combined_id"));
        order.put("pay_for_what", data.getString("pay_for_what"));
        order.put("title", data.getString("title"));
        order.put("money", data.getString("money"));
        order.put("dead_time", data.getString("dead_time"));
        order.put("diy1", data.getString("diy1"));
        order.put("paid", false);
        synchronized (orders) {
            orders.add(order);
        }
        return ok("app_id=" + enc(data.getString("id"))
                + "&out_trade_no=" + order.getString("out_trade_no")
                + "&total_amount=" + enc(order.getString("money"))
                + "&subject=" + enc(order.getString("title"))
                + "&body=" + enc(data.getString("pay_for_what_des")));
    }

    /** Checks a payment result (alipay_response) against the order it names. */
    private Answer queryPayment(JSONObject data) {
        JSONObject payment;
        try {
            payment = JSON.parseObject(data.getString("alipay_response"));
        } catch (RuntimeException e) {
            payment = null;
        }
        if (payment == null) {
            return fail(400, "no payment result");
        }
        synchronized (orders) {
            for (JSONObject order : orders) {
                if (order.getString("out_trade_no").equals(payment.getString("out_trade_no"))) {
                    if (confirmPayments && order.getString("money").equals(payment.getString("total_amount"))) {
                        order.put("paid", true);
                    }
                    return order.getBooleanValue("paid") ? ok(order.toJSONString()) : fail(402, "order not paid");
                }
            }
        }
        return fail(404, "unknown order");
    }

    /** The orders of a combined ID, as a JSON array. */
    private Answer queryOrders(JSONObject data) {
        JSONArray found = new JSONArray();
        synchronized (orders) {
            for (JSONObject order : orders) {
                if (order.getString("combined_id").equals(data.getString("combined_id"))) {
                    found.add(order);
                }
            }
            return ok(found.toJSONString());
        }
    }

    // ---- feedback, events ----

    /** Every feedback message, oldest first: id, content, type (user / developer), app_pkg, combined_id, contact. */
    private final List<JSONObject> feedbacks = new ArrayList<>();
    private final AtomicInteger feedbackId = new AtomicInteger();
    /** Events and error reports as sent (the request data, path under "path"). */
    private final List<JSONObject> reports = new ArrayList<>();

    private void feedbackEndpoints() {
        endpoint("/mta/send_feedback", this::sendFeedback);
        endpoint("/mta/query_feedback", this::queryFeedback);
        endpoint("/mta/send_event", data -> report("/mta/send_event", data));
        endpoint("/mta/report_big_data", data -> report("/mta/report_big_data", data));
    }

    private Answer sendFeedback(JSONObject data) {
        if (isEmpty(data.getString("combined_id")) || isEmpty(data.getString("content"))) {
            return fail(400, "missing combined_id or content");
        }
        JSONObject message = feedback(data.getString("app_pkg"), data.getString("combined_id"), "user",
                data.getString("content"));
        message.put("contact", data.getString("contact"));
        return ok(message.getString("id"));
    }

    /** The user's messages and the developer's replies to that user, oldest first. */
    private Answer queryFeedback(JSONObject data) {
        JSONArray found = new JSONArray();
        synchronized (feedbacks) {
            for (JSONObject message : feedbacks) {
                if (message.getString("combined_id").equals(data.getString("combined_id"))
                        && String.valueOf(message.getString("app_pkg")).equals(String.valueOf(data.getString("app_pkg")))) {
                    JSONObject item = new JSONObject(true);
                    item.put("id", message.getIntValue("id"));
                    item.put("content", message.getString("content"));
                    item.put("type", message.getString("type"));
                    found.add(item);
                }
            }
        }
        return ok(found.toJSONString());
    }

    private JSONObject feedback(String appPkg, String combinedId, String type, String content) {
        JSONObject message = new JSONObject(true);
        synchronized (feedbacks) {
            message.put("id", feedbackId.incrementAndGet());
            message.put("content", content);
            message.put("type", type);
            message.put("app_pkg", appPkg);
            message.put("combined_id", combinedId);
            feedbacks.add(message);
        }
        return message;
    }

    /** For tests only: the developer answers the user of that app and combined ID; returns the reply's id. */
    public int addDeveloperReply(String appPkg, String combinedId, String content) {
        return feedback(appPkg, combinedId, "developer", content).getIntValue("id");
    }

    /** Copies of every feedback message, oldest first. */
    public List<JSONObject> feedbacks() {
        List<JSONObject> copy = new ArrayList<>();
        synchronized (feedbacks) {
            for (JSONObject message : feedbacks) {
                copy.add((JSONObject) message.clone());
            }
        }
        return copy;
    }

    private Answer report(String path, JSONObject data) {
        JSONObject report = (JSONObject) data.clone();
        report.put("path", path);
        synchronized (reports) {
            reports.add(report);
        }
        return ok("");
    }

    /** Copies of the events and error reports received, oldest first (each with its "path"). */
    public List<JSONObject> reports() {
        List<JSONObject> copy = new ArrayList<>();
        synchronized (reports) {
            for (JSONObject report : reports) {
                copy.add((JSONObject) report.clone());
            }
        }
        return copy;
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Endpoint endpoint = endpoints.get(path);
        if (endpoint == null) {
            send(exchange, 404, "text/plain", "not served here: " + path);
            return;
        }
        Answer answer = endpoint.answer(data(exchange.getRequestURI().getRawQuery()));
        served.computeIfAbsent(path, p -> new AtomicInteger()).incrementAndGet();
        JSONObject body = new JSONObject(true);
        body.put("result_code", answer.code);
        body.put("result_data", answer.data);
        send(exchange, 200, "application/json", body.toJSONString());
    }

    private static JSONObject data(String rawQuery) throws UnsupportedEncodingException {
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.startsWith("data=")) {
                    JSONObject data = JSON.parseObject(URLDecoder.decode(pair.substring(5), "UTF-8"));
                    if (data != null) {
                        return data;
                    }
                }
            }
        }
        return new JSONObject();
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
