/*
 * Checks that the uploader's picture and video transformers, fed a credentials response requested
 * with a fresh RSA key pair, send local cache files to the test server and emit URLs whose bytes
 * match what was written. The test saves a login token, writes random bytes into the app cache and
 * points a PicBean or VideoBean at each file. It then composes the credentials Flowable with the
 * matching transformer and blocks for the first URL. Finally it downloads that URL with plain
 * java.net and compares byte arrays. Each upload gets its own key pair, and its private key goes
 * into the transformer that handles the response.
 */
package com.hikvision.minerva.c_ym_basiclib.oss;

import com.hikvision.minerva.ServerRule;
import com.hikvision.minerva.TestLogin;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.HikResponse;
import com.hikvision.minerva.c_ym_basiclib.repository.prefs.SharedPrefs;
import com.hikvision.minerva.c_ym_basiclib.util.StringUtils;
import com.hikvision.minerva.c_ym_basiclib.util.RetrofitFactory;
import com.hikvision.minerva.c_ym_basiclib.util.RsaUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.POST;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OssUploaderTest {

    /** The credentials call as the app's API interfaces declare it. */
    interface OssApi {
        @POST("basic/oss/getOssCredential")
        Flowable<HikResponse<OssCredentialsResponseBody>> getOssCredential(@Body Map<String, Object> params);
    }

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void picturesAndVideosGoUpAndAreServedBack() throws Exception {
        // The token is saved under the same account key the app reads, before any Retrofit service
        // is created; the password passes through StringUtils.encrypt before the login call.
        SharedPrefs.saveAccountValue("HTTPS_TOKEN_V1.2.0", server.server().login(TestLogin.ACCOUNT, StringUtils.encrypt(TestLogin.PASSWORD)));

        // The picture is 5,000 bytes and the video 300,000, so the two uploads differ in size by
        // sixty times.
        byte[] picture = randomFile("photo.jpg", 5_000);
        PicBean pic = new PicBean();
        pic.setPicUrl(file("photo.jpg").getPath());
        KeyPair keys = RsaUtils.generateKeyPair();
        // blockingFirst waits on the test thread until the chain emits its first URL and rethrows
        // any error it signals instead.
        String picUrl = credentials(keys, "user_photo")
                .compose(OssUploader.getInstance().picUploadTransformer(pic, (RSAPrivateKey) keys.getPrivate(), null))
                .blockingFirst();
        // The URL must start at the test server's origin and keep the file's extension; passing
        // the URL as the message prints it if the check fails.
        assertTrue(picUrl, picUrl.startsWith(server.server().origin() + "/") && picUrl.endsWith(".jpg"));
        assertArrayEquals(picture, fetch(picUrl));

        byte[] movie = randomFile("clip.mp4", 300_000);
        VideoBean video = new VideoBean();
        video.setVideoUrl(file("clip.mp4").getPath());
        // A new pair for the second request, so the public parts sent and the private key handed
        // to the transformer belong together again.
        keys = RsaUtils.generateKeyPair();
        String videoUrl = credentials(keys, "class_video")
                .compose(OssUploader.getInstance().videoUploadTransformer("video", video, (RSAPrivateKey) keys.getPrivate(), null))
                .blockingFirst();
        assertTrue(videoUrl, videoUrl.startsWith(server.server().origin() + "/") && videoUrl.endsWith(".mp4"));
        assertArrayEquals(movie, fetch(videoUrl));
    }

    /** The credentials request as the callers build it, from a fresh key pair. */
    private Flowable<HikResponse<OssCredentialsResponseBody>> credentials(KeyPair keys, String useType) {
        // The public key travels as its exponent and modulus strings beside useType, here
        // user_photo or class_video.
        RSAPublicKey publicKey = (RSAPublicKey) keys.getPublic();
        Map<String, Object> body = new HashMap<>();
        body.put("exponentStr", RsaUtils.encodeExponent(publicKey));
        body.put("modulusStr", RsaUtils.encodeModulus(publicKey));
        body.put("useType", useType);
        return RetrofitFactory.createService(OssApi.class).getOssCredential(body);
    }

    /**
     * randomFile and the beans both resolve names through this one cache path, so each bean points
     * at the file just written.
     */
    private static File file(String name) {
        return new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
    }

    private static byte[] randomFile(String name, int size) throws Exception {
        byte[] bytes = new byte[size];
        // Seeding Random with the size makes the content repeatable: randomFile("photo.jpg", 5000)
        // writes the same 5,000 bytes on every run.
        new Random(size).nextBytes(bytes);
        Files.write(file(name).toPath(), bytes);
        return bytes;
    }

    private static byte[] fetch(String url) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream, which ends the loop; with an 8,192-byte buffer the
            // 300,000-byte video needs at least 37 reads.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }
}
