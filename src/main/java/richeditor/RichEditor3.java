package richeditor;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RichEditor3 extends WebView {

    private String html;
    /**
     * Gate for runJs: it becomes true only when onPageFinished reports the editor page URL, and
     * any other page finishing sets it back to false.
     */
    private boolean pageLoaded = false;
    /**
     * Gesture state for the image-tap detector: the summed movement since ACTION_DOWN, the
     * previous touch position and the time of the down event.
     */
    private static float totalMoveY;
    private static float totalMoveX;
    private static float lastTouchX;
    private static float lastTouchY;
    private static long touchDownTime;

    /**
     * Receives custom-view show/hide events, undo/redo availability and style strings; every call
     * site checks it for null first.
     */
    public StyleCallBack styleCallBack;
    public HtmlCallBack htmlCallBack;
    public HtmlCallBack2 htmlCallBack2;
    private ImageClickListener imageClickListener;
    private RichEditorListener decorationChangeListener;
    private ImageInputEnterListener imageInputEnterListener;

    public RichEditor3(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public interface ImageClickListener {
        void onImageClick(String imageUrl);
    }

    /**
     * Passing null clears the field but leaves any touch listener installed earlier; the delayed
     * runnable re-reads the field, so a cleared listener is not called.
     */
    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
        if (imageClickListener != null) {
            setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // A new gesture resets both movement sums and records the start time,
                            // so each tap is judged on its own.
                            lastTouchX = (int) event.getX();
                            lastTouchY = (int) event.getY();
                            totalMoveX = 0f;
                            totalMoveY = 0f;
                            touchDownTime = System.currentTimeMillis();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Absolute steps are summed, so jitter counts against the tap. Moves
                            // of +10 and then −10 px total 20 and still qualify, but a third 10 px
                            // step gives 30 and fails the 25 px test.
                            totalMoveX += Math.abs(event.getX() - lastTouchX);
                            totalMoveY += Math.abs(event.getY() - lastTouchY);
                            lastTouchX = event.getX();
                            lastTouchY = event.getY();
                            break;
                        case MotionEvent.ACTION_UP:
                            long touchDuration = System.currentTimeMillis() - touchDownTime;
                            // A tap means under 400 ms from down to up with less than 25 px of
                            // accumulated travel on each axis. Longer or dragged gestures are
                            // treated as scrolling or selection.
                            if (touchDuration < 400 && totalMoveX < 25 && totalMoveY < 25) { //判断为点击图片事件
                                // WebView.HitTestResult 的类型可以是图片HIT_TEST_RESULT_IMAGE_TYPE
                                // 或带图片超链接HIT_TEST_RESULT_SRC_IMAGE_ANCHOR_TYPE。确定是图片后，可使用getExtra()获取图片路径
                                HitTestResult result = getHitTestResult();
                                // Only plain IMAGE_TYPE hits are reported; images wrapped in links
                                // produce a different hit type and are ignored.
                                if (result != null && result.getType() == HitTestResult.IMAGE_TYPE) {
                                    String extra = result.getExtra();
                                    // Editor input is switched off before the listener is called.
                                    // The 200 ms delay lets the WebView finish its own handling of
                                    // the touch first.
                                    setInputEnabled(false);
                                    postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (imageClickListener != null) {
                                                if(extra.contains("file://")){
                                                    String extra1 = extra.replace("file://", "");
                                                    imageClickListener.onImageClick(extra1);
                                                }else{
                                                    imageClickListener.onImageClick(extra);
                                                }

                                            }
                                        }
                                    }, 200);

                                }
                            }
                            break;
                    }
                    // Returning false leaves the event to the WebView, so scrolling, caret
                    // placement and selection keep working while taps are watched.
                    return false;
                }
            });
        }

    }

    private void handleState(String state) {
        String value = state.replaceFirst("re-state://", "");
        // Type names are upper case, so the payload is upper-cased with a fixed locale to avoid
        // locale-specific case mapping.
        value = value.toUpperCase(Locale.ENGLISH);

        List<Type> types = new ArrayList<>();

        for (Type type : Type.values()) {
            // "ORDEREDLIST" is a substring of "UNORDEREDLIST", so it is tested against a copy with
            // the latter removed. For "BOLD,UNORDEREDLIST" the check sees "BOLD," and ORDEREDLIST
            // is not added.
            String checked = type == Type.ORDEREDLIST ? value.replace(Type.UNORDEREDLIST.name(), "") : value;
            // Matching is by substring anywhere in the payload, not by token, so separators in the
            // state string do not matter.
            if(TextUtils.indexOf(checked, type.name()) != -1) {
                types.add(type);
            }
        }

        if (decorationChangeListener != null) {
            decorationChangeListener.onStateChangeListener(value, types);
        }
    }

    //通过callback获取到值
    private void updateHtml(String text) {
        html = text.replaceFirst("re-callback://", "");
    }

    /**
     * All public constructors end here. The two-argument form supplies the platform's default
     * WebView style attribute.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public RichEditor3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setVerticalScrollBarEnabled(false);
        this.setHorizontalScrollBarEnabled(false);
        // JavaScript must be on, because every editor command and every value query goes through
        // evaluateJavascript.
        getSettings().setJavaScriptEnabled(true);
        // The chrome client forwards the WebView's custom-view (full-screen) show and hide events
        // to styleCallBack.
        setWebChromeClient(new WebChromeClient(){
            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                if (styleCallBack != null)styleCallBack.onHideCustomView();
            }

            public boolean onJsAlert(WebView view, String url, String message, android.webkit.JsResult result) {
                "onJsAlert:".concat(String.valueOf(message));
                return super.onJsAlert(view, url, message, result);
            }

            public boolean onJsBeforeUnload(WebView view, String url, String message, android.webkit.JsResult result) {
                "onJsBeforeUnload:".concat(String.valueOf(message));
                return super.onJsBeforeUnload(view, url, message, result);
            }

            public boolean onJsConfirm(WebView view, String url, String message, android.webkit.JsResult result) {
                "onJsConfirm:".concat(String.valueOf(message));
                return super.onJsConfirm(view, url, message, result);
            }

            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, android.webkit.JsPromptResult result) {
                "onJsPrompt:".concat(String.valueOf(message));
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
                super.onReceivedTouchIconUrl(view, url, precomposed);
                "onReceivedTouchIconUrl:".concat(String.valueOf(url));
            }

            @Override
            public void onRequestFocus(WebView view) {
                super.onRequestFocus(view);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                if (styleCallBack != null)styleCallBack.onCustomViewShown(view, callback);
            }
        });
        // Created through an overridable factory so that subclasses can supply their own
        // EditorWebViewClient while keeping the URL interception.
        setWebViewClient(createWebViewClient());

        //加载编辑器页面
        loadUrl("https://cdn.example/richeditor/zssRichEditor/editor.html");

    }

    /**
     * Subclasses may return an extended EditorWebViewClient. Returning an unrelated client would
     * stop pageLoaded from being set, so runJs would keep retrying.
     */
    protected EditorWebViewClient createWebViewClient() {
        return  new EditorWebViewClient();
    }

    /**
     * evaluateJavascript has to run on the UI thread; runJs reaches here either directly from its
     * caller or through postDelayed.
     */
    private void evaluate(String trigger, ValueCallback<String> callback) {
        evaluateJavascript(trigger, callback);
    }

    public enum Type {
        BOLD,
        ITALIC,
        SUBSCRIPT,
        SUPERSCRIPT,
        STRIKETHROUGH,
        UNDERLINE,
        H1,
        H2,
        H3,
        H4,
        H5,
        H6,
        ORDEREDLIST,
        UNORDEREDLIST,
        JUSTIFYCENTER,
        JUSTIFYFULL,
        JUSTIFYLEFT,
        JUSTIFYRIGHT;
        private Type() {
        }
    }

    public void redo() {
        // Editing commands like this one pass no callback, so nothing is returned and the caller
        // gets no confirmation.
        runJs("javascript:sys_editor.redo();", null);
    }

    public void queryRedoable() {
        // Queued 50 ms later, so the page can settle after a preceding edit before it is asked
        // about redo availability.
        postDelayed(new Runnable() {
            public void run() {
                RichEditor3.this.runJs("javascript:sys_editor.redoable();", new ValueCallback<String>() {
                    public void onReceiveValue(String value) {
                        "value:".concat(String.valueOf(value));
                        // evaluateJavascript returns the JSON form of the result, so only the
                        // exact strings "true" and "false" are turned into booleans. "null" or any
                        // other reply is dropped.
                        if (RichEditor3.this.styleCallBack != null && ("true".equals(value) || "false".equals(value)))
                            RichEditor3.this.styleCallBack.onRedoableChanged(Boolean.valueOf(value));
                    }
                });
            }
        }, 50L);
    }

    public void focusRangeEnd() {
        runJs("javascript:sys_editor.focusRangeEnd(true);", new ValueCallback<String>() {
            public void onReceiveValue(String value) {
                "va:".concat(String.valueOf(value));
            }
        });
    }

    /**
     * The alignment methods pass a CSS text-align keyword to the same sys_editor.setTextAlign
     * function.
     */
    public void alignCenter() {
        runJs("javascript:sys_editor.setTextAlign('center');", null);
    }

    public void alignJustify() {
        runJs("javascript:sys_editor.setTextAlign('justify');", null);
    }

    public void alignLeft() {
        runJs("javascript:sys_editor.setTextAlign('left');", null);
    }

    public void alignRight() {
        runJs("javascript:sys_editor.setTextAlign('right');", null);
    }

    public void setBold() {
        runJs("javascript:sys_editor.setBold();", null);
    }

    public void setItalic() {
        runJs("javascript:sys_editor.setItalic();", null);
    }

    public void setStrikeThrough() {
        runJs("javascript:sys_editor.setStrikeThrough();", null);
    }

    public void setUnderline() {
        runJs("javascript:sys_editor.setUnderline();", null);
    }

    public void undo() {
        runJs("javascript:sys_editor.undo();", null);
    }

    public void queryUndoable() {
        postDelayed(new Runnable() {
            public void run() {
                RichEditor3.this.runJs("javascript:sys_editor.undoable();", new ValueCallback<String>() {
                    public void onReceiveValue(String value) {
                        "value:".concat(String.valueOf(value));
                        if (RichEditor3.this.styleCallBack != null && ("true".equals(value) || "false".equals(value)))
                            RichEditor3.this.styleCallBack.onUndoableChanged(Boolean.valueOf(value));
                    }
                });
            }
        }, 50L);
    }


    /**
     * Returns the cached value at once without asking the page; use getHtml2 or getHtml3 for the
     * live content.
     */
    public String getHtml() {
        return html;
    }
    /**
     * Asks the page for its HTML 50 ms from now and delivers the JSON-encoded reply to
     * htmlCallBack; if that callback is unset the reply is discarded.
     */
    public void getHtml2(){
        postDelayed(new Runnable() {
            @Override
            public void run() {
                runJs("javascript:sys_editor.getHTML();", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        "value:".concat(String.valueOf(value));
                        if(htmlCallBack!=null){
                            htmlCallBack.onHtmlReceived(value);
                        }
                    }
                });
            }
        },50);
    }
    /**
     * Same query as getHtml2 but with a 10 ms delay, delivering to htmlCallBack2, so two consumers
     * can request HTML independently.
     */
    public void getHtml3(){
        postDelayed(new Runnable() {
            @Override
            public void run() {
                runJs("javascript:sys_editor.getHTML();", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        "value:".concat(String.valueOf(value));
                        if(htmlCallBack2!=null){
                            htmlCallBack2.onHtmlReceived2(value);
                        }
                    }
                });
            }
        },10);
    }
    /**
     * Delivers the raw JSON reply of sys_editor.getStyle() to styleCallBack.onStyleReceived after
     * 50 ms.
     */
    public void getStyle(){
        postDelayed(new Runnable() {
            @Override
            public void run() {
                runJs("javascript:sys_editor.getStyle();", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        "value:".concat(String.valueOf(value));
                        if(styleCallBack!=null){
                            styleCallBack.onStyleReceived(value);
                        }
                    }
                });
            }
        },50);
    }

    /**
     * Masking with 0xFFFFFF drops the alpha byte, so 0xFF336699 becomes "#336699" and negative
     * ints still format as six digits.
     */
    public String toHexColor(int color) {
        return String.format("#%06X", 0xFFFFFF & color);
    }


    /**
     * Wraps the given URL in a CSS url() value used as the editor page's background image; the
     * view's own background is not changed.
     */
    public void setBackground(String url) {
        runJs("javascript:sys_editor.setBackgroundImage('url(" + url + ")');", null);
    }

    @Override
    public void setBackground(Drawable background) {
        // The drawable is rendered to a bitmap and Base64-encoded as PNG data, so the page needs
        // no file access to show it.
        Bitmap bitmap = ImageUtils.drawableToBitmap(background);
        String base64 = ImageUtils.bitmapToBase64(bitmap);
        // Recycled only after encoding, because the Base64 string is all that is needed
        // afterwards.
        bitmap.recycle();
        runJs("javascript:sys_editor.setBackgroundImage('url(" + "data:image/png;base64," + base64 + ")');", null);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Changes only the WebView's own background color; nothing is sent to the editor page.
        super.setBackgroundColor(color);
    }

    @Override
    public void setBackgroundResource(int resid) {
        Bitmap bitmap = ImageUtils.decodeResource(getContext(), resid);
        String base64 = ImageUtils.bitmapToBase64(bitmap);
        bitmap.recycle();
        runJs("javascript:sys_editor.setBackgroundImage('url(" + "data:image/png;base64," + base64 + ")');", null);
    }

    /**
     * On Android 10 and later this also forces dark rendering of the page content, in addition to
     * setting the view color.
     */
    public void setEditorBackgroundColor(int color) {
        setBackgroundColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getSettings().setForceDark(WebSettings.FORCE_DARK_ON);
        }
    }

    public void setEditorFontColor(int color) {
        // The alpha channel is lost in the conversion, so translucent colors reach the page as
        // opaque ones.
        String hex = toHexColor(color);
        runJs("javascript:sys_editor.setBaseTextColor('" + hex + "');", null);
    }

    /**
     * Appends "px"; setFontSize below calls the same sys_editor.setFontSize but passes the number
     * without a unit.
     */
    public void setEditorFontSize(int px) {
        runJs("javascript:sys_editor.setFontSize('" + px + "px');", null);
    }

    public void setEditorHeight(int pixels) {
        runJs("javascript:sys_editor.setHeight('" + pixels + "px');", null);
    }

    public void setEditorWidth(int px) {
        runJs("javascript:sys_editor.setWidth('" + px + "px');", null);
    }

    public void setFontColor(String color) {
        runJs("javascript:sys_editor.setFontColor('" + color + "');", null);
    }

    public void setFontSize(int size) {
        runJs("javascript:sys_editor.setFontSize('" + size + "');", null);
    }

    public void setGetHtmlCallBack(HtmlCallBack htmlCallBack) {
        this.htmlCallBack = htmlCallBack;
    }
    public void setGetHtmlCallBack2(HtmlCallBack2 htmlCallBack) {
        this.htmlCallBack2 = htmlCallBack;
    }
    public void setHeading(int heading) {
        runJs("javascript:sys_editor.setHeading('" + heading + "');", null);
    }

    /**
     * Null is treated as empty content. The text goes into a JavaScript template literal, so
     * escapeJsString has to neutralise backticks and "${".
     */
    public void setHtml(String contents) {
        if (contents == null) contents = "";
        try {
            runJs("javascript:sys_editor.setHTML(`" + escapeJsString(contents) + "`);", new ValueCallback<String>() {
                public void onReceiveValue(String value) {
                    "setHtml onReceiveValue: ".concat(String.valueOf(value));
                }
            });
        } catch (Exception e) {
        }
        // The cache is updated right away, even while the script is still waiting for the page to
        // load.
        this.html = contents;
    }


    public void setInputEnabled(Boolean inputEnabled) {
        // The Boolean is concatenated as "true" or "false"; a null argument produces the literal
        // "null".
        runJs("javascript:sys_editor.setInputEnabled(" + inputEnabled + ")", null);
    }

    public void setOnDecorationChangeListener(RichEditorListener listener) {
        decorationChangeListener = listener;
    }

    public void setOnImageInputEnterListener(ImageInputEnterListener inputEnterListener) {
        imageInputEnterListener = inputEnterListener;
    }

    public void setOnInitialLoadListener(OnInitialLoadListener onInitialLoadListener) {

    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {

    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        // The same pixel values are applied both as view padding and as CSS padding inside the
        // editor page.
        runJs("javascript:sys_editor.setPadding('" + left + "px', '" + top + "px', '" + right + "px', '" + bottom + "px');", null);
    }

    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        // Start and end are used as left and right directly, so right-to-left layouts do not
        // mirror the padding.
        setPadding(start, top, end, bottom);
    }

    public void setPlaceholder(String placeholder) {
        runJs("javascript:sys_editor.setPlaceholder('" + placeholder + "');", null);
    }

    public void setStyleCallBack(StyleCallBack styleCallBack) {
        this.styleCallBack = styleCallBack;
    }

    public void setTextBackgroundColor(String color) {
        runJs("javascript:sys_editor.setBackground('" + color + "');", null);
    }


    // Runs the script once the editor page has loaded, retrying every 100 ms until then
    protected void runJs(String jsString, ValueCallback<String> callback) {
        // There is no retry limit. If the editor page never finishes loading, the script is
        // re-posted every 100 ms for as long as the view processes its message queue.
        if (pageLoaded) {
            evaluate(jsString, callback);
        } else {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    runJs(jsString, callback);
                }
            }, 100);
        }

    }


    /**
     * Intercepts the editor's custom URL schemes and sets pageLoaded once the editor page has
     * finished loading.
     */
    protected class EditorWebViewClient extends WebViewClient {


        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Prefixes are matched on the raw URL, while the handlers receive the URL-decoded form
            // so that their payloads are readable text.
            String url = request.getUrl().toString();
            String decode = Uri.decode(url);

            if (TextUtils.indexOf(url, "re-imageinput-callback://") == 0) {
                // This scheme is consumed only when a listener is set; otherwise the URL falls
                // through to the default handling at the end.
                if(imageInputEnterListener!=null){
                    imageInputEnterListener.onImageInputEnter();
                    return true;
                }
            } else if (TextUtils.indexOf(url, "re-callback://") == 0) {
                updateHtml(decode);
                return true;
            } else if (TextUtils.indexOf(url, "re-state://") == 0) {
                handleState(decode);
                return true;
            }


            return  super.shouldOverrideUrlLoading(view, request);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            // Compared case-insensitively with the editor page address; any other page finishing
            // clears the flag and blocks runJs.
            pageLoaded = url.equalsIgnoreCase("https://cdn.example/richeditor/zssRichEditor/editor.html");
        }

        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            "onReceivedSslError:".concat(String.valueOf(sslError));
            // Any certificate error cancels the load, so the editor page never loads over a
            // connection whose certificate fails validation.
            sslErrorHandler.cancel();
        }
    }


    public void focusEditor() {
        // Gives the Android view focus first, then asks the page to focus its editable area.
        requestFocus();
        runJs("javascript:sys_editor.focus();", null);

    }

    public void insertImageOnline(String url, String id, int width, int height) {
        // The id, width and height go to the page together with the URL; width and height are
        // inserted as numbers, not strings.
        runJs("javascript:sys_editor.insertImageOnline('" + url + "', '" + id + "', " + width + ", " + height + ");", new ValueCallback<String>() {
            public void onReceiveValue(String value) {
                "va:".concat(String.valueOf(value));
            }
        });
    }

    public void insertLink() {
        runJs("javascript:sys_editor.insertLinkByMode();", null);
    }

    public void insertNewLine() {
        runJs("javascript:sys_editor.insertNewLine();", null);
    }

    public void insertVideoOnline(String name, String url, String poster) {
        // All three values are escaped before being placed in single-quoted JavaScript arguments.
        runJs("javascript:sys_editor.insertVideoOnline('" + escapeJsString(name) + "', '" + escapeJsString(url) + "','" + escapeJsString(poster) + "');", null);
    }

    private static String escapeJsString(String s) {
        // Backslashes are doubled first so that the backslashes added by later replacements are
        // not doubled again; "a'b" becomes "a\'b". String.valueOf turns null into "null".
        return String.valueOf(s).replace("\\", "\\\\").replace("'", "\\'")
                .replace("`", "\\`").replace("${", "\\${")
                .replace("\n", "\\n").replace("\r", "\\r");
    }


    public interface RichEditorListener {
        void onStateChangeListener(String text, List<Type> types);
    }



    public interface ImageInputEnterListener {
        void onImageInputEnter();
    }

    public interface OnTextChangeListener {

    }

    public interface OnInitialLoadListener {

    }

    /**
     * Receives the JSON-encoded HTML string returned by getHtml2.
     */
    public interface HtmlCallBack {
        void onHtmlReceived(String html);
    }
    /**
     * Receives the JSON-encoded HTML string returned by getHtml3.
     */
    public interface HtmlCallBack2 {
        void onHtmlReceived2(String html);
    }

    /**
     * Collects the WebView events and query results that the editor forwards: full-screen custom
     * views, undo/redo availability and the style string.
     */
    public interface StyleCallBack {
        void onCustomViewShown(View view, WebChromeClient.CustomViewCallback customViewCallback);

        void onHideCustomView();

        void onRedoableChanged(boolean redoable);

        void onStyleReceived(String styledata);

        void onUndoableChanged(boolean undoable);
    }
}
