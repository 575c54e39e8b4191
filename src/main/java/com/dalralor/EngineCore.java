/*
 * Bridges a native engine and the Android platform: static native methods call into native code,
 * and static Java helpers supply platform services. The helpers decode images into power-of-two
 * RGBA buffers, locate and list packaged assets, read device identifiers, fetch network time, run
 * blocking HTTP requests and delegate text rendering to FontRenderer. Asset names are translated
 * in both directions between two extension pairs, so callers see .saf and .txt while the packaged
 * files carry .aac and .3gp. State is shared through a lazily built OkHttpClient and TrueTime's
 * initialization, and setupTime must have finished before getTime returns anything but 0.
 */
package com.dalralor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import com.instacart.library.truetime.TrueTime;
import com.instacart.library.truetime.TrueTimeRx;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Consumer;

public class EngineCore {

    /**
     * Paired with SAF_FILE_EXTENSION and TXT_FILE_EXTENSION below: the asset helpers swap a
     * trailing .saf for .aac and .txt for .3gp on lookup, and getResourceFileList swaps them back
     * when listing.
     */
    private static final String TXT_FILE_EXTENSION_IN_APK = ".3gp";
    private static final String SAF_FILE_EXTENSION_IN_APK = ".aac";
    private static final String TXT_FILE_EXTENSION = ".txt";
    private static final String SAF_FILE_EXTENSION = ".saf";

    private static boolean USE_DESCENT_IN_CALCULATE_TEXT_SIZE = true;

    /**
     * Built on the first call to synchronousHTTPRequest and reused by every later call.
     */
    private static OkHttpClient client;

    /**
     * Extensions getResourceFileList accepts; a root asset whose extension is not in this list,
     * compared case-sensitively, is logged and left out.
     */
    private static String kNoCompressExt[] =
            {
                    ".jpg",
                    ".jpeg",
                    ".png",
                    ".gif",
                    ".wav",
                    ".mp2",
                    ".mp3",
                    ".ogg",
                    ".aac",
                    ".mpg",
                    ".mpeg",
                    ".mid",
                    ".midi",
                    ".smf",
                    ".jet",
                    ".rtttl",
                    ".imy",
                    ".xmf",
                    ".mp4",
                    ".m4a",
                    ".m4v",
                    ".3gp",
                    ".3gpp",
                    ".3g2",
                    ".3gpp2",
                    ".amr",
                    ".awb",
                    ".wma",
                    ".wmv"
            };

    /**
     * Implemented in native code.
     */
    static public native boolean canHandleTransactionNow();

    static public native boolean kip(boolean latest, String sku, String type, String value);

    static public native boolean pm(boolean latest, String one, String two, long three, String four, String five);

    static public native String[] getProductIDs();

    static public native String[] getOneTimePurchaseProductIDs();

    static public native void onActivityPause();

    static public native void onCreateFinished(int initW, int initH);

    static public native void onLowMemory();

    static public native void onScreenRotation(int angle);

    static public native void setAPKResourcePath(String path);

    static public native void setDocumentPath(String path);

    static public native boolean isSkipPauseResumeBackgroundCode();

    static public native void setResumeFlag();

    static public native void setScreenDensity(float density);

    static public native void setSkipPauseResumeBackgroundCode();

    static public native void setSU(String siteID, String serverUrl);

    /**
     * Returns null if the bytes cannot be decoded or if anything throws during the copy.
     */
    @SuppressLint("NewApi")
    public static DecodedImage decodeImage(byte[] imageBytes) {
        try {
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            if (bitmap == null)
                return null;
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // ARGB ints for the unpadded image, read row by row with stride equal to width.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            int paddedW = closestPowerOfTwo(width);
            int paddedH = closestPowerOfTwo(height);
            int rowBytes = bitmap.getRowBytes();
            int bytesPerPixel = rowBytes / bitmap.getWidth();
            // For a 4-byte-per-pixel bitmap of 100x60, padding gives 128x64 and a buffer of
            // 128*64*4 = 32768 bytes; the padded area stays zero because Java zero-fills new
            // arrays.
            int totalBytes = paddedW * paddedH * bytesPerPixel;
            byte[] data = new byte[totalBytes];
            for (int y = 0; y < height; ++y) {
                for (int x = 0; x < width; ++x) {
                    int pixel = pixels[y * width + x];
                    // Rows are laid out with the padded width as stride, so pixel (x=3, y=2) in
                    // the example lands at (2*128+3)*4 = 1036.
                    int index = (y * paddedW + x) * 4;
                    // Bytes are reordered from packed ARGB into R, G, B, A order.
                    data[index + 0] = (byte) (pixel >> 16 & 0xFF); // RED
                    data[index + 1] = (byte) (pixel >> 8 & 0xFF); // GREEN
                    data[index + 2] = (byte) (pixel >> 0 & 0xFF); // BLUE
                    data[index + 3] = (byte) (pixel >> 24 & 0xFF); // ALPHA
                }
            }
            return new DecodedImage(data, totalBytes, width, height, paddedW, paddedH);
        }
        catch (Throwable t)
        {
            return null;
        }
    }

