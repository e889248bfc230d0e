// A stand-in for the app's content server (its hosts can't be reached here): a small proxy on 127.0.0.1:18443 that
// serves root/<host>/<path> from the folder of the trust store (stubs/content/), or 404. pom.xml's surefire argLine
// points the https/http proxy and the trust store at it; CONNECT host:443 is answered 200 and the TLS ended here
// with the key of stubs/content/server.p12. Nothing is canned: each answer is a file on disk.
package app.content;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public final class ContentServer {
    public static final int PORT = 18443;
    /** The system property that holds the running server's socket (one JVM-wide entry, whichever sandbox started it). */
    private static final String STARTED = "content.server";

    private ContentServer() {
    }

    /** Starts the server once per JVM (Robolectric loads this class afresh in each sandbox: a system property guards it). */
    public static synchronized void start() throws Exception {
        if (System.getProperties().get(STARTED) != null) {
            return;
        }
        File store = new File(System.getProperty("javax.net.ssl.trustStore", "stubs/content/server.p12"));
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        File root = new File(store.getAbsoluteFile().getParentFile(), "root");
        ServerSocket socket = new ServerSocket(PORT, 50, InetAddress.getByName("127.0.0.1"));
        System.getProperties().put(STARTED, socket);
        System.out.println("content server: serving " + root + " on 127.0.0.1:" + PORT);
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    Thread one = new Thread(() -> handle(client, tls, root), "content-server-connection");
                    one.setDaemon(true);
                    one.start();
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        }, "content-server");
        accept.setDaemon(true);
        accept.start();
    }

    /** Stops the server, so that a later test finds the hosts unreachable again. */
    public static synchronized void stop() throws IOException {
        Object socket = System.getProperties().remove(STARTED);
        if (socket instanceof ServerSocket) {
            ((ServerSocket) socket).close();
        }
    }

    private static void handle(Socket client, SSLContext tls, File root) {
        try (Socket plain = client) {
            InputStream in = plain.getInputStream();
            String[] request = readHead(in);
            if (request == null) {
                return;
            }
            if (request[0].equals("CONNECT")) {
                String host = request[1].substring(0, request[1].lastIndexOf(':'));
                OutputStream out = plain.getOutputStream();
                out.write("HTTP/1.1 200 Connection Established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                try (SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(plain, host, PORT, true)) {
                    secure.setUseClientMode(false);
                    String[] inner = readHead(secure.getInputStream());
                    if (inner != null) {
                        serve(secure.getOutputStream(), root, "https", host, inner);
                    }
                }
            } else {
                // a plain GET http://host/path sent through the proxy
                String url = request[1].replaceFirst("^http://", "");
                int slash = url.indexOf('/');
                serve(plain.getOutputStream(), root, "http", url.substring(0, slash), new String[] {request[0], url.substring(slash)});
            }
        } catch (Exception e) {
            System.out.println("content server: " + e);
        }
    }

    private static void serve(OutputStream out, File root, String scheme, String host, String[] request) throws IOException {
        String path = request[1];
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        path = java.net.URLDecoder.decode(path, "UTF-8");
        File file = new File(new File(root, host), path);
        boolean found = !path.contains("..") && file.isFile();
        byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
        String status = found ? "200 OK" : "404 Not Found";
        System.out.println("content server: " + status + " " + request[0] + " " + scheme + "://" + host + request[1]
                + " (" + body.length + " bytes)");
        out.write(("HTTP/1.1 " + status + "\r\nContent-Length: " + body.length + "\r\nContent-Type: " + type(path)
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        if (!request[0].equals("HEAD")) {
            out.write(body);
        }
        out.flush();
    }

    private static String type(String path) {
        String[][] types = {{".jpg", "image/jpeg"}, {".png", "image/png"}, {".mp3", "audio/mpeg"},
                {".zip", "application/zip"}, {".txt", "text/plain"}};
        for (String[] t : types) {
            if (path.endsWith(t[0])) {
                return t[1];
            }
        }
        return "application/octet-stream";
    }

    /** Reads a request's head; returns {method, target}, or null if the connection ended first. */
    private static String[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int last4 = 0;
        for (int b; (b = in.read()) != -1; ) {
            head.write(b);
            last4 = (last4 << 8) | b;
            if (last4 == 0x0d0a0d0a) {
                String[] parts = head.toString(StandardCharsets.US_ASCII).split("\r\n", 2)[0].split(" ");
                return new String[] {parts[0], parts[1]};
            }
        }
        return null;
    }
}
