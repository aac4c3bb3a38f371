/*
 * Stand-in for the app's news server, which can't be had: the "*.m" API under the string
 * resource server_url (http://127.0.0.1:18080/), the analytics upload under upload_userinfo_path
 * (/analytics/upload), Weibo's mutual-friends list under weibo_friends_url, the feedback service
 * (feedback.m), the web pages the app opens (newsShow.m, the activity area, ad and original pages)
 * and the pictures all of these point at.
 *
 * HTTP/1.1 on plain JDK sockets, on 127.0.0.1 only: the JDK's com.sun.net.httpserver answers
 * 404 before any handler runs for the "//action.m" paths that UrlBuilder makes from server_url and
 * an action with a leading slash, which a web server takes as "/action.m".
 * Start: NewsServer.start(port) in tests, or
 * mvn -q test-compile exec:java -Dexec.mainClass=newsserver.NewsServer -Dexec.classpathScope=test
 * (optional argument: the port, default 18080). The data file is stubs/server/data/news.json,
 * or the file named by the system property newsserver.data.
 */
package newsserver;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

public class NewsServer {

    public static final int DEFAULT_PORT = 18080;

    private static final String HELLO = "newsserver";
    private static final Map<Integer, NewsServer> running = new HashMap<Integer, NewsServer>();

    private final int port;
    private final ServerSocket socket;
    private final ExecutorService executor;
    final NewsApi api;

    private NewsServer(int port, ServerSocket socket, ExecutorService executor, NewsApi api) {
        this.port = port;
        this.socket = socket;
        this.executor = executor;
        this.api = api;
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("[newsserver] serving http://127.0.0.1:" + port + "/");
        // The server's threads are daemons, so that tests end without stop(); this one waits.
        Thread.currentThread().join();
    }

