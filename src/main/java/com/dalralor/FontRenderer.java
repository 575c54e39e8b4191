package com.dalralor;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Measures the engine's text in the default typeface and draws it into GL textures. With useSDFT
 * the texture holds a signed distance field of the glyphs, which the engine's shader scales and
 * outlines.
 */
public class FontRenderer {
    /** Pixels the distance field reaches beyond the glyphs' edges; added on every side. */
    private static final int SDF_SPREAD = 4;

    /**
     * Returns {width, height} in pixels: one line, or lines broken to fit textureWidth when wrap.
     * The height runs from the first line's ascent to the last line's descent.
     */
    public static int[] getTextRenderSize(String text, float fontSize, int textureWidth, boolean wrap, boolean useSDFT)
    {
        Layout layout = layout(text, fontSize, textureWidth, wrap);
        int padding = useSDFT ? 2 * SDF_SPREAD : 0;
        return new int[] { width(layout) + padding, layout.getHeight() + padding };
    }

    /**
     * Runs on the GL thread. Draws the text, laid out as getTextRenderSize lays it out, in
     * textColor over a black outline of outlineWidth pixels, softened by outlineBlur, uploads it
     * and returns the texture's name.
     */
    public static int renderTextToTexture(String text, float fontSize, int textColor, float outlineWidth, float outlineBlur, float allowedWidth, float allowedHeight, boolean wrap, boolean useSDFT)
    {
        int width = (int) Math.ceil(allowedWidth);
        int height = (int) Math.ceil(allowedHeight);
        int spread = useSDFT ? SDF_SPREAD : 0;
        Layout layout = layout(text, fontSize, width - 2 * spread, wrap);
        TextPaint paint = layout.getPaint();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(spread, spread);
        if (useSDFT) {
            paint.setColor(Color.WHITE);
            layout.draw(canvas);
            toDistanceField(bitmap);
        } else {
            if (outlineWidth > 0) {
                // A stroke twice as wide as the outline, centred on the glyphs' edges.
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeWidth(2 * outlineWidth);
                paint.setColor(Color.BLACK);
                if (outlineBlur > 0) {
                    paint.setMaskFilter(new BlurMaskFilter(outlineBlur, BlurMaskFilter.Blur.NORMAL));
                }
                layout.draw(canvas);
                paint.setStyle(Paint.Style.FILL);
                paint.setMaskFilter(null);
            }
            paint.setColor(textColor);
            layout.draw(canvas);
        }

        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        bitmap.recycle();
        return textures[0];
    }

    private static Layout layout(String text, float fontSize, int textureWidth, boolean wrap)
    {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(fontSize);
        int width = wrap ? textureWidth : (int) Math.ceil(Layout.getDesiredWidth(text, paint));
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(width, 0))
                .setIncludePad(false)
                .build();
    }

    private static int width(Layout layout)
    {
        float width = 0;
        for (int line = 0; line < layout.getLineCount(); line++) {
            width = Math.max(width, layout.getLineWidth(line));
        }
        return (int) Math.ceil(width);
    }

    /**
     * Replaces the glyphs' coverage with the signed distance to their edge, in white: alpha 255
     * SDF_SPREAD pixels inside, 128 on the edge, 0 SDF_SPREAD pixels outside.
     */
    private static void toDistanceField(Bitmap bitmap)
    {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        boolean[] inside = new boolean[w * h];
        for (int i = 0; i < pixels.length; i++) {
            inside[i] = (pixels[i] >>> 24) >= 128;
        }
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                boolean in = inside[y * w + x];
                // Distance to the nearest pixel on the other side of the edge, beyond the spread when none is near.
                float nearest = SDF_SPREAD + 0.5f;
                for (int dy = -SDF_SPREAD; dy <= SDF_SPREAD; dy++) {
                    for (int dx = -SDF_SPREAD; dx <= SDF_SPREAD; dx++) {
                        int nx = x + dx;
                        int ny = y + dy;
                        boolean otherIn = nx >= 0 && ny >= 0 && nx < w && ny < h && inside[ny * w + nx];
                        if (otherIn != in) {
                            nearest = Math.min(nearest, (float) Math.sqrt(dx * dx + dy * dy));
                        }
                    }
                }
                float distance = (in ? 1 : -1) * (nearest - 0.5f);
                int alpha = Math.max(0, Math.min(255, (int) (128 + 128 * distance / SDF_SPREAD)));
                pixels[y * w + x] = alpha << 24 | 0xFFFFFF;
            }
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }
}
