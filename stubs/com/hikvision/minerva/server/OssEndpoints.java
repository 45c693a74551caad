// Part of the stand-in for the app's backend (see MinervaServer): the OSS credentials endpoint and
// the storage that takes the uploads of the Aliyun OSS SDK and serves them back.
package com.hikvision.minerva.server;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

class OssEndpoints {
    /** Objects are kept and served under this folder; object keys start with it. */
    static final String FOLDER = "oss/";

    private final MinervaServer server;
    /** Security token of issued credentials -> the key prefix they may write under. */
    private final Map<String, String> grants = new ConcurrentHashMap<>();
    /** Object key -> the object. */
    private final Map<String, Blob> objects = new ConcurrentHashMap<>();

    private static class Blob {
        final String type;
        final byte[] bytes;

        Blob(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    OssEndpoints(MinervaServer server) {
        this.server = server;
        for (Map.Entry<String, String> object : server.seed.objects.entrySet()) {
            // data:<type>;base64,<bytes>
            String[] data = object.getValue().substring(5).split(";base64,");
            objects.put(object.getKey(), new Blob(data[0], Base64.getDecoder().decode(data[1])));
        }
        server.api("POST", "basic/oss/getOssCredential", this::credentials);
        server.on("/" + FOLDER, this::object);
    }

    /**
     * Fresh temporary credentials for the body {exponentStr, modulusStr, useType}; the secret
     * fields are encrypted with the public key the client sent, as RsaUtils.decryptCredentials
     * reads them.
     */
    private void credentials(Call call) throws Exception {
        JsonObject request = call.body(JsonObject.class);
        Base64.Decoder base64 = Base64.getDecoder();
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(
                new BigInteger(1, base64.decode(request.get("modulusStr").getAsString())),
                new BigInteger(1, base64.decode(request.get("exponentStr").getAsString()))));
        String prefix = FOLDER + request.get("useType").getAsString() + "/" + call.user().userId + "/";
        String securityToken = UUID.randomUUID().toString();
        grants.put(securityToken, prefix);

        Map<String, Object> data = new LinkedHashMap<>();
        data.put("accessKeyId", encrypt(key, "STS." + UUID.randomUUID()));
        data.put("accessKeySecret", encrypt(key, UUID.randomUUID().toString()));
        data.put("securityToken", securityToken);
        data.put("bucket", encrypt(key, "minerva"));
        // The SDK (2.9.5) sends to an IP endpoint only with a Host header the uploader does not
        // set; to any other host that is not Aliyun's it sends PUT <endpoint>/<objectKey>.
        data.put("endpoint", encrypt(key, server.origin().replace("127.0.0.1", "localhost")));
        data.put("domain", encrypt(key, server.origin()));
        data.put("object", encrypt(key, prefix));
        long expires = System.currentTimeMillis() + 3600_000;
        data.put("expireTime", String.valueOf(expires));
        data.put("expiration", java.time.Instant.ofEpochMilli(expires).toString());
        call.ok(data);
    }

    private static String encrypt(PublicKey key, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * PUT /objectKey stores an object when its security token was issued for the key's prefix;
     * GET serves it at the same path, which is domain + "/" + objectKey.
     */
    private void object(Call call) throws Exception {
        String key = call.path().substring(1);
        if (call.method().equals("PUT")) {
            String token = call.header("x-oss-security-token");
            String prefix = token == null ? null : grants.get(token);
            if (prefix == null || !key.startsWith(prefix)) {
                call.send(403, null, new byte[0]);
                return;
            }
            byte[] bytes = call.bytes();
            java.util.concurrent.CountDownLatch held = server.ossUploadsHeld;
            if (held != null) {
                held.await(20, java.util.concurrent.TimeUnit.SECONDS);
            }
            objects.put(key, new Blob(call.header("Content-Type"), bytes));
            String md5 = String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
            call.exchange.getResponseHeaders().set("ETag", "\"" + md5 + "\"");
            call.exchange.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
            call.send(200, null, new byte[0]);
        } else {
            Blob object = objects.get(key);
            if (object == null) {
                call.send(404, null, new byte[0]);
            } else {
                call.send(200, object.type, object.bytes);
            }
        }
    }
}