    /**
     * Starts a server on 127.0.0.1:port. When this JVM already runs one there, that one is
     * returned; when another stand-in (another class loader or process) serves the port, a handle
     * without a server of its own is returned and stop() leaves the other one running.
     */
    public static synchronized NewsServer start(int port) throws IOException {
        NewsServer server = running.get(port);
        if (server != null) {
            return server;
        }
        ServerSocket socket;
        try {
            socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        } catch (BindException e) {
            if (HELLO.equals(fetch(port, "ping"))) {
                watch(port);
                return new NewsServer(port, null, null, null);
            }
            throw e;
        }
        NewsApi api = new NewsApi(port, NewsApi.load(dataFile()));
        ExecutorService executor = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "newsserver-" + port);
            thread.setDaemon(true);
            return thread;
        });
        server = new NewsServer(port, socket, executor, api);
        final NewsServer accepting = server;
        executor.execute(accepting::accept);
        running.put(port, server);
        return server;
    }

    /**
     * Takes the port over when the stand-in that serves it (another test run's) goes away, so
     * that this run's requests still find a server.
     */
    private static void watch(final int port) {
        Thread watcher = new Thread(() -> {
            while (HELLO.equals(fetch(port, "ping"))) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
            try {
                start(port);
            } catch (IOException e) {
                // neither served nor free: nothing to take over
            }
        }, "newsserver-watch-" + port);
        watcher.setDaemon(true);
        watcher.start();
    }

    public void stop() {
        synchronized (NewsServer.class) {
            if (socket != null && running.get(port) == this) {
                running.remove(port);
                try {
                    socket.close();
                } catch (IOException e) {
                    // already closed
                }
                executor.shutdownNow();
            }
        }
    }

    public int getPort() {
        return port;
    }

    /**
     * The last login code that sendValidCode.m made for the phone number, or null. Asks the
     * serving stand-in over HTTP when it runs in another class loader or process.
     */
    public static String lastValidCode(String phone) {
        return lastValidCode(DEFAULT_PORT, phone);
    }

    public static String lastValidCode(int port, String phone) {
        NewsServer server;
        synchronized (NewsServer.class) {
            server = running.get(port);
        }
        if (server != null) {
            return server.api.lastCode(phone);
        }
        try {
            String code = fetch(port, "debug/lastCode?phone=" + URLEncoder.encode(phone, "UTF-8"));
            return code == null || code.isEmpty() ? null : code;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The analytics bodies received so far, unzipped, oldest first; asks the serving stand-in over
     * HTTP when it runs in another class loader or process.
     */
    public List<String> analyticsUploads() {
        if (api != null) {
            return api.uploads();
        }
        String json = fetch(port, "debug/uploads");
        return json == null ? null : NewsApi.GSON.fromJson(json, new com.google.gson.reflect.TypeToken<List<String>>() {
        }.getType());
    }

    private static File dataFile() {
        String path = System.getProperty("newsserver.data");
        if (path != null) {
            return new File(path);
        }
        File dir = new File("").getAbsoluteFile();
        for (int i = 0; i < 4 && dir != null; i++) {
            File file = new File(dir, "stubs/server/data/news.json");
            if (file.isFile()) {
                return file;
            }
            dir = dir.getParentFile();
        }
        return new File("stubs/server/data/news.json");
    }

    private static String fetch(int port, String path) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/" + path).openConnection();
            conn.setConnectTimeout(2000);
            conn.setReadTimeout(2000);
            if (conn.getResponseCode() != 200) {
                return null;
            }
            return new String(readAll(conn.getInputStream()), StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                executor.execute(() -> serve(client));
            } catch (IOException e) {
                // closed by stop()
            } catch (java.util.concurrent.RejectedExecutionException e) {
                return;
            }
        }
    }

    /** Answers the requests of one connection, kept open while the client asks for that. */
    private void serve(Socket client) {
        try {
            client.setSoTimeout(30000);
            InputStream in = new BufferedInputStream(client.getInputStream());
            OutputStream out = client.getOutputStream();
            while (true) {
                String line = readLine(in);
                if (line == null || line.isEmpty()) {
                    break;
                }
                String[] parts = line.split(" ");
                if (parts.length < 3) {
                    break;
                }
                Map<String, String> headers = new HashMap<String, String>();
                for (String header = readLine(in); header != null && !header.isEmpty(); header = readLine(in)) {
                    int colon = header.indexOf(':');
                    if (colon > 0) {
                        headers.put(header.substring(0, colon).trim().toLowerCase(Locale.ROOT), header.substring(colon + 1).trim());
                    }
                }
                if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
                    out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                }
                byte[] body = readBody(in, headers);
                Response response = handle(parts[1], headers, body);
                boolean close = "close".equalsIgnoreCase(headers.get("connection")) || parts[2].equals("HTTP/1.0");
                String head = "HTTP/1.1 " + response.code + (response.code == 200 ? " OK" : " Error") + "\r\n"
                        + "Content-Type: " + response.type + "\r\n"
                        + "Content-Length: " + response.bytes.length + "\r\n"
                        + (close ? "Connection: close\r\n" : "") + "\r\n";
                out.write(head.getBytes(StandardCharsets.ISO_8859_1));
                if (!"HEAD".equals(parts[0])) {
                    out.write(response.bytes);
                }
                out.flush();
                if (close) {
                    break;
                }
            }
        } catch (SocketException e) {
            // the client went away
        } catch (IOException e) {
            // read timeout or broken connection
        } finally {
            try {
                client.close();
            } catch (IOException e) {
                // nothing left to do
            }
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        if (c == -1 && line.size() == 0) {
            return null;
        }
        return new String(line.toByteArray(), StandardCharsets.UTF_8);
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            while (true) {
                String size = readLine(in);
                int length = size == null ? 0 : Integer.parseInt(size.split(";")[0].trim(), 16);
                if (length == 0) {
                    for (String trailer = readLine(in); trailer != null && !trailer.isEmpty(); trailer = readLine(in)) {
                        // trailers are not used
                    }
                    break;
                }
                copy(in, body, length);
                readLine(in);
            }
        } else if (headers.containsKey("content-length")) {
            copy(in, body, Integer.parseInt(headers.get("content-length")));
        }
        return body.toByteArray();
    }

    private static void copy(InputStream in, ByteArrayOutputStream out, int length) throws IOException {
        byte[] buffer = new byte[8192];
        while (length > 0) {
            int n = in.read(buffer, 0, Math.min(buffer.length, length));
            if (n == -1) {
                throw new IOException("body cut short");
            }
            out.write(buffer, 0, n);
            length -= n;
        }
    }

    static final class Response {
        final int code;
        final String type;
        final byte[] bytes;

        Response(int code, String type, byte[] bytes) {
            this.code = code;
            this.type = type;
            this.bytes = bytes;
        }
    }

    private Response handle(String target, Map<String, String> headers, byte[] body) {
        try {
            int query = target.indexOf('?');
            String path = query < 0 ? target : target.substring(0, query);
            if (path.startsWith("http://")) {
                int slash = path.indexOf('/', 7);
                path = slash < 0 ? "" : path.substring(slash);
            }
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            path = URLDecoder.decode(path.replace("+", "%2B"), "UTF-8");
            Map<String, String> params = new LinkedHashMap<String, String>();
            Map<String, byte[]> files = new HashMap<String, byte[]>();
            parseForm(query < 0 ? null : target.substring(query + 1), params);
            String type = headers.get("content-type");
            boolean gzip = "gzip".equalsIgnoreCase(headers.get("content-encoding"))
                    || (body.length > 1 && (body[0] & 0xff) == 0x1f && (body[1] & 0xff) == 0x8b);

            if (path.startsWith("analytics/")) {
                api.upload(path, gzip ? gunzip(body) : body);
                return json(200, api.uploadAnswer());
            }
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            } else if (type != null && type.startsWith("multipart/form-data")) {
                Multipart.parse(body, type, params, files);
            }
            String base = "http://127.0.0.1:" + port + "/";

            if (path.isEmpty() || path.equals("ping")) {
                return text(200, "text/plain; charset=UTF-8", HELLO);
            } else if (path.equals("debug/lastCode")) {
                String code = api.lastCode(params.get("phone"));
                return text(200, "text/plain; charset=UTF-8", code == null ? "" : code);
            } else if (path.equals("debug/reports")) {
                return json(200, api.reports(params.get("nid")));
            } else if (path.startsWith("img/") && path.endsWith(".gif")) {
                return new Response(200, "image/gif", Pages.gif(path.substring(4, path.length() - 4)));
            } else if (path.equals("debug/uploads")) {
                return json(200, api.uploads());
            } else if (path.startsWith("img/")) {
                return new Response(200, "image/png", Pages.png(path.substring(4)));
            } else if (path.startsWith("avatar/")) {
                byte[] png = api.avatar(path.substring(7).replace(".png", ""));
                return new Response(200, "image/png", png != null ? png : Pages.png(path));
            } else if (path.equals("download/app.apk")) {
                return new Response(200, "application/vnd.android.package-archive", api.apkBytes());
            } else if (path.equals("newsShow.m") || path.endsWith(".html")) {
                String html = api.page(path, params, base);
                return html == null
                        ? text(404, "text/html; charset=UTF-8", Pages.notFound())
                        : text(200, "text/html; charset=UTF-8", html);
            } else if (path.equals("2/friendships/friends/bilateral.json")) {
                Object friends = api.weiboFriends(params, base);
                return json(friends == null ? 400 : 200, friends == null ? NewsApi.map("error", "invalid_access_token") : friends);
            } else if (path.endsWith(".m")) {
                Object answer = api.call(path.substring(0, path.length() - 2), params, files, base);
                return answer == null ? json(404, NewsApi.error("unknown action " + path)) : json(200, answer);
            }
            return json(404, NewsApi.error("not found " + path));
        } catch (Exception e) {
            e.printStackTrace();
            return json(500, NewsApi.error(String.valueOf(e)));
        }
    }

    private static Response json(int code, Object answer) {
        return text(code, "application/json; charset=UTF-8", NewsApi.GSON.toJson(answer));
    }

    private static Response text(int code, String type, String text) {
        return new Response(code, type, text.getBytes(StandardCharsets.UTF_8));
    }

    static void parseForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(key, value);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static byte[] gunzip(byte[] body) {
        try {
            return readAll(new GZIPInputStream(new ByteArrayInputStream(body)));
        } catch (IOException e) {
            return body;
        }
    }
}
