// StandInServer - a stand-in for the app's catalogue hosts (downloads.example, www.data-host.example,
// files.example, www.server.example) and its https video host (FileDownloadTask.java:164), none of
// which can be reached here. The app's URLs stay as written: the JVM's proxy settings point at this
// server (useAsProxy), which serves one folder by URL path for every host (the host is ignored), so
// root/vfjworg/utf8/0avail.inp answers http://downloads.example/vfjworg/utf8/0avail.inp and
// root/files/... answers the video host's /files/... . For https it accepts CONNECT, answers 200
// and terminates TLS itself with a self-signed certificate that the JDK's keytool makes; the
// certificate names only localhost and 127.0.0.1, and useAsProxy accepts it for any host.
// In .inp files the token @@DAYSAGO:n@@ is served as the epoch milliseconds of midnight (UTC) n days
// before the server started, so the catalogue's "new" videos stay new.
// Java 17, JDK only. Manual run: java standin.StandInServer [root] [port]
package standin;

import javax.net.ssl.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.regex.*;

public class StandInServer {
    // The certificate names no app host; useAsProxy's HostnameVerifier accepts it for any host.
    public static final String SAN = "dns:localhost,ip:127.0.0.1";
    private static final String DNAME = "CN=Stand-in, O=Stand-in";
    public static final String STORE_PASSWORD = "standin";
    private static final long DAY = 86400000L;
    private static final Pattern DAYS_AGO = Pattern.compile("@@DAYSAGO:(\\d+)@@");

    private final File root;
    private final ServerSocket server;
    private final File keyStoreFile;
    private final SSLContext sslContext;
    private final java.security.cert.Certificate certificate;
    private final long startMillis = System.currentTimeMillis();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean stopped = false;
    private Thread acceptThread;