    /**
     * Returns the stored length of a packaged asset, or -1 if it cannot be opened.
     */
    public static long getAPKAssetFileSize(String fileName)
    {
        // Only a trailing extension is replaced, because of the $ anchor, and Pattern.quote keeps
        // the dot literal, so "level.saf" becomes "level.aac" and "a.saf.txt" becomes "a.saf.3gp".
        fileName = fileName.replaceFirst(Pattern.quote(SAF_FILE_EXTENSION) + "$", SAF_FILE_EXTENSION_IN_APK);
        fileName = fileName.replaceFirst(Pattern.quote(TXT_FILE_EXTENSION) + "$", TXT_FILE_EXTENSION_IN_APK);
        long length = -1L;
        try
        {
            // openFd works only on assets stored uncompressed, which is why the name is mapped to
            // the packaged extension first.
            AssetFileDescriptor afd = MyApplication.getStaticApplicationContext().getAssets().openFd(fileName);
            if (afd != null)
            {
                length = afd.getLength();
                afd.close();
            }
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        return length;
    }

    /**
     * Returns the asset's byte offset within the APK file, or -1 on failure; same name mapping as
     * getAPKAssetFileSize.
     */
    public static long getAPKAssetOffset(String fileName)
    {
        fileName = fileName.replaceFirst(Pattern.quote(SAF_FILE_EXTENSION) + "$", SAF_FILE_EXTENSION_IN_APK);
        fileName = fileName.replaceFirst(Pattern.quote(TXT_FILE_EXTENSION) + "$", TXT_FILE_EXTENSION_IN_APK);
        long offset = -1L;
        try
        {
            AssetFileDescriptor afd = MyApplication.getStaticApplicationContext().getAssets().openFd(fileName);
            if (afd != null)
            {
                offset = afd.getStartOffset();
                afd.close();
            }
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        return offset;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String[] getDocumentFileList()
    {
        return MyApplication.getStaticApplicationContext().fileList();
    }

    /**
     * Tries three sources in turn and stops at the first that yields an address; returns an empty
     * string if none does.
     */
    public static String getEthernetAddress() {

        String mac = null;

        try {
            // The sysfs file holds text such as "00:1a:2b:3c:4d:5e" plus a newline; taking 17
            // characters drops the newline. Any failure, including a missing file, leaves mac null
            // for the next source.
            mac = loadFileAsString("/sys/class/net/eth0/address").toUpperCase().substring(0, 17);
        } catch (Throwable e) {
        }

        if (mac == null) {
            try {
                List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface intf : interfaces) {
                    // Only the wlan0 interface is read; its bytes are written as lowercase hex
                    // with no separators, unlike the uppercase first source.
                    if (!intf.getName().equalsIgnoreCase("wlan0")) continue;

                    byte[] hardwareAddress = intf.getHardwareAddress();
                    if (hardwareAddress != null) {
                        StringBuilder buf = new StringBuilder();
                        for (byte aMac : hardwareAddress) buf.append(String.format("%02x", aMac & 0xFF));
                        mac = buf.toString();
                    }
                }
            } catch (Exception ignored) {
            } // eat exceptions
        }

        if (mac == null) {
            // Use the WiFi card's address
            WifiManager wifiMan = (WifiManager) MyApplication.getStaticApplicationContext().getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInf = wifiMan.getConnectionInfo();
            mac = wifiInf.getMacAddress();
        }

        // After colons are removed, the first source's example gives "001A2B3C4D5E".
        mac = mac == null ? "" : mac;

        mac = mac.replaceAll(":", "");
        return mac;
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Lists the root of the packaged assets under the names callers use; returns null if the list
     * cannot be read.
     */
    public static String[] getResourceFileList()
    {
        HashSet<String> asHashSet = new HashSet<String>(Arrays.asList(kNoCompressExt));
        List<String> list = new ArrayList<String>();
        try
        {
            String assetNames[] = MyApplication.getStaticApplicationContext().getAssets().list("");
            for (int i = 0; i < assetNames.length; i++)
            {
                String name = assetNames[i];
                final int idx = name.lastIndexOf('.');
                // Names without a dot are skipped without any log.
                if (idx != -1)
                {
                    String extension = name.substring(idx);
                    if (!asHashSet.contains(extension))
                    {
                        String errorMsg = "Illegal File extension: "+extension+". Use a supported extension!";
                        Log.e("ResourceFile", errorMsg);
                    }
                    else
                    {
                        // Reverse of the asset lookup mapping: "intro.aac" is reported as
                        // "intro.saf" and "notes.3gp" as "notes.txt".
                        if (name.endsWith(SAF_FILE_EXTENSION_IN_APK))
                        {
                            name = name.replaceFirst(Pattern.quote(SAF_FILE_EXTENSION_IN_APK) + "$", SAF_FILE_EXTENSION);
                        }
                        if (name.endsWith(TXT_FILE_EXTENSION_IN_APK))
                        {
                            name = name.replaceFirst(Pattern.quote(TXT_FILE_EXTENSION_IN_APK) + "$", TXT_FILE_EXTENSION);
                        }
                        list.add(name);
                    }
                }
            }
        }
        catch (IOException e)
        {
            Log.wtf("getResourceFileList", "Can't Read from Resource File", e);
            return null;
        }

        return list.toArray(new String[0]);
    }

    public static int[] getTextRenderSize(String text, float fontSize, int textureWidth, boolean wrap, boolean useSDFT)
    {
        return FontRenderer.getTextRenderSize(text, fontSize, textureWidth, wrap, useSDFT);
    }

    /**
     * Network-corrected time in milliseconds; 0 when TrueTime throws, for example before setupTime
     * has finished.
     */
    private static long getTime()
    {
        try {
            return TrueTime.now().getTime();
        }
        catch (Throwable t)
        {
            return 0;
        }
    }

    /**
     * Returns Calendar.DAY_OF_WEEK, 1 for Sunday to 7 for Saturday, in the device's default time
     * zone, or -1 when no network time is available.
     */
    private static int getWeekDay()
    {
        long time = getTime();
        if (time == 0)
        {
            return -1;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time));
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    static public boolean isTimeInitialized()
    {
        return TrueTime.isInitialized();
    }

    private static String loadFileAsString(String filename) throws java.io.IOException {
        // BUFLEN is only the builder's initial capacity; reads go in 1024-char chunks until end of
        // file.
        final int BUFLEN = 1000;
        BufferedReader br = new BufferedReader(new FileReader(filename)); // use default encoding
        StringBuffer result = new StringBuffer(BUFLEN);
        int readChars = 0;
        char[] buf = new char[1024];
        while ((readChars = br.read(buf)) != -1) {
            result.append(String.valueOf(buf, 0, readChars));
        }
        br.close();
        return result.toString();
    }

    public static int renderTextToTexture(String text, float fontSize, int textColor, float outlineWidth, float outlineBlur, float allowedWidth, float allowedHeight, boolean wrap, boolean useSDFT)
    {
        return FontRenderer.renderTextToTexture(text, fontSize, textColor, outlineWidth, outlineBlur, allowedWidth, allowedHeight, wrap, useSDFT);
    }

    /**
     * Starts network time sync asynchronously on the io scheduler and returns at once;
     * isTimeInitialized reports when it has completed.
     */
    static public void setupTime()
    {
        // set default error handler
        RxJavaPlugins.setErrorHandler(throwable -> {
        });

        TrueTimeRx.build()
                .initializeRx("time.google.com")
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Date>() {
                    // Success needs no action here, because TrueTime keeps the result for
                    // TrueTime.now().
                    @Override
                    public void accept(Date date) {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Blocks the calling thread until the whole response body is read. A null byteArray sends a
     * GET; otherwise the bytes are posted as a single multipart form part named "a" with filename
     * "a".
     */
    static public HTTPResponse synchronousHTTPRequest(String urlString, byte[] byteArray)
    {
        if (client == null)
        {
            // Only the connect timeout is set here, at 1200 ms.
            client = new OkHttpClient.Builder().connectTimeout(1200, TimeUnit.MILLISECONDS).build();
        }

        Request request;
        if (byteArray == null)
        {
            request = new Request.Builder()
                    .url(urlString)
                    .get()
                    .build();
        }
        else
        {
            MultipartBody body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("a", "a", RequestBody.create(byteArray))
                    .build();
            request = new Request.Builder()
                    .url(urlString)
                    .post(body)
                    .build();
        }

        // Closes the response once the body bytes are read. Any HTTP status, including an error
        // code, is returned with its body; null is returned only when the call throws IOException.
        try (Response response = client.newCall(request).execute()) {
            int rc = response.code();
            ResponseBody responseBody = response.body();
            byte[] bytes = responseBody != null ? responseBody.bytes() : null;
            return new HTTPResponse(bytes, rc);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * @param w Texture to fit
     * @return Next power of two, 1 for 1
     */
    private static int closestPowerOfTwo(final int w)
    {
        // Smallest power of two not below w: 100 gives 128 and 64 stays 64. For w of 0 or less the
        // loop never runs and 1 is returned.
        if (w != 1) {
            int n = 1;
            while (n < w) {
                n *= 2;
            }
            return n;
        } else {
            return 1;
        }
    }
}
