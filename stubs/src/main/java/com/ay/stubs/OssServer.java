// Stands in for Aliyun OSS: an HTTP server answering the object PUT, GET and DELETE requests of the
// Aliyun OSS Java SDK (path style), keeping each object as the file <folder>/<bucket>/<key>.
// Signatures are not checked.
package com.ay.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.Executors;

public class OssServer {
    private static final byte[] NO_SUCH_KEY = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>NoSuchKey</Code>"
            + "<Message>The specified key does not exist.</Message></Error>").getBytes(StandardCharsets.UTF_8);

    private final Path folder;

    private OssServer(Path folder) {
        this.folder = folder;
    }

    public static OssServer start(int port, Path folder) {
        try {
            Files.createDirectories(folder);
            HttpServer http = HttpServer.create(new InetSocketAddress(port), 0);
            OssServer server = new OssServer(folder);
            http.createContext("/", server::handle);
            http.setExecutor(Executors.newCachedThreadPool());
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            Path file = objectFile(exchange);
            switch (exchange.getRequestMethod()) {
                case "PUT": {
                    byte[] body = exchange.getRequestBody().readAllBytes();
                    // Any bucket is accepted here, and its folder is made on the first PUT,
                    // whereas Aliyun OSS answers NoSuchBucket for a bucket that does not exist.
                    Files.createDirectories(file.getParent());
                    Files.write(file, body);
                    exchange.getResponseHeaders().set("ETag", etag(body));
                    exchange.sendResponseHeaders(200, -1);
                    break;
                }
                case "GET": {
                    if (!Files.isRegularFile(file)) {
                        exchange.getResponseHeaders().set("Content-Type", "application/xml");
                        exchange.sendResponseHeaders(404, NO_SUCH_KEY.length);
                        exchange.getResponseBody().write(NO_SUCH_KEY);
                        break;
                    }
                    byte[] body = Files.readAllBytes(file);
                    // Every object is returned as application/octet-stream, whereas Aliyun OSS
                    // returns the Content-Type stored with the object at upload.
                    exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                    exchange.getResponseHeaders().set("ETag", etag(body));
                    if (body.length == 0) {
                        exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
                        exchange.sendResponseHeaders(200, -1);
                    } else {
                        exchange.sendResponseHeaders(200, body.length);
                        try (OutputStream out = exchange.getResponseBody()) {
                            out.write(body);
                        }
                    }
                    break;
                }
                case "DELETE":
                    Files.deleteIfExists(file);
                    exchange.sendResponseHeaders(204, -1);
                    break;
                default:
                    // HEAD and all other methods get 405 here, whereas Aliyun OSS answers HEAD on
                    // an object with its metadata.
                    exchange.sendResponseHeaders(405, -1);
            }
        }
    }

    /** The file of the addressed object: path style /<bucket>/<key>. */
    private Path objectFile(HttpExchange exchange) {
        String path = exchange.getRequestURI().getPath().substring(1);
        int slash = path.indexOf('/');
        return folder.resolve(path.substring(0, slash)).resolve(path.substring(slash + 1));
    }

    private static String etag(byte[] body) {
        try {
            StringBuilder hex = new StringBuilder("\"");
            for (byte b : MessageDigest.getInstance("MD5").digest(body)) {
                hex.append(String.format("%02X", b));
            }
            return hex.append('"').toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** System properties: oss.port (7920), oss.dir (/tmp/oss-stub). */
    public static void main(String[] args) {
        int port = Integer.getInteger("oss.port", 7920);
        start(port, Paths.get(System.getProperty("oss.dir", "/tmp/oss-stub")));
        System.out.println("OSS stub listening on port " + port);
    }
}
