package com.dalralor;

/**
 * RGBA bytes of a decoded image, padded to powers of two, as decodeImage hands them to the engine.
 */
public class DecodedImage {
    public final byte[] data;
    public final int totalBytes;
    public final int width;
    public final int height;
    public final int paddedW;
    public final int paddedH;

    public DecodedImage(byte[] data, int totalBytes, int width, int height, int paddedW, int paddedH) {
        this.data = data;
        this.totalBytes = totalBytes;
        this.width = width;
        this.height = height;
        this.paddedW = paddedW;
        this.paddedH = paddedH;
    }
}
