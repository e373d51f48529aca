/*
 * Runs a camera-fed AR scan screen: camera frames go into an input SurfaceTexture, the AR
 * controller renders into an output texture, and the GL view redraws whenever that texture gets a
 * frame. Setup happens in stages: onSurfaceTexturesCreated builds the input and output
 * descriptors, the first onSurfaceSizeChanged calls setup with mixCallback, and onSetup loads the
 * cloud-recognition case. When the proxy reports a match through onRecognized, CaseLoader
 * downloads the matched case, it is loaded, and the screen goes full screen. A Timer shows a
 * not-found dialog if nothing is recognized within scanTimeoutMs, and restartScan or the back
 * button return to scanning.
 */
package ar.ixletra;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.ar.ARType;
import com.baidu.ar.DefaultParams;
import com.baidu.ar.DefinedLuaListener;
import com.baidu.ar.DuMixCallback;
import com.baidu.ar.DuMixController;
import com.baidu.ar.DuMixErrorType;
import com.baidu.ar.DuMixInput;
import com.baidu.ar.DuMixOutput;
import com.baidu.ar.DuMixStateListener;
import com.baidu.ar.content.ContentCloud;
import com.baidu.ar.content.IARCaseInfo;
import com.baidu.ar.lua.LuaMsgListener;
import com.baidu.ar.photo.PhotoCallback;
import com.baidu.ar.record.RecordCallback;
import com.baidu.speech.utils.LogUtil;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.base.ReaderFragment;
import com.galvovex.qujing.home.ui.ScanActivity;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.util.ArRenderer;
import com.galvovex.qujing.widget.ScanCoverView;
import com.wang.avi.AVLoadingIndicatorView;

import analytics.ArticleNavigator;
import analytics.StoragePaths;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import arproxy.ARProxy;
import arproxy.ARProxyFactory;
import arproxy.MicController;
import arproxy.TtsController;

import arcase.CaseLoader;
import arcamera.CameraHelper;

import app.util4.ToastUtils;

