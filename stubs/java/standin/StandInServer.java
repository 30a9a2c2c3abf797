package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the app's remote server (config, effect list, effect zips, images), which can't be had. It listens on
 * 127.0.0.1 and computes its answers from a data folder:
 * <ul>
 * <li>/config: config.json of the folder (ad network name, flags, the promoted apps);</li>
 * <li>/effects: one entry per folder under effects/ (name = the zip's address, filename = the folder, image = its
 * thumb.jpg);</li>
 * <li>/effects/NAME.zip: that folder zipped on request, as NAME/... entries;</li>
 * <li>any other path: the file at that path in the folder (icons, thumbnails).</li>
 * </ul>
 * Run it alone with: java standin.StandInServer DATA_FOLDER [PORT]
 */
public final class StandInServer {
    public static final int DEFAULT_PORT = 8765;

    private final File data;
    private final HttpServer server;

    public StandInServer(File data, int port) throws IOException {
        this.data = data;
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.server.createContext("/", this::handle);
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public StandInServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type = "application/octet-stream";
        File effects = new File(data, "effects");
        if (path.equals("/config")) {
            body = Files.readAllBytes(new File(data, "config.json").toPath());
            type = "application/json";
        } else if (path.equals("/effects")) {
            body = effectList(effects).getBytes("UTF-8");
            type = "application/json";
        } else if (path.startsWith("/effects/") && path.endsWith(".zip")) {
            File folder = new File(effects, path.substring(9, path.length() - 4));
            body = folder.isDirectory() && folder.getParentFile().equals(effects) ? zip(folder) : null;
        } else {
            File file = new File(data, path).getCanonicalFile();
            body = file.isFile() && file.getPath().startsWith(data.getCanonicalPath()) ? Files.readAllBytes(file.toPath()) : null;
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String effectList(File effects) {
        JSONArray list = new JSONArray();
        File[] folders = effects.listFiles(File::isDirectory);
        if (folders != null) {
            Arrays.sort(folders);
            for (File folder : folders) {
                JSONObject item = new JSONObject();
                try {
                    item.put("name", address() + "/effects/" + folder.getName() + ".zip");
                    item.put("filename", folder.getName());
                    item.put("image", address() + "/effects/" + folder.getName() + "/thumb.jpg");
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
                list.put(item);
            }
        }
        return "{\"data\":" + list + "}";
    }

    private static byte[] zip(File folder) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            add(zip, folder, folder.getName() + "/");
        }
        return bytes.toByteArray();
    }

    private static void add(ZipOutputStream zip, File folder, String prefix) throws IOException {
        File[] files = folder.listFiles();
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                add(zip, file, prefix + file.getName() + "/");
            } else {
                zip.putNextEntry(new ZipEntry(prefix + file.getName()));
                zip.write(Files.readAllBytes(file.toPath()));
                zip.closeEntry();
            }
        }
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_PORT);
        server.start();
        System.out.println("stand-in server on " + server.address());
    }
}
