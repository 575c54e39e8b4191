package com.dalralor;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stands in for the GL driver, which Robolectric lacks: keeps a copy of the last uploaded bitmap. */
@Implements(GLUtils.class)
public class ShadowGLUtils {
    static Bitmap uploaded;

    @Implementation
    protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
        uploaded = bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }
}
