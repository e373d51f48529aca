// Stand-in for the app's news server (not available here), part of stubs/server: the file store the upload SDK writes to.
package stubserver;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the object store that the app's upload SDK (Aliyun OSS) puts attachments into: the
 * upload settings (CivicApi, getOssAccessTokenInfoDy) name this server as the endpoint and
 * "uploads" as the bucket, so a file arrives as PUT /uploads/KEY. Files are kept in memory and
 * served back under the same path, where the settings' webRoot and picRoot point.
 */
final class UploadApi {
    private final Map<String, StubServer.Reply> files = new HashMap<>();

    UploadApi(StubServer server) {
        server.route("/uploads", this::file);
    }

    private Object file(Call c) throws Exception {
        if ("PUT".equals(c.method) || "POST".equals(c.method)) {
            String type = c.header("Content-Type");
            files.put(c.path.replace("//", "/"), new StubServer.Reply(200, type == null ? "application/octet-stream" : type, c.bytes));
            String md5 = String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(c.bytes)));
            c.answerHeader("ETag", "\"" + md5 + "\"");
            // Here the request id repeats the body's MD5, unlike OSS, which gives every request
            // its own id.
            c.answerHeader("x-oss-request-id", md5);
            return new StubServer.Reply(200, "application/xml", new byte[0]);
        }
        return files.get(c.path.replace("//", "/"));
    }
}
