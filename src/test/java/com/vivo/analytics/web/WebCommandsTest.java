/*
 * Exercises the JavaScript object that CommonWebView registers under WebReportJsInterface.NAME.
 * Commands passed to execute are checked through the log messages written under the VivoDataReport
 * and WebReportJsInterface tags after the main looper has run. processEvent is checked by undoing
 * its packing step by step: Base64 decode, AES/ECB decrypt with a key taken from the first 16
 * bytes of the SHA-256 of the package name, gunzip, then parse the JSON and compare the filled-in
 * common fields.
 */
package com.vivo.analytics.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.util.Base64;
import com.vivo.minigamecenter.widgets.CommonWebView;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.zip.GZIPInputStream;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebCommandsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a fresh page for each call and fetches the registered object through its shadow; the
     * cast fails if something else is registered under that name.
     */
    private WebReportJsInterface pageInterface() {
        CommonWebView page = new CommonWebView(app);
        return (WebReportJsInterface) shadowOf(page).getJavascriptInterface(WebReportJsInterface.NAME);
    }

    /**
     * Keeps only message texts, in the order they were logged.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void pageCommandsReachTheAnalyticsWithTheirEventData() {
        WebReportJsInterface js = pageInterface();
        js.execute("trace", "{\"event_id\":\"t1\",\"event_type\":2,\"params\":{\"a\":1},\"preparams\":{\"p\":\"x\"}}");
        js.execute("immediateTrace", "{\"event_id\":\"t2\",\"params\":{}}");
        js.execute("singleDelay", "{\"event_id\":\"s1\",\"duration\":\"30\",\"params\":{\"b\":\"2\"}}");
        js.execute("singleImme", "{\"event_id\":\"s2\"}");
        js.execute("errorCatch", "{\"localErrorCatch\":false,\"webErrorCatch\":\"onPageError\"}");
        js.execute("webErrorMsg", "{\"msg\":\"broken\"}");
        // Runs work the commands posted to the main thread before the logs are read.
        shadowOf(Looper.getMainLooper()).idle();

        List<String> reports = logs("VivoDataReport");
        // Exactly three report lines are expected although four event commands were sent; the two
        // error commands are checked under the interface's own tag.
        assertEquals(3, reports.size());
        assertTrue(reports.get(0), reports.get(0).contains("trace-delay TraceEvent{t1, type=2, {a=1}, pierce={p=x}"));
        // With no event_type given, the event shows type=0, and with no preparams, no pierce part
        // is printed.
        assertTrue(reports.get(1), reports.get(1).contains("trace-immediate TraceEvent{t2, type=0, {}}"));
        // The string duration "30" is printed as duration=30, and start is 0 because the page sent
        // none.
        assertTrue(reports.get(2), reports.get(2).contains("single-delay SingleEvent{s1, start=0, duration=30, {b=2}}"));
        List<String> host = logs("WebReportJsInterface");
        assertTrue(host.toString(), host.contains("page errors go to onPageError"));
        assertTrue(host.toString(), host.contains("page error: broken"));
    }

    @Test
    public void errorsAreCaughtLocallyWhenThePageNamesNoFunction() {
        // A name made only of spaces counts as no function, so errors stay with the host.
        pageInterface().execute("errorCatch", "{\"webErrorCatch\":\"  \"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logs("WebReportJsInterface").contains("page errors caught here"));
    }

    @Test
    public void eventDataIsFilledCompressedAndEncrypted() throws Exception {
        // The input sends an empty os_version and no package_name or uuid, which the assertions
        // below expect to come back filled in.
        String packed = pageInterface().processEvent(
                "{\"common\":{\"model\":\"page-model\",\"os_version\":\"\"},\"events\":[1]}", 0, true, true,
                "{\"id_transform\":true}");

        // Key for decrypting: the first 16 bytes of the SHA-256 digest of the UTF-8 package name.
        byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256")
                .digest(app.getPackageName().getBytes(StandardCharsets.UTF_8)), 16);
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        byte[] zipped = aes.doFinal(Base64.decode(packed, Base64.DEFAULT));
        JSONObject event = new JSONObject(new String(
                new GZIPInputStream(new ByteArrayInputStream(zipped)).readAllBytes(), StandardCharsets.UTF_8));

        JSONObject common = event.getJSONObject("common");
        assertEquals("page-model", common.getString("model"));
        // The empty os_version is replaced with the device release, while the model the page sent
        // is kept as it was.
        assertEquals(android.os.Build.VERSION.RELEASE, common.getString("os_version"));
        assertEquals(app.getPackageName(), common.getString("package_name"));
        assertTrue(common.getString("uuid").length() > 0);
        assertTrue(common.has("ext_com"));
        // The events array passes through unchanged.
        assertEquals(1, event.getJSONArray("events").getInt(0));
    }

    @Test
    public void emptyEventGivesNothingToThePage() {
        // An empty event gives an empty string back, not an encrypted blob, and a null last
        // argument is accepted.
        assertEquals("", pageInterface().processEvent("", 0, true, true, null));
    }
}
