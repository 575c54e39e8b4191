/*
 * Starts the game and passes the activity's lifecycle on to the GL view, the engine and the ad
 * bridges. onCreate makes a GLSurfaceView with this activity as its renderer, gives EngineCore the
 * APK path, files directory, density and screen size, then sets up the ad bridges with ids from
 * string resources. Later callbacks go to the GL view, to EngineCore and to only those bridges
 * that take that event. The renderer only sets the viewport and clears each frame. runOnGLThread
 * lets other code queue work on the view's render thread.
 */
package com.dalralor;

import android.app.Activity;
import android.content.res.Configuration;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.DisplayMetrics;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The launcher activity. It shows the GL view, tells the engine where it runs, creates the ad
 * bridges and passes its lifecycle on to them and to the engine.
 */
public class AndroidActivityWithGLThread extends Activity implements GLSurfaceView.Renderer {

    static {
        // Runs when the class is initialized, so the library is loaded before onCreate makes its
        // first EngineCore call.
        System.loadLibrary("engine");
    }

    /**
     * Null until onCreate sets it, so runOnGLThread and the lifecycle methods rely on onCreate
     * having run first.
     */
    private GLSurfaceView glView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        glView = new GLSurfaceView(this);
        // Asks for an OpenGL ES 2 context, which the GLES20 calls below need; GLSurfaceView
        // requires this before setRenderer.
        glView.setEGLContextClientVersion(2);
        glView.setRenderer(this);
        setContentView(glView);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The paths and the density reach the engine before onCreateFinished receives the screen
        // size in pixels.
        EngineCore.setAPKResourcePath(getPackageResourcePath());
        EngineCore.setDocumentPath(getFilesDir().getAbsolutePath());
        EngineCore.setScreenDensity(metrics.density);
        EngineCore.onCreateFinished(metrics.widthPixels, metrics.heightPixels);
        EngineCore.setupTime();

        // getExtras returns null when the launch intent carries no extras, so the bridge can be
        // handed null here.
        AdmobInterstitial.onCreate(this, getString(R.string.admob_interstitial_unit),
                getString(R.string.admob_non_intrusive_interstitial_unit), getString(R.string.admob_video_unit),
                getString(R.string.admob_open_app_unit), getIntent().getExtras());
        AdColonyXBridge.onCreate(this, getString(R.string.adcolony_app_id), getString(R.string.adcolony_zone));
        AmazonInterstitialAd.onCreate(this, getString(R.string.amazon_app_key));
        AndroidFacebookAudienceNetwork.onCreate(this, getString(R.string.audience_network_interstitial_placement),
                getString(R.string.audience_network_rewarded_video_placement));
        ChartboostXBridge.onCreate(this, getString(R.string.chartboost_app_id), getString(R.string.chartboost_app_signature));
    }

    /** Queues the task on the GL view's thread. */
    public void runOnGLThread(Runnable runnable) {
        glView.queueEvent(runnable);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ChartboostXBridge.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // GLSurfaceView must get the activity's onResume and onPause, which resume and pause its
        // render thread.
        glView.onResume();
        EngineCore.setResumeFlag();
        AdmobInterstitial.onResume();
        AdColonyXBridge.onResume();
        ChartboostXBridge.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        glView.onPause();
        EngineCore.onActivityPause();
        AdmobInterstitial.onPause();
        ChartboostXBridge.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ChartboostXBridge.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdmobInterstitial.onDestroy();
        AndroidFacebookAudienceNetwork.onDestroy();
        ChartboostXBridge.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Chartboost handles back itself while one of its ads is on screen.
        if (!ChartboostXBridge.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        EngineCore.onLowMemory();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // getRotation gives 0 to 3 for quarter turns, so multiplying by 90 gives degrees: a
        // rotation of 3 reaches the engine as 270.
        EngineCore.onScreenRotation(getWindowManager().getDefaultDisplay().getRotation() * 90);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // The viewport is reset to the whole surface at each size change, for example 0, 0, 1080,
        // 1920 on a 1080 by 1920 surface.
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Each frame only clears the colour buffer; nothing else is drawn here.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }
}