public class ArScanFragment extends ReaderFragment implements ARProxy.ProxyListener, ArRenderer.SurfaceCallback,
        SurfaceTexture.OnFrameAvailableListener, View.OnClickListener {
    /**
     * True while a recognized case is shown full screen; set in the case-loaded UI step and
     * cleared by restartScan and the back button.
     */
    public boolean fullScreen = false;
    GLSurfaceView glView;
    TextView  tipView;
    ScanCoverView scanCoverView;
    ImageView backView;
    protected DuMixController mixController;
    CaseLoader caseLoader;
    ContentCloud contentCloud;
    private CameraHelper cameraHelper;
    private DuMixInput mixInput;
    private DuMixOutput mixOutput;
    private SurfaceTexture inputTexture;
    /**
     * Camera preview size requested from CameraHelper and given to DuMixInput; DuMixOutput starts
     * with the two values swapped.
     */
    private int previewWidth = 1280;
    private int previewHeight = 720;
    /**
     * Guards onSurfaceSizeChanged so mixController.setup runs once; later size changes go to
     * changeOutputSize instead.
     */
    private boolean setupDone = false;
    private boolean frontCamera = false;
    private DuMixCallback mixCallback;
    Timer timer;
    TimerTask timerTask;
    private TtsController ttsController;
    private MicController micController;
    private ARProxy.ProxyListener proxyListener;
    /**
     * Set by onRecognized and cleared when scanning restarts; scheduleTimeout checks it so no
     * not-found timer is armed after a match.
     */
    boolean recognized = false;
    /**
     * 15 * 1000 = 15000 ms of scanning before the not-found dialog appears.
     */
    int scanTimeoutMs = 15 * 1000;
    private FrameLayout rootLayout;
    private View contentView;
    AVLoadingIndicatorView loadingView;
    /**
     * Tracks an active recording between onRecorderStart and onRecorderComplete so onPause can
     * stop it.
     */
    private boolean recording = false;
    /**
     * Passed to mixController.setup through setCallback; only onSetup acts, starting cloud
     * recognition as soon as the engine is ready.
     */
    private DuMixCallback mixStateCallback = new DuMixCallback() {
        @Override
        public void onSetup(
                boolean success, DuMixInput in, DuMixOutput out) {
            // Empty path and key load the cloud recognition case; the attached proxy then reports
            // matches to onRecognized.
            mixController.loadCase(ARType.CLOUD_IR, "", "");
            attachProxy(ARType.CLOUD_IR);
        }

        @Override
        public void onCaseCreate(
                boolean success, String caseid, String errorinfo) {
        }

        @Override
        public void onCaseDestroy() {
        }

        @Override
        public void onRelease() {
        }

        @Override
        public void onError(DuMixErrorType errortype, String errorinfo,
                            String componentname) {
        }
    };
    /**
     * Handles URL requests from case scripts by opening the URL in the app's web view under a
     * fixed column title.
     */
    DefinedLuaListener luaListener = new DefinedLuaListener() {
        @Override
        public void onOpenUrl(String url, int urlType, HashMap<String, Object> param) {
            Bundle bundle=new Bundle();
            bundle.putString("url",url);
            bundle.putString("columnName","识别结果");
            ArticleNavigator.openWebView(context,bundle);
        }

        @Override
        public void onRequireSwitchCamera(int type) {
        }
    };

    /**
     * Downloads the case for a recognized key and hands it to mixController once it is ready. The
     * listener is set before caseLoader.loadCase starts the download, so the download's callbacks
     * reach it.
     */
    private void loadCase(final ARType arType, String arKey) {
        caseLoader.setCaseLoadListener(new CaseLoader.CaseLoadListener() {
            @Override
            public void onProgress(String caseid, int progress) {
                LogUtil.e("arKey = " + caseid + "progress = " + progress);
            }
            @Override
            public void onCaseLoaded(IARCaseInfo arCaseInfo, boolean success) {
                if (arCaseInfo != null) {
                    // A refused case or unmet hardware requirement shows a toast and ends the
                    // whole activity instead of loading the case.
                    if (arCaseInfo.isRefused() || !arCaseInfo.isHardwareSatisfied()) {
                        showUnsupportedDevice();
                        getActivity().finish();
                        return;
                    }
                }
                if (success && arCaseInfo != null) {
                    showMessage("开始加载case");
                    onTrack2DStart(arType);
                    // Overlays are hidden through runOnUiThread because onCaseLoaded may arrive on
                    // another thread; the case itself is loaded directly from the downloaded local
                    // path.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fullScreen = true;
                            loadingView.setVisibility(View.GONE);
                            scanCoverView.setVisibility(View.GONE);
                            tipView.setVisibility(View.GONE);
                            ((ScanActivity) getActivity()).arFullScreen(true);
                        }
                    });
                    mixController.loadCase(arType, arCaseInfo.getArCasePath(), "");

                } else {
                    showMessage("加载case失败");
                }
            }
        });
        loadingView.setVisibility(View.VISIBLE);
        showMessage("开始下载case");
        caseLoader.loadCase(contentCloud, arKey);
    }

    /**
     * Creates the AR controller; its state listener starts the camera once the engine attaches its
     * input SurfaceTexture, so the preview targets the engine's texture.
     */
    private void initController() {
        DefaultParams params = new DefaultParams();
        mixController = DuMixController
                .getInstance(getActivity(), params);
        mixController.setStateListener(new DuMixStateListener() {
            @Override
            public void onInputSurfaceTextureAttach(SurfaceTexture surface) {
                inputTexture = surface;
                startCamera(inputTexture, frontCamera);
            }
        });
    }

    private void initRenderer() {
        // GLES 2 with RENDERMODE_WHEN_DIRTY: nothing redraws until onFrameAvailable calls
        // requestRender for a new output frame.
        glView.setEGLContextClientVersion(2);
        ArRenderer arRenderer = new ArRenderer(this);
        glView.setRenderer(arRenderer);
        glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        // Touches go to the AR scene while the controller exists; after onDestroy sets it to null
        // they are left unhandled.
        glView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mixController != null) {
                    return mixController.onTouch(glView, event);
                }
                return false;
            }
        });
    }

    /**
     * Reuses one CameraHelper: any running preview is stopped, camera 0 is set up at previewWidth
     * x previewHeight with the current display rotation, and the preview is then pointed at the
     * given texture.
     */
    private void startCamera(SurfaceTexture surface, boolean cameraType) {
        if (cameraHelper == null) {
            cameraHelper = new CameraHelper();
        }
        cameraHelper.stopPreview();
        int rotation = getActivity().getWindowManager().getDefaultDisplay()
                .getRotation();
        cameraHelper.setupCamera(0, previewWidth,
                previewHeight, rotation);
        cameraHelper.setPreviewTexture(surface);
        cameraHelper.startPreview();
    }

    /**
     * 停止camera.
     */
    private void stopCamera() {
        // Nulling cameraHelper makes the next startCamera build a new helper, since this one has
        // been released.
        if (cameraHelper != null) {
            cameraHelper.stopPreview();
            cameraHelper.closeCamera();
            cameraHelper.release();
            cameraHelper = null;
        }
    }

    private void initViews() {
        // When neither a gray level nor a theme color is set, themeGray falls back to 2.
        if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
            themeData.themeGray = 2;
        }
        // Clearing rootLayout first keeps a repeated call from stacking a second copy of the
        // layout.
        rootLayout.removeAllViews();
        contentView = activity.getLayoutInflater().inflate(R.layout.bdar_layout_arui,null);
        contentView.findViewById(R.id.takepicture).setOnClickListener(this);
        contentView.findViewById(R.id.startrecord).setOnClickListener(this);
        contentView.findViewById(R.id.stoprecord).setOnClickListener(this);
        glView = contentView.findViewById(R.id.bdar_view);
        tipView = contentView.findViewById(R.id.scan_ar_tip);
        scanCoverView = contentView.findViewById(R.id.scan_cover_view);
        backView = contentView.findViewById(R.id.bdar_titlebar_back);
        loadingView = contentView.findViewById(R.id.scan_ar_loadingView);
        loadingView.setIndicatorColor(dialogColor);
        rootLayout.addView(contentView);
    }

    /**
     * Called from initView after initController, since both listeners are attached to
     * mixController.
     */
    private void registerLuaListeners() {
        // 注册Lua端的打开Url接口
        mixController.setDefinedLuaListener(luaListener);
        // 注册Lua端传递给Native数据的接口，需要使用LuaMsgListener
        mixController.addLuaMsgListener(luaMsgListener);
    }

    /**
     * Creates the type-specific proxy on the controller's proxy manager and routes its callbacks
     * to this fragment; when the factory returns null, nothing is attached.
     */
    private void attachProxy(ARType arType) {
        ARProxy proxy = ARProxyFactory.createProxy(
                arType, mixController.getARProxyManager());
        if (proxy != null) {
            proxy.setProxyListener(this);
        }
    }

    private void onTrack2DStart(ARType arType) {
        if (arType == ARType.TRACK_2D) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    /**
     * Receives messages keyed by event_id from case scripts; show_mic and tts lazily create a
     * single MicController or TtsController, which is reused and later paused, resumed and
     * released with the fragment.
     */
    LuaMsgListener luaMsgListener = new LuaMsgListener() {
        @Override
        public List<String> getMsgKeyListened() {
            List<String> l = new ArrayList<>();
            l.add("event_id");
            return l;
        }

        @Override
        public void onLuaMessage(HashMap<String, Object> msgData) {
            if (msgData.get("event_id").toString().equals("click_me")) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            } else if (msgData.get("event_id").toString().equals("show_mic")) {
                if (micController == null) {
                    micController = new MicController(getActivity(), mixController);
                    micController.setProxyListener(proxyListener);
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            } else if (msgData.get("event_id").toString().equals("tts")) {
                if (ttsController == null) {
                    ttsController = new TtsController(getActivity(), mixController);
                    ttsController.setProxyListener(proxyListener);
                }
                // A tts message must carry event_text; its string form is what gets spoken.
                String text = msgData.get("event_text").toString();
                ttsController.speak(msgData.get("event_text").toString());
            }
        }
    };

    /**
     * Both buttons rearm the scan timeout, so the dialog comes back every scanTimeoutMs until a
     * match or a pause cancels it.
     */
    private void showNotFoundDialog() {
        new AlertDialog.Builder(activity)
                .setTitle("未发现识别图")
                .setMessage("请重新扫描\r\n如有疑问请点击右上角帮助")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        scheduleTimeout(scanTimeoutMs);
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("重新扫描", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        scheduleTimeout(scanTimeoutMs);
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * Each call cancels the previous Timer, creates a new one and stores it in timer, so
     * cancelTimeout stops the only live one. The task runs on the Timer thread, which is why the dialog is posted back to the
     * UI thread.
     */
    private void scheduleTimeout(int timeoutMs) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showNotFoundDialog();
                            }
                        });
                    }
                };
                // The check runs only when this posted runnable executes, so a recognized flag set
                // before then keeps the task unscheduled.
                if (!recognized) {
                    timer.schedule(timerTask, timeoutMs);
                }
            }
        });

    }

    /**
     * Only the Timer from the latest scheduleTimeout is cancelled; a cancelled Timer accepts no
     * new tasks, which is why scheduleTimeout creates a fresh one each time.
     */
    private void cancelTimeout() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                timer.cancel();
            }
        });
    }

    /**
     * Returns from the full-screen case view to scanning: clears the loaded case, reloads cloud
     * recognition and rearms the timeout. recognized is cleared before scheduleTimeout so the new
     * timer gets armed.
     */
    public void restartScan() {
        fullScreen = false;
        ((ScanActivity) getActivity()).arFullScreen(false);
        scanCoverView.setVisibility(View.VISIBLE);
        tipView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        if (mixController != null) {
            mixController.clearCase();
        }
        mixController.loadCase(ARType.CLOUD_IR, "", "");
        recognized = false;
        scheduleTimeout(scanTimeoutMs);
    }


    /**
     * Called by ArRenderer with its two textures and must run before the first
     * onSurfaceSizeChanged, which needs mixOutput. Example: 1280 x 720 input gives an output 720
     * wide and 1280 high until the view size overrides it.
     */
    @Override
    public void onSurfaceTexturesCreated(SurfaceTexture inputTexture, SurfaceTexture outputTexture) {
        this.inputTexture = inputTexture;
        mixInput = new DuMixInput(
                inputTexture, previewWidth, previewHeight);
        mixInput.setFrontCamera(frontCamera);
        // 输出尺寸与预览宽高互换
        mixOutput = new DuMixOutput(
                outputTexture, previewHeight, previewWidth);
        // Each new output frame then triggers onFrameAvailable and a redraw.
        outputTexture.setOnFrameAvailableListener(this);
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {

        // If mixOutput is still null, setOutputWidth throws, the catch swallows it and setupDone
        // stays false, so the next size change retries setup.
        try {
            if (!setupDone) {
                mixOutput.setOutputWidth(width);
                mixOutput.setOutputHeight(height);
                if (mixInput != null && mixOutput != null) {
                    mixController.setup(mixInput, mixOutput, mixCallback);
                }
                setupDone = true;
            } else {
                // After setup, only a real change resizes: a repeated 1080 x 1920 call after setup
                // at 1080 x 1920 does nothing.
                if (mixOutput.getOutputWidth() != width
                        || mixOutput.getOutputHeight() != height) {
                    mixController.changeOutputSize(width, height);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        try {
            glView.requestRender();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRecognized(final ARType arType, String arKey) {
        recognized = true;
        cancelTimeout();
        loadCase(arType, arKey);
        attachProxy(arType);
    }

    @Override
    public void onMessage(String message) {
        showMessage(message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.startrecord: {
                String message = context.getResources().getString(R.string.permission_camera_and_media_hint);
                // Recording starts only after the privacy check passes and camera and media
                // permission are granted; the file goes to a fixed path on external storage.
                ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest((BaseActivity) activity, message, new ReaderApplication.PermissionResultListener() {
                    @Override
                    public void onPermissionResult(boolean granted) {
                        if (granted) {
                            mixController.startRecord("/sdcard/ardata/record_.mp4", 10000L, new RecordCallback() {
                                @Override
                                public void onRecorderStart(final boolean success) {
                                    recording = true;
                                    ToastUtils.show("开始录制");
                                }

                                @SuppressLint("StringFormatInvalid")
                                @Override
                                public void onRecorderProcess(final int progress) {

                                }

                                @Override
                                public void onRecorderComplete(boolean success, final String path) {
                                    recording = false;
                                    ToastUtils.show(path);
                                }
                            });
                        }
                    }
                }, StoragePaths.getCameraAndMediaPermissions());
                break;
            }

            case R.id.stoprecord: {
                // recording is cleared in onRecorderComplete, not here.
                mixController.stopRecord();
                break;
            }

            case R.id.takepicture: {
                String message = context.getResources().getString(R.string.permission_camera_and_media_hint);
                ReaderApplication.getInstace().checkPrivacyAndStartPermissionRequest((BaseActivity) activity, message, new ReaderApplication.PermissionResultListener() {
                    @Override
                    public void onPermissionResult(boolean granted) {
                        if (granted) {
                            mixController.takePicture("/sdcard/ardata/picture_.jpg", new PhotoCallback() {
                                @Override
                                public void onPictureTake(boolean success, final String message) {
                                    // The photo callback's message is shown as a toast on the UI
                                    // thread.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.show(message);
                                        }
                                    });
                                }
                            });
                        }

                    }
                }, StoragePaths.getCameraAndMediaPermissions());
                break;
            }
            default:
                break;
        }
    }

    /**
     * Must be set before the first onSurfaceSizeChanged, which passes mixCallback to setup;
     * initView sets mixStateCallback.
     */
    protected void setCallback(DuMixCallback callback) {
        this.mixCallback = callback;
    }

    @Override
    protected int getLayoutId() {
        // No layout id: the view comes from rootLayout, built in onCreate and returned by
        // onCreateView.
        return 0;
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        // mixController is created first because the renderer's callbacks, registerLuaListeners
        // and setup all use it.
        initController();
        initRenderer();
        setCallback(mixStateCallback);
        contentCloud = new ContentCloud(getActivity());
        caseLoader = new CaseLoader();
        // Handed to the lazily created mic and TTS controllers so their messages also reach
        // onMessage.
        proxyListener = this;
        registerLuaListeners();

        // Back leaves the full-screen case the same way restartScan does, but also restarts the
        // camera on the current input texture.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fullScreen = false;
                            ((ScanActivity) getActivity()).arFullScreen(false);
                            scanCoverView.setVisibility(View.VISIBLE);
                            tipView.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                            if (mixController != null) {
                                mixController.clearCase();
                            }
                            mixController.loadCase(ARType.CLOUD_IR, "", "");
                            startCamera(inputTexture, false);
                            recognized = false;
                            scheduleTimeout(scanTimeoutMs);
                        }
                    });
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onFragmentResume() {

    }

    @Override
    protected void onFragmentPause() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are built here, before onCreateView, so they already exist when onCreateView
        // returns rootLayout.
        rootLayout = new FrameLayout(activity);
        initViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume rearms the scan timeout and reopens the camera that onPause released.
        scheduleTimeout(scanTimeoutMs);
        startCamera(inputTexture, frontCamera);
        if (mixController != null) {
            mixController.resumeScene();
            mixController.resume();
        }
        if (ttsController != null) {
            ttsController.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Recording is stopped before the engine pauses, and the timer is cancelled so the dialog
        // cannot appear while paused.
        if (recording && mixController != null) {
            mixController.stopRecord();
        }
        cancelTimeout();
        if (micController != null) {
            micController.pause();
        }
        if (ttsController != null) {
            ttsController.pause();
        }
        if (mixController != null) {
            mixController.pauseScene();
            mixController.pause();

        }
        // The camera is released on every pause; onResume opens it again.
        stopCamera();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The camera goes first, then the engine, the speech controllers and the case loader;
        // mixController and caseLoader are nulled so the later null checks skip them.
        stopCamera();
        if (mixController != null) {
            mixController.release();
            mixController = null;
        }

        if (ttsController != null) {
            ttsController.release();
        }
        if (micController != null) {
            micController.release();
        }

        if (caseLoader != null) {
            caseLoader.release();
            caseLoader = null;
        }
    }

    protected void showMessage(final String message) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String text = "endSuccess===>" + message;
            }
        });
    }

    /**
     * Posted to the UI thread because it is called from the case-load callback.
     */
    public void showUnsupportedDevice() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show("不支持该机型");
            }
        });
    }
}
