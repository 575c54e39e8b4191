/*
 * Calls EngineCore's static methods directly, as the engine would, under Robolectric. Image
 * decoding is given PNGs built in memory, and asset lookup is checked by reading the returned
 * offset and size straight out of the APK file. Network time comes from a one-shot NTP responder
 * on a loopback UDP socket, whose port is placed in the truetime.ntp.port property before
 * setupTime. HTTP requests go to a MockWebServer. Private methods and TrueTime's offset field are
 * reached by reflection through Engine.call and Engine.set.
 */
package com.dalralor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;

import com.instacart.library.truetime.TrueTime;

import java.io.ByteArrayOutputStream;
import java.io.RandomAccessFile;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.apache.commons.net.ntp.NtpV3Impl;
import org.apache.commons.net.ntp.NtpV3Packet;
import org.apache.commons.net.ntp.TimeStamp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** EngineCore's calls as the engine makes them. */
@RunWith(RobolectricTestRunner.class)
public class EngineCoreTest {
    private final Context context = MyApplication.getStaticApplicationContext();

    /**
     * Builds an ARGB_8888 bitmap from colors given row by row and returns it as lossless PNG
     * bytes.
     */
    private static byte[] png(int width, int height, int... colors) {
        Bitmap bitmap = Bitmap.createBitmap(colors, width, height, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void decodeImagePadsRgbaToPowersOfTwo() {
        DecodedImage image = EngineCore.decodeImage(png(3, 2, Color.RED, Color.GREEN, Color.BLUE, Color.WHITE, Color.BLACK, 0x80FFFF00));
        // A 3x2 image pads its width to the next power of two, 4, and keeps a height of 2;
        // totalBytes is 4 * 2 pixels * 4 bytes = 32.
        assertEquals(List.of(3, 2, 4, 2, 32), List.of(image.width, image.height, image.paddedW, image.paddedH, image.totalBytes));
        // Row 0 in RGBA order: red, green and blue, then the padding pixel as four zero bytes at
        // 12-15.
        assertArrayEquals(new byte[] {(byte) 255, 0, 0, (byte) 255, 0, (byte) 255, 0, (byte) 255, 0, 0, (byte) 255, (byte) 255, 0, 0, 0, 0},
                Arrays.copyOfRange(image.data, 0, 16));
        // Row 1 starts at byte 16 (4 pixels * 4 bytes), so bytes 20-27 hold its black pixel and
        // 0x80FFFF00, whose alpha 0x80 comes last as 128 with its color bytes left at full 255.
        assertArrayEquals(new byte[] {0, 0, 0, (byte) 255, (byte) 255, (byte) 255, 0, (byte) 128},
                Arrays.copyOfRange(image.data, 20, 28));

        // A 1x1 image needs no padding, so its data is exactly one pixel's 4 bytes.
        DecodedImage pixel = EngineCore.decodeImage(png(1, 1, Color.RED));
        assertEquals(List.of(1, 1, 4), List.of(pixel.paddedW, pixel.paddedH, pixel.data.length));
        // Bytes that do not decode as an image give null rather than an exception.
        assertNull(EngineCore.decodeImage("no image".getBytes()));
    }

    @Test
    public void packedAssetsAreListedAndLocatedUnderEngineNames() throws Exception {
        List<String> names = Arrays.asList(EngineCore.getResourceFileList());
        // Assets with the engine's extensions are listed; the asset with the unknown .xyz
        // extension is left out, and a log line under the ResourceFile tag names it.
        assertTrue(names.toString(), names.containsAll(List.of("level1.saf", "intro.txt", "logo.png")));
        assertFalse(names.contains("notes.xyz"));
        assertTrue(ShadowLog.getLogsForTag("ResourceFile").stream().anyMatch(log -> log.msg.contains(".xyz")));

        // Offset and size point into the APK file itself, so reading there gives the asset's raw
        // bytes, which works only while the asset is stored in the zip uncompressed.
        long size = EngineCore.getAPKAssetFileSize("level1.saf");
        byte[] bytes = new byte[(int) size];
        try (RandomAccessFile apk = new RandomAccessFile(context.getPackageResourcePath(), "r")) {
            apk.seek(EngineCore.getAPKAssetOffset("level1.saf"));
            apk.readFully(bytes);
        }
        assertEquals("level1 sound bytes", new String(bytes));
        // An unknown asset gives -1 for both its size and its offset.
        assertEquals(-1, EngineCore.getAPKAssetFileSize("missing.saf"));
        assertEquals(-1, EngineCore.getAPKAssetOffset("missing.saf"));
    }

    @Test
    public void documentsAndDeviceAreTold() throws Exception {
        context.openFileOutput("save1.dat", Context.MODE_PRIVATE).close();
        context.openFileOutput("save2.dat", Context.MODE_PRIVATE).close();
        assertTrue(Arrays.asList(EngineCore.getDocumentFileList()).containsAll(List.of("save1.dat", "save2.dat")));
        assertEquals(Build.MODEL, EngineCore.getDeviceModel());
        assertEquals(Build.VERSION.RELEASE, EngineCore.getOSVersion());
        assertTrue(EngineCore.getEthernetAddress().matches("[0-9A-Fa-f]+"));
    }

    @Test
    public void networkTimeComesFromNtpOnceInitialized() throws Exception {
        Engine.set(TrueTime.class, "offset", null); // as before any exchange, whichever test ran first
        assertFalse(EngineCore.isTimeInitialized());
        // Before a sync, getTime gives 0 and getWeekDay gives -1; both are private, so Engine.call
        // invokes them reflectively.
        assertEquals(0L, Engine.call(EngineCore.class, "getTime"));
        assertEquals(-1, Engine.call(EngineCore.class, "getWeekDay"));

        long chosen = 1709208000000L; // Thursday 2024-02-29 12:00 UTC
        TimeZone zone = TimeZone.getDefault();
        // Port 0 lets the system pick a free loopback port; the responder answers one request only
        // and swallows errors, so a failed exchange shows up as the wait below running out.
        try (DatagramSocket socket = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            Thread responder = new Thread(() -> {
                try {
                    NtpV3Packet request = new NtpV3Impl();
                    DatagramPacket received = request.getDatagramPacket();
                    socket.receive(received);
                    NtpV3Packet answer = new NtpV3Impl();
                    answer.setMode(NtpV3Packet.MODE_SERVER);
                    answer.setVersion(3);
                    answer.setStratum(1);
                    // The request's transmit time echoed as originate time lets the client match
                    // the reply to its request; receive and transmit both at chosen make the
                    // computed clock land on chosen.
                    answer.setOriginateTimeStamp(request.getTransmitTimeStamp());
                    answer.setReceiveTimeStamp(TimeStamp.getNtpTime(chosen));
                    answer.setTransmitTime(TimeStamp.getNtpTime(chosen));
                    DatagramPacket reply = answer.getDatagramPacket();
                    // The reply goes back to the address and port the request came from.
                    reply.setSocketAddress(received.getSocketAddress());
                    socket.send(reply);
                } catch (Exception ignored) {
                }
            });
            responder.start();
            System.setProperty("truetime.ntp.port", String.valueOf(socket.getLocalPort()));
            EngineCore.setupTime();
            // isTimeInitialized may turn true only after setupTime returns, so the test polls up
            // to 500 times with 10 ms sleeps, about five seconds.
            for (int i = 0; i < 500 && !EngineCore.isTimeInitialized(); i++) Thread.sleep(10);
            // In UTC the chosen instant falls on Thursday regardless of the machine's zone;
            // finally restores the original zone.
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
            // The 5000 ms delta allows for the round trip and for time passing between the sync
            // and this call.
            assertEquals(chosen, (long) Engine.call(EngineCore.class, "getTime"), 5000);
            assertEquals(Calendar.THURSDAY, Engine.call(EngineCore.class, "getWeekDay"));
        } finally {
            TimeZone.setDefault(zone);
            System.clearProperty("truetime.ntp.port");
        }
    }

    @Test
    public void httpExchangesGiveStatusAndBody() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("hello"));
        server.enqueue(new MockResponse().setBody("stored"));
        String url = server.url("/game").toString();

        // A null body makes a GET; the result holds the status code in rc and the response body in
        // bytes.
        HTTPResponse get = EngineCore.synchronousHTTPRequest(url, null);
        assertEquals(200, get.rc);
        assertEquals("hello", new String(get.bytes));
        assertEquals("GET", server.takeRequest().getMethod());

        // A non-null body goes as a multipart POST, in one part named a with filename a, followed
        // by the next boundary line.
        assertEquals("stored", new String(EngineCore.synchronousHTTPRequest(url, "save data".getBytes()).bytes));
        RecordedRequest post = server.takeRequest();
        String body = post.getBody().readUtf8();
        assertEquals("POST", post.getMethod());
        assertTrue(post.getHeader("Content-Type").startsWith("multipart/form-data"));
        assertTrue(body, body.contains("Content-Disposition: form-data; name=\"a\"; filename=\"a\"\r\n"));
        assertTrue(body, body.contains("\r\n\r\nsave data\r\n--"));

        // With the server shut down the connection fails, and a failed exchange gives null instead
        // of throwing.
        server.shutdown();
        assertNull(EngineCore.synchronousHTTPRequest(url, null));
    }
}
