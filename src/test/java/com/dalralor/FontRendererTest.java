/*
 * Checks EngineCore's text measuring and drawing against Android's Paint, reading each drawn
 * bitmap from ShadowGLUtils.uploaded, which holds a copy of the last bitmap passed to
 * GLUtils.texImage2D. getTextRenderSize gives a width and height for a text, font size and wrap
 * width, and renderTextToTexture draws into a bitmap of that size before the upload. Pixels are
 * counted by exact color to tell fill, black outline and transparent background apart.
 */
package com.dalralor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Text measured and drawn into textures through EngineCore's two calls. */
@RunWith(RobolectricTestRunner.class)
public class FontRendererTest {
    private static final int GREEN = 0xFF00FF00;

    private static int count(Bitmap bitmap, int color) {
        int found = 0;
        for (int y = 0; y < bitmap.getHeight(); y++)
            for (int x = 0; x < bitmap.getWidth(); x++)
                if (bitmap.getPixel(x, y) == color) found++;
        return found;
    }

    @Test
    public void textIsMeasuredAndDrawnWithItsOutline() {
        Paint paint = new Paint();
        paint.setTextSize(32);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int[] size = EngineCore.getTextRenderSize("Hello", 32, 512, false, false);
        // Width and height may differ from Paint's values by up to 2 pixels; the height is descent
        // minus ascent because ascent is negative.
        assertEquals(paint.measureText("Hello"), size[0], 2);
        assertEquals(metrics.descent - metrics.ascent, size[1], 2);

        // With 2 after the color, the bitmap must hold green fill, black outline pixels and fully
        // transparent pixels (color 0); the same call with 0 there must draw no black.
        assertTrue(EngineCore.renderTextToTexture("Hello", 32, GREEN, 2, 0, size[0], size[1], false, false) > 0);
        Bitmap drawn = ShadowGLUtils.uploaded;
        assertEquals(size[0], drawn.getWidth());
        assertTrue(count(drawn, GREEN) > 50);
        assertTrue(count(drawn, 0xFF000000) > 20);
        assertTrue(count(drawn, 0) > 100);

        EngineCore.renderTextToTexture("Hello", 32, GREEN, 0, 0, size[0], size[1], false, false);
        assertEquals(0, count(ShadowGLUtils.uploaded, 0xFF000000));
    }

    @Test
    public void wrappedTextFitsTheTextureWidth() {
        int[] line = EngineCore.getTextRenderSize("A", 20, 128, true, false);
        int[] size = EngineCore.getTextRenderSize("A long sentence that cannot fit on one narrow line", 20, 128, true, false);
        assertTrue(size[0] <= 128);
        assertTrue(size[0] > 64);
        // Wrapping at 128 pixels must give at least three lines, each as tall as the one-line "A".
        assertTrue(size[1] >= 3 * line[1]);
    }

    @Test
    public void distanceFieldRisesAcrossTheGlyphEdge() {
        int[] plain = EngineCore.getTextRenderSize("I", 64, 512, false, false);
        int[] size = EngineCore.getTextRenderSize("I", 64, 512, false, true);
        // The distance-field flag adds exactly 8 pixels to the plain width.
        assertEquals(plain[0] + 8, size[0]);
        EngineCore.renderTextToTexture("I", 64, GREEN, 0, 0, size[0], size[1], false, true);
        Bitmap field = ShadowGLUtils.uploaded;
        int y = size[1] / 2;
        int previous = 0;
        int rising = 0;
        // Across the left half at mid-height, alpha starts at 0, never falls, and must rise
        // through at least four values below 255 before reaching the stem.
        for (int x = 0; x < size[0] / 2; x++) {
            int alpha = field.getPixel(x, y) >>> 24;
            assertTrue(alpha >= previous);
            if (alpha > previous && alpha < 255) rising++;
            previous = alpha;
        }
        assertTrue(rising >= 4);
        assertEquals(0, field.getPixel(0, y) >>> 24);
    }
}