    private StandInServer(File root, int port) throws Exception {
        this.root = root.getCanonicalFile();
        keyStoreFile = keyStore();
        char[] pw = STORE_PASSWORD.toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStoreFile)) {
            ks.load(in, pw);
        }
        certificate = ks.getCertificate("standin");
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ks);
        sslContext = SSLContext.getInstance("TLS");
        sslContext.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    /** Starts on a free port; the accept loop and every connection run in daemon threads. */
    public static StandInServer start(File root) {
        return start(root, 0);
    }

    public static StandInServer start(File root, int port) {
        try {
            StandInServer s = new StandInServer(root, port);
            s.acceptThread = new Thread(s::acceptLoop, "standin-accept-" + s.port());
            s.acceptThread.setDaemon(true);
            s.acceptThread.start();
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start: " + e, e);
        }
    }

    public int port() {
        return server.getLocalPort();
    }

    /** The PKCS12 keystore (password STORE_PASSWORD) holding the certificate; also the trust store. */
    public File keyStoreFile() {
        return keyStoreFile;
    }

    /** "METHOD url status" of every request served so far, e.g. "HEAD http://files.example/... 200". */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** Closes the port; returns once no new connection is accepted. */
    public void stop() {
        stopped = true;
        try {
            server.close();
            acceptThread.join(5000);
        } catch (IOException | InterruptedException ignored) {
        }
    }

    /**
     * Points the JVM's http and https proxies at this server, makes the JVM trust its certificate
     * and lets HttpsURLConnection accept that certificate for any host name.
     */
    public void useAsProxy() {
        String p = String.valueOf(port());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", p);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", p);
        System.setProperty("http.nonProxyHosts", "localhost|127.*|[::1]"); // the JDK default: no app host
        System.setProperty("javax.net.ssl.trustStore", keyStoreFile.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        // the properties only reach an SSLContext made later; this reaches HttpsURLConnection now
        HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
        HttpsURLConnection.setDefaultHostnameVerifier((host, session) -> {
            try {
                return certificate.equals(session.getPeerCertificates()[0]);
            } catch (SSLPeerUnverifiedException e) {
                return false;
            }
        });
    }

    // A keystore under the temp folder, made once by keytool and then reused (named after what the
    // certificate holds).
    private static File keyStore() throws Exception {
        File dir = new File(System.getProperty("java.io.tmpdir"), "standin-tls");
        File store = new File(dir, "standin-" + Integer.toHexString((DNAME + SAN).hashCode()) + ".p12");
        if (store.isFile() && store.length() > 0) {
            return store;
        }
        dir.mkdirs();
        File tmp = new File(dir, "tmp-" + ProcessHandle.current().pid() + "-" + System.nanoTime() + ".p12");
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process proc = new ProcessBuilder(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "3650", "-dname", DNAME,
                "-ext", "SAN=" + SAN, "-storetype", "PKCS12", "-keystore", tmp.getAbsolutePath(),
                "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD, "-noprompt")
                .redirectErrorStream(true).start();
        String out = new String(proc.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (proc.waitFor() != 0 || !tmp.isFile()) {
            throw new IOException("keytool failed: " + out);
        }
        Files.move(tmp.toPath(), store.toPath(), StandardCopyOption.ATOMIC_MOVE);
        return store;
    }

    private void acceptLoop() {
        while (!stopped) {
            try {
                Socket s = server.accept();
                if (stopped) {
                    s.close();
                    break;
                }
                Thread t = new Thread(() -> handle(s), "standin-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                // closed by stop(), or a failed accept
            }
        }
    }

    // One request per connection (every answer says Connection: close).
    private void handle(Socket sock) {
        try (Socket s = sock) {
            s.setSoTimeout(30000);
            // The request headers are read and then dropped, so Range and If-Modified-Since do
            // nothing here. Every GET for an existing file gets the whole file with 200, where an
            // HTTP/1.1 server may answer 206 or 304.
            String line = readHead(s.getInputStream());
            if (line == null) {
                return;
            }
            if (!line.startsWith("CONNECT ")) {
                serve(line, "", s.getOutputStream());
                return;
            }
            String hostPort = line.split(" ")[1];
            s.getOutputStream().write("HTTP/1.1 200 Connection Established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            s.getOutputStream().flush();
            String host = hostPort.contains(":") ? hostPort.substring(0, hostPort.lastIndexOf(':')) : hostPort;
            try (SSLSocket tls = (SSLSocket) sslContext.getSocketFactory().createSocket(s, host, s.getPort(), true)) {
                tls.setUseClientMode(false);
                tls.startHandshake();
                String inner = readHead(tls.getInputStream());
                if (inner != null) {
                    serve(inner, "https://" + hostPort.replace(":443", ""), tls.getOutputStream());
                }
            }
        } catch (IOException e) {
            // the client went away or the handshake failed
        }
    }

    // Reads the request line and skips the headers, byte by byte, so nothing after them is consumed.
    private static String readHead(InputStream in) throws IOException {
        String first = readLine(in);
        for (String h = first; h != null && !h.isEmpty(); h = readLine(in)) {
            // headers are not needed
        }
        return first == null || first.isEmpty() ? null : first;
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r' && sb.length() < 16384) {
                sb.append((char) c);
            }
        }
        return c == -1 && sb.length() == 0 ? null : sb.toString();
    }

    private void serve(String requestLine, String base, OutputStream out) throws IOException {
        String[] parts = requestLine.split(" ");
        String method = parts[0];
        String target = parts.length > 1 ? parts[1] : "/";
        boolean known = method.equals("GET") || method.equals("HEAD");
        File file = known ? resolve(target) : null;
        int status = !known ? 501 : file == null ? 404 : 200;
        requests.add(method + " " + base + target + " " + status);
        StringBuilder head = new StringBuilder();
        byte[] body;
        if (status == 200) {
            body = Files.readAllBytes(file.toPath());
            if (file.getName().endsWith(".inp")) {
                body = expandTokens(new String(body, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            }
            SimpleDateFormat rfc = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
            rfc.setTimeZone(TimeZone.getTimeZone("GMT"));
            head.append("HTTP/1.1 200 OK\r\nContent-Type: ").append(contentType(file.getName()))
                .append("\r\nLast-Modified: ").append(rfc.format(new Date(file.lastModified()))).append("\r\n");
        } else {
            String reason = status == 404 ? "Not Found" : "Not Implemented";
            body = (reason + "\n").getBytes(StandardCharsets.UTF_8);
            head.append("HTTP/1.1 ").append(status).append(' ').append(reason)
                .append("\r\nContent-Type: text/plain; charset=utf-8\r\n");
        }
        head.append("Content-Length: ").append(body.length).append("\r\nConnection: close\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
        if (!method.equals("HEAD")) {
            out.write(body);
        }
        out.flush();
    }

    // The URL's path (absolute URI or origin form, host ignored) as a file below root, else null.
    private File resolve(String target) {
        try {
            String path = URI.create(target).getPath();
            if (path == null || path.isEmpty()) {
                return null;
            }
            File f = new File(root, path).getCanonicalFile();
            return f.getPath().startsWith(root.getPath() + File.separator) && f.isFile() ? f : null;
        } catch (IllegalArgumentException | IOException e) {
            return null;
        }
    }

    private String expandTokens(String text) {
        Matcher m = DAYS_AGO.matcher(text);
        StringBuilder sb = new StringBuilder();
        long midnight = startMillis / DAY * DAY;
        while (m.find()) {
            m.appendReplacement(sb, String.valueOf(midnight - Long.parseLong(m.group(1)) * DAY));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    private static String contentType(String name) {
        if (name.endsWith(".inp")) return "text/plain; charset=utf-8";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    public static void main(String[] args) throws Exception {
        File root = new File(args.length > 0 ? args[0] : "stubs/catalogue");
        StandInServer s = start(root, args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("StandInServer on 127.0.0.1:" + s.port() + " serving " + s.root);
        System.out.println("keystore and trust store (PKCS12, password " + STORE_PASSWORD + "): " + s.keyStoreFile);
        System.out.println("port " + s.port());
        new CountDownLatch(1).await();
    }
}
