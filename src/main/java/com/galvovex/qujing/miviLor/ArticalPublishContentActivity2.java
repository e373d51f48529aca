/*
 * An article rich-text editing screen built around a RichEditor3 web editor. The starting HTML
 * comes from either the "art" preferences or an intent extra. As the caret moves, the editor's
 * reported style is mirrored into the toolbar buttons and the two colour radio groups, and the
 * editing panel is resized to follow the soft keyboard. Picked images are compressed and then
 * uploaded by topic.OssUploader, and its UploadImagesListener callbacks insert the returned URLs.
 * A picked video first has its thumbnail uploaded the same way, and only then is the video sent
 * through VideoUploader. Progress-dialog changes are routed through ActivityHandler messages, and
 * saving posts the HTML on EventBus before closing.
 */
package com.galvovex.qujing.miviLor;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import pickerconfig.MediaPickerConfig;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.miviLor.bean.ImageItem;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.util.DensityUtils;
import com.galvovex.qujing.util.FileTypeUtil;
import com.galvovex.qujing.util.KeyboardUtils;
import com.galvovex.qujing.util.SoftKeyBoardListener;
import com.galvovex.qujing.util.StatusBarUtils2;
import com.galvovex.qujing.util.StringUtils;
import com.galvovex.qujing.widget.GlideImageLoader;
import com.galvovex.qujing.widget.materialdialogs.MaterialDialog;
import com.luck.picture.lib.entity.LocalMedia;

import analytics.BeanHolder;
import analytics.OssUploader;
import analytics.StoragePaths;

import pickercallback.OnResultCallbackListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;

import app.util4.ToastUtils;

import org.apache.commons.lang.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;

import richeditor.RichEditor3;

import org.greenrobot.eventbus.EventBus;

import app.gray.DeviceCheck;
import app.gray.Logger2;

import app.topic2.UploadImagesListener;
import app.callback.ResultCallback;
import picker.PictureSelector;
import videoupload.VideoUploader;

/**
 * Acts as its own click listener for the toolbar and as the upload listener that topic.OssUploader
 * reports compress and upload stages to.
 */
public class ArticalPublishContentActivity2 extends AppCompatActivity implements View.OnClickListener,
        UploadImagesListener {
    public static final String EXTRA_INPUT_URI = "com.galvovex.qujing.mobilelive.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.galvovex.qujing.mobilelive.OutputUri";
    private View rootView;
    private RelativeLayout topLayout;
    private ImageButton h1Button, h2Button, h3Button, h4Button, h5Button, linkButton, showKeyboardButton;
    private ImageButton strikeButton;
    /**
     * Base edge of each colour button in dp. The selected button is drawn 4 dp larger by
     * enlargeSelectedButton.
     */
    private int colorButtonSizeDp = 28;
    private TextView saveText;
    private HashMap<String, RadioButton> fontColorButtons = new HashMap<>();
    private HashMap<String, RadioButton> bgColorButtons = new HashMap<>();
    private ImageView redoButton, undoButton, imageButton, videoButton;
    private LinearLayout editParentLayout;
    private RichEditor3 editor;
    private ImageButton boldButton, italicButton, underlineButton, alignLeftButton, alignRightButton, alignCenterButton, alignJustifyButton;
    private RadioGroup fontColorGroup, colorBgGroup;
    private View parentLayout;
    private RelativeLayout fullVideoLayout;
    /**
     * Guards initEditorCallbacks so the editor's listeners and JavaScript bridge are attached
     * once. removeRichListeners clears it in onStop, so onResume or onActivityResult attach them
     * again.
     */
    private boolean editorListenersAttached;
    /**
     * Fallback length limit for the edited content. initEditorCallbacks replaces it with the
     * article word limit held by the shared OssUploader.
     */
    private int contentMaxLength = 50000;
    private ScrollView fontStyleLayout;
    private ImageButton typefaceStyleButton;
    private View fullscreenView;
    /**
     * HTML passed in the "articalPublishContent" extra. It is loaded in onCreate and loaded again
     * on the first selection change the page reports.
     */
    private String initialContent;
    /**
     * True while the page's fullscreen video view is on screen. During that time the back key
     * falls through to the default handling instead of the save dialog.
     */
    private boolean inFullscreenVideo;
    private int fromType;
    AlertDialog cancelDialog;
    /**
     * Last content accepted under the length limit, in its unescaped but not quote-stripped form.
     * The editor is reset to it when an edit goes over the limit.
     */
    private String lastHtml = "";
    /**
     * Ensures initialContent is reapplied only on the first selection-change event.
     */
    private boolean firstSelectionChange = true;
    /**
     * Upper-case hex key of the font colour button last marked as selected. It matches the keys of
     * fontColorButtons.
     */
    private String currentFontColor = "";
    /**
     * Set when the style button hides the keyboard, so that the keyboard-hide handler keeps the
     * panel at keyboard height and shows the style options. The handler then clears it.
     */
    private boolean fromFontStyle = false;
    /**
     * Upper-case hex key of the background colour button last marked as selected. It matches the
     * keys of bgColorButtons.
     */
    private String currentBgColor = "";
    /**
     * Pixel measures for panel sizing. contentHeightApplied records the last height that
     * setEditorHeight actually applied.
     */
    private int bottomInset, windowHeight,contentHeightApplied=0,defaultHeight = 500,topInset;
    private int mediaWidth,mediaHeight;
    /**
     * Panel heights in pixels: keyboardPanelHeight is used while the keyboard shows,
     * normalPanelHeight after it hides. normalPanelHeight stays 0 until the keyboard has been
     * hidden once.
     */
    private int keyboardPanelHeight, normalPanelHeight;
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();
    private String imageSrc = "";
    private topic.OssUploader imageUploader;
    private String videoPath = "";
    private VideoUploader videoCompressor;
    /**
     * True from the start of thumbnail generation until the thumbnail upload returns. While set,
     * the next upload result is treated as the video's thumbnail instead of as images to insert.
     */
    private boolean isUploadingVideo = false;
    private int pendingUploads = 0;
    /**
     * URL of the uploaded video thumbnail, passed to insertVideoOnline when the video upload
     * succeeds.
     */
    private String lastUploadedUrl = "";
    private boolean hideMediaButton;
    /**
     * Tracks the keyboard state reported by SoftKeyBoardListener. The two keyboard toolbar buttons
     * read it.
     */
    private boolean softKeyboardShown=false;
    private MaterialDialog loadingDialog;
    /**
     * Main-thread handler that shows and dismisses the progress dialog. It is set to null in
     * onDestroy.
     */
    private ActivityHandler uiHandler;

    /**
     * Attaches every editor listener and the JavaScript bridge, then sets editorListenersAttached.
     * It returns at once if the editor is missing or the listeners are already attached, so
     * repeated calls from onResume and onActivityResult are harmless.
     */
    private void initEditorCallbacks() {
        if (editor == null || editorListenersAttached) return;
        contentMaxLength = OssUploader.getInstance().getArticleMaxWordLen();
        editor.setGetHtmlCallBack2(new RichEditor3.HtmlCallBack2() {
            @Override
            public void onHtmlReceived2(String content) {
                // An empty JSON string literal from the page counts as no content.
                content = "\"\"".equals(content) ? "" : content;
                // The page returns the HTML as an escaped string. Unescaping turns sequences such
                // as \" and \n back into characters before the text is normalised.
                String unescaped = StringEscapeUtils.unescapeJava(content);
                content = StringUtils.normalize(unescaped);
                // One wrapping quote is stripped from each end. For example, "<p>hi</p>" in quotes
                // becomes <p>hi</p>. A string that is only a single quote becomes empty after the
                // first step, and the isEmpty check then skips the second.
                if (content.startsWith("\"")) {
                    content = content.replaceFirst("\"", "");
                }
                if (!StringUtils.isEmpty(content) && content.endsWith("\"")) {
                    content = content.substring(0, content.length() - 1);
                }
                // Over the limit, a toast states the limit and the editor is reset to lastHtml.
                // lastHtml keeps its wrapping quotes, so they are stripped here with the same
                // rules as above.
                if (content != null && content.length() > contentMaxLength) {
                    ToastUtils.show("\u5185\u5bb9\u6700\u5927\u9650\u5236\u4e3a" + contentMaxLength + "\u4e2a\u5b57");
                    String html = lastHtml;
                    if (html.startsWith("\"")) {
                        html = html.replaceFirst("\"", "");
                    }
                    if (!StringUtils.isEmpty(html) && html.endsWith("\"")) {
                        html = html.substring(0, html.length() - 1);
                    }
                    editor.setHtml(html);
                } else {
                    // Only an accepted result updates lastHtml, so a rejected edit never becomes
                    // the restore point.
                    lastHtml = unescaped;
                }
            }
        });
        // Relays undo/redo availability, style reports and fullscreen video requests from the
        // editor to the toolbar and the layout.
        editor.setStyleCallBack(new RichEditor3.StyleCallBack() {

            @Override
            public void onUndoableChanged( final boolean canUndo) {
                updateUndoTint(canUndo);
            }

            @Override
            public void onRedoableChanged(final boolean canRedo) {
                updateRedoTint(canRedo);
            }

            @Override
            public void onStyleReceived(String style) {
                // The toolbar is synced to the caret style, and then the HTML is requested again
                // through getHtml3.
                applyStyleJson(style);
                editor.getHtml3();
            }

            @Override
            public void onCustomViewShown(View view, WebChromeClient.CustomViewCallback customViewCallback) {
                KeyboardUtils.hideKeyboard(editor, ArticalPublishContentActivity2.this);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                parentLayout.setVisibility(View.GONE);
                if (fullscreenView != null) {
                    customViewCallback.onCustomViewHidden();
                    return;
                }
                if (fullVideoLayout.getVisibility() == View.GONE) {
                    fullVideoLayout.setVisibility(View.VISIBLE);
                }
                fullVideoLayout.addView(view);
                fullscreenView = view;
                fullVideoLayout.setVisibility(View.VISIBLE);
                inFullscreenVideo = true;
            }

            @Override
            public void onHideCustomView() {
                if (inFullscreenVideo) {
                    if (fullscreenView == null) {
                        return;
                    }
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    fullscreenView.setVisibility(View.GONE);
                    fullVideoLayout.removeView(fullscreenView);
                    fullscreenView = null;
                    inFullscreenVideo = false;
                    parentLayout.setVisibility(View.VISIBLE);
                    fullVideoLayout.setVisibility(View.GONE);
                }
            }
        });

        // JavaScript bridge registered as "nativeCallbackHandler". The page calls executeCallback
        // with an event name in msgJSON, and each branch below reacts to one name. Both the
        // lower-case and upper-case spellings are accepted for the selection and style events.
        editor.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void executeCallback(final String callbackScheme, String msgJSON) {
                new StringBuilder().append("nativeCallbackHandler   callbackScheme:").append(callbackScheme).append("    callbackPath:").append(msgJSON);
                // A selection change drives the toolbar refresh.
                if (msgJSON.equals("selection-change") || msgJSON.equals("SELECTION_CHANGED")) {

                    // the initial content is loaded on the first selection change
                    if (firstSelectionChange && !StringUtils.isEmpty(initialContent)) {
                        firstSelectionChange = false;
                        editor.setHtml(initialContent);
                        lastHtml = initialContent;
                    }

                    new StringBuilder().append("\u7f16\u8f91\u5668\u9009\u53d6\u53d1\u751f\u53d8\u5316").append(msgJSON);
                    // Asking for the style makes onStyleReceived refresh the toolbar for the new
                    // caret position.
                    editor.getStyle();
                }
                if (msgJSON.equals("STYLE_CHANGE") || msgJSON.equals("style-change")) {
                    new StringBuilder().append("\u6837\u5f0f\u53d1\u751f\u53d8\u5316").append(msgJSON);
                    editor.getStyle();
                }
                // Once the editor DOM is ready, both undo and redo are shown as unavailable until
                // a text change queries them.
                if (msgJSON.equals("EDITOR_CREATED")) {
                    new StringBuilder().append("dom\u52a0\u8f7d\u5b8c\u6210").append(msgJSON);
                    updateUndoTint(false);
                    updateRedoTint(false);
                }
                if (msgJSON.equals("TEXT_CHANGED")) {
                    new StringBuilder().append("\u5185\u5bb9\u53d1\u751f\u53d8\u5316").append(msgJSON);
                    // Undo and redo are re-queried after every text change. Their tints update
                    // through onUndoableChanged and onRedoableChanged.
                    editor.queryUndoable();
                    editor.queryRedoable();
                }
                if (msgJSON.equals("ON_BLUR")) {
                    new StringBuilder().append("\u5931\u53bb\u7126\u70b9").append(msgJSON);

                }
                if (msgJSON.equals("ON_FOCUS")) {
                    new StringBuilder().append("\u83b7\u53d6\u7126\u70b9").append(msgJSON);

                }
            }
        }, "nativeCallbackHandler");
        // Keeps the src of the last image tapped in the editor.
        editor.setImageClickListener(new RichEditor3.ImageClickListener() {
            @Override
            public void onImageClick(String imageSRC) {
                imageSrc = imageSRC;
            }
        });

        // Returning false lets every key event pass through to the web view.
        editor.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });
        // Enter pressed in the input field under an image is turned into a new line in the editor.
        editor.setOnImageInputEnterListener(new RichEditor3.ImageInputEnterListener() {
            @Override
            public void onImageInputEnter() {
                Logger2.info("test55", "\u76d1\u542c\u56fe\u7247\u5e95\u90e8\u7684\u8f93\u5165\u6846 \u6309\u4e0b\u4e86\u56de\u8f66\u952e");
                editor.insertNewLine();
            }
        });
        // The flag is set only after every listener has been attached.
        editorListenersAttached = true;
    }

    /**
     * Focuses the editor inside the page, then raises the soft keyboard on the editor view.
     */
    private void focusEditor(){
        editor.focusEditor();
        KeyboardUtils.showKeyboard(editor, this);
    }

    /**
     * First stage of a video insert. It creates a thumbnail, saves it as a JPEG and uploads it
     * through imageUploader. isUploadingVideo is set first so that onEndUploadedImages routes the
     * thumbnail URL into uploadVideo. An empty path returns without touching any state.
     */
    private void generateVideoThumbnail(String videoPath){
        if(StringUtils.isEmpty(videoPath))
        {
            return;
        }
        isUploadingVideo = true;
        try {
            Bitmap thumbnail = null;
            // on Android Q the path ends with the media id
            if (DeviceCheck.isAtLeastQ()) {
                String[] spilts = videoPath.split("/");
                long videoId = Long.valueOf(spilts[spilts.length - 1]);
                thumbnail = getThumbnail(getContentResolver(), videoId);
            } else {
                // Before Q, the file path is read directly and a MICRO_KIND thumbnail is produced.
                thumbnail = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MICRO_KIND);
            }
            showUploadingDialog("\u6b63\u5728\u751f\u6210\u89c6\u9891\u7f29\u7565\u56fe");
            // The seconds-resolution timestamp (yyyyMMdd_HHmmss) keeps thumbnail file names apart
            // between runs.
            final String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            final Bitmap finalThumbnail = thumbnail;
            // Saving and uploading run on a new thread. showUploadingDialog posts to uiHandler, so
            // its dialog work still happens on the main thread.
            final Runnable timeThumbnail =  new Runnable() {
                @Override
                public void run() {
                if (finalThumbnail != null) {
                    BitmapUtils.saveBitmap(finalThumbnail, "tempVideoThumbnail"+timestamp+".jpg", 80);
                }

                // The path is built the same way as the name given to saveBitmap, inside
                // BitmapUtils.saveDir.
                final String timeThumbnailPath = BitmapUtils.saveDir+"/tempVideoThumbnail"+timestamp+".jpg";
                Logger2.info("log", "\u4e34\u65f6\u7f29\u7565\u56fepath : " + timeThumbnailPath);
                showUploadingDialog("\u6b63\u5728\u4e0a\u4f20\u89c6\u9891\u7f29\u7565\u56fe");
                LinkedHashMap<String,String> tempPicMap = new LinkedHashMap<String, String>();
                // uploadPhotos takes a map whose key and value are both the local path, the same
                // shape the image picker builds.
                tempPicMap.put(timeThumbnailPath,timeThumbnailPath);
                imageUploader.uploadPhotos("activity",
                    "pic", tempPicMap);
                }
            };
            Thread thread = new Thread(timeThumbnail);
            thread.start();
        }  catch (Throwable e)
        {
            e.printStackTrace();
            isUploadingVideo = false;
            lastUploadedUrl = "";
        }
    }

    /**
     * Resolves each toolbar and layout view from the inflated root. The casts must match the view
     * types in the layout.
     */
    private void bindViews(View currentView) {
        topLayout = (RelativeLayout) currentView.findViewById(R.id.top_layout);
        h1Button = (ImageButton) currentView.findViewById(R.id.imgbtn_h1);
        h2Button = (ImageButton) currentView.findViewById(R.id.imgbtn_h2);
        h3Button = (ImageButton) currentView.findViewById(R.id.imgbtn_h3);
        h4Button = (ImageButton) currentView.findViewById(R.id.imgbtn_h4);
        h5Button = (ImageButton) currentView.findViewById(R.id.imgbtn_h5);
        linkButton = (ImageButton) currentView.findViewById(R.id.imgbtn_artical_insert_link);
        showKeyboardButton = (ImageButton) currentView.findViewById(R.id.imgbtn_artical_show_keyboard);
        strikeButton = (ImageButton) currentView.findViewById(R.id.button_delete_line);

        fontColorGroup = (RadioGroup) currentView.findViewById(R.id.font_color_group);
        colorBgGroup = (RadioGroup) currentView.findViewById(R.id.color_bg_group);
        parentLayout = currentView.findViewById(R.id.parent_layout);
        saveText = (TextView) currentView.findViewById(R.id.right_save);
        fullVideoLayout = (RelativeLayout) currentView.findViewById(R.id.fullVieoLayout);
        editParentLayout = (LinearLayout) currentView.findViewById(R.id.edit_parent_layout);
        fontStyleLayout = (ScrollView) currentView.findViewById(R.id.font_style_parent_layout);
        italicButton = (ImageButton) currentView.findViewById(R.id.imgbtn_artical_typeface_style_italic);
        editor = (RichEditor3) currentView.findViewById(R.id.rich_Editor);
        boldButton = (ImageButton) currentView.findViewById(R.id.button_bold);
        undoButton = (ImageView) currentView.findViewById(R.id.button_rich_undo);
        redoButton = (ImageView) currentView.findViewById(R.id.button_rich_do);
        imageButton = (ImageView) currentView.findViewById(R.id.button_image);
        videoButton = (ImageView) currentView.findViewById(R.id.button_video);

        underlineButton = (ImageButton) currentView.findViewById(R.id.button_underline);

        alignJustifyButton = (ImageButton) currentView.findViewById(R.id.btn_aligin_liangduan);
        alignCenterButton = (ImageButton) currentView.findViewById(R.id.btn_aligin_center);
        alignLeftButton = (ImageButton) currentView.findViewById(R.id.btn_aligin_left);
        alignRightButton = (ImageButton) currentView.findViewById(R.id.btn_aligin_right);
        typefaceStyleButton = (ImageButton) currentView.findViewById(R.id.imgbtn_artical_typeface_style);
    }

    /**
     * Fetches the current HTML and then acts on it: with b true it posts the HTML on EventBus and
     * closes, and with b false it shows the save-or-discard dialog. The HTML callback is replaced
     * on every call, so only the latest request's action runs.
     */
    private void saveContent(final boolean b)
    {
        editor.setGetHtmlCallBack(new RichEditor3.HtmlCallBack()
        {
            @Override
            public void onHtmlReceived(String contentT)
            {
                KeyboardUtils.hideKeyboard(editor, ArticalPublishContentActivity2.this);
                if(b)
                {
                    // PairHolder carries the same HTML string in both of its slots.
                    EventBus.getDefault().post( new BeanHolder.PairHolder(contentT, contentT));
                    finish();
                }else
                {
                    cancelAction();
                }

            }
        });
        // getHtml2 delivers its result to the callback set just above, so the callback must be set
        // before this call.
        editor.getHtml2();
    }

    /**
     * Builds the text background colour buttons.
     */
    private void initBgColorButtons() {

        for (int radioButtonCount = 0; radioButtonCount < 10; radioButtonCount++) {
            RadioButton radioButtonBg = new RadioButton(ArticalPublishContentActivity2.this);
            radioButtonBg.setGravity(Gravity.CENTER);
            radioButtonBg.setButtonDrawable(null);
            radioButtonBg.setId(radioButtonCount);
            int radioButtonSize = DensityUtils.dip2px(ArticalPublishContentActivity2.this, colorButtonSizeDp);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(radioButtonSize, radioButtonSize);
            layoutParams.rightMargin = DensityUtils.dip2px(ArticalPublishContentActivity2.this, 10f);
            // Each index picks a selector drawable and one colour resource. Index 9 falls to the
            // final else branch.
            String bgColStr = "";
            if (radioButtonCount == 0) {
                radioButtonBg.setBackground(getResources().getDrawable(R.drawable.selector_font_color_white));
                bgColStr = editor.toHexColor(getResources().getColor(R.color.artical_typeface_bg_color1));
            } else if (radioButtonCount == 1) {
                radioButtonBg.setBackground(getResources().getDrawable(R.drawable.selector_font_color_pink2));
                bgColStr = editor.toHexColor(getResources().getColor(R.color.artical_typeface_bg_color2));
            } else if (radioButtonCount == 2) {
                radioButtonBg.setBackground(getResources().getDrawable(R.drawable.selector_font_color_green2));
                bgColStr = editor.toHexColor(getResources().getColor(R.color.artical_typeface_bg_color3));
            } else if (radioButtonCount == 3) {
                radioButtonBg.setBackground(getResources().getDrawable(R.drawable.selector_font_color_yellow));
                bgColStr = editor.toHexColor(getResources().getColor(R.color.artical_typeface_bg_color4));
            }
            else if (radioButtonCount == 4) {
                radioButtonBg.setBackground(getResources().getDrawable(R.drawable.selector_font_color_blue2));
                bgColStr = editor.toHexColor(getResources().getColor(R.color.artical_typeface_bg_color5));
            } else if (radioButtonCount == 5) {
                radioButtonBg.setBackground(getResources().getDrawable(R.drawable.selector_font_color_green3));
                bgColStr = editor.toHexColor(getResources().getColor(R.color.artical_typeface_bg_color6));
            } else if (radioButtonCount == 6) {
                radioButtonBg.setBackground(getResources().getDrawable(R.drawable.selector_font_color_orange2));
                bgColStr = editor.toHexColor(getResources().getColor(R.color.artical_typeface_bg_color7));
            }  else if (radioButtonCount == 7) {
                radioButtonBg.setBackground(getResources().getDrawable(R.drawable.selector_font_color_pink3));
                bgColStr = editor.toHexColor(getResources().getColor(R.color.artical_typeface_bg_color8));
            }
            else if (radioButtonCount == 8) {
                radioButtonBg.setBackground(getResources().getDrawable(R.drawable.selector_font_color_purple2));
                bgColStr = editor.toHexColor(getResources().getColor(R.color.artical_typeface_bg_color9));
            } else  {
                radioButtonBg.setBackground(getResources().getDrawable(R.drawable.selector_font_color_aqua2));
                bgColStr = editor.toHexColor(getResources().getColor(R.color.artical_typeface_bg_color10));
            }
            // The hex string is both the tag and the map key. applyStyleJson looks buttons up by
            // the upper-cased colour from the editor, so toHexColor output must match that case.
            radioButtonBg.setTag(bgColStr);
            bgColorButtons.put(bgColStr, radioButtonBg);
            colorBgGroup.addView(radioButtonBg, layoutParams);
            // the first colour is selected by default
            if (radioButtonCount == 0) {
                radioButtonBg.setSelected(true);
                enlargeSelectedButton(radioButtonBg);
            }
        }

        // On a new check, every button is reset to the base size, the checked one is enlarged, and
        // its tagged colour is applied to the selected text.
        colorBgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the child index set above. A null child (for example, -1 after the
                // group is cleared) ends the handler.
                RadioButton child = (RadioButton) group.getChildAt(checkedId);
                if (child == null) return;
                for (int i = 0; i < group.getChildCount(); i++) {
                    View button = group.getChildAt(i);
                    if (button == null) continue;
                    ViewGroup.LayoutParams layoutParams = button.getLayoutParams();
                    layoutParams.width = layoutParams.height
                            = DensityUtils.dip2px(ArticalPublishContentActivity2.this, colorButtonSizeDp);
                    button.setLayoutParams(layoutParams);
                }
                enlargeSelectedButton(child);
                String bgColor = (String) child.getTag();
                new StringBuilder().append("\u5b57\u4f53\u80cc\u666f onCheckedChanged:").append(checkedId).append("    color:").append(bgColor);
                editor.setTextBackgroundColor(bgColor);
            }
        });
    }

    /**
     * Grows a button by 4 dp in each direction, for example 28 dp to 32 dp. It edits the existing
     * layout params, so the button must already be in its group.
     */
    private void enlargeSelectedButton(RadioButton selectedButton) {
        if (selectedButton == null) return;
        ViewGroup.LayoutParams layoutParams = selectedButton.getLayoutParams();
        layoutParams.width = layoutParams.height =
                DensityUtils.dip2px(ArticalPublishContentActivity2.this, colorButtonSizeDp + 4);
        selectedButton.setLayoutParams(layoutParams);
    }

    /**
     * Shows the round highlight drawable and the selected state when on, and clears both when off.
     * The button's look is the only state kept.
     */
    private void setStyleButtonState(ImageButton button, String styleValue, boolean on) {
        if (on) {
            button.setBackground(getResources().getDrawable(R.drawable.round_select_bg));
        } else {
            button.setBackground(null);
        }
        button.setSelected(on);
    }

    /**
     * Prepares keyboard handling. It focuses the editor, marks left alignment, attaches the editor
     * callbacks, measures the screen, and then registers the keyboard listener that resizes the
     * editing panel. The toolbar height is a fixed 45 dp, converted to pixels once.
     */
    private void initKeyboardListener() {
        final int toolbarHeightPx = DensityUtils.dip2px(ArticalPublishContentActivity2.this, 45f);
        focusEditor();
        setStyleButtonState(alignLeftButton, "left", true);
        initEditorCallbacks();
        bottomInset = StatusBarUtils2.getNavigationBarHeight(this);
        topInset = StatusBarUtils2.getStatusBarHeight(this);
        // Window height is first taken as navigation bar plus status bar plus screen height. It is
        // recomputed after the listener is attached.
        windowHeight = bottomInset + topInset + StatusBarUtils2.getScreenHeight(this);
        StatusBarUtils2.getScreenWidth(this);

        SoftKeyBoardListener.attach(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener(){

            @Override
            public void onSoftKeyBoardHide() {
                Logger2.info("test55","\u9690\u85cf\u8f6f\u952e\u76d8\uff0cfromFontAClick\uff1a"+fromFontStyle);
                softKeyboardShown = false;
                showKeyboardButton.setImageDrawable(getResources().getDrawable(R.drawable.up_icon));
                if (!fromFontStyle) {
                    normalPanelHeight = toolbarHeightPx;
                    setEditorHeight(normalPanelHeight);
                } else fromFontStyle= false;
            }

            @Override
            public void onSoftKeyBoardShow(int heightDifference) {
                Logger2.info("test55","\u663e\u793a\u4e86\u8f6f\u952e\u76d8,keyBoardShow\u8fd4\u56de\u7684\u9ad8\u5ea6"+heightDifference);
                softKeyboardShown = true;
                boolean isNotchScreen = StatusBarUtils2.isNotchScreen();
                // tall or notched screens add the bottom inset
                int extraHeight = windowHeight>=2260&&windowHeight<=2500 || isNotchScreen || windowHeight>=3000
                        ? bottomInset : 0;

                keyboardPanelHeight = heightDifference + toolbarHeightPx+extraHeight;
                setEditorHeight(keyboardPanelHeight);
                typefaceStyleButton.setSelected(false);
                showKeyboardButton.setImageDrawable(getResources().getDrawable(R.drawable.down_icon2));
            }
        });

        // Overrides the earlier value: windowHeight is now navigation bar plus screen height,
        // without the status bar. The keyboard-show thresholds are compared against this value.
        bottomInset = StatusBarUtils2.getNavigationBarHeight(this);
        windowHeight = bottomInset + StatusBarUtils2.getScreenHeight(this);
    }

    /**
     * Builds the font colour buttons.
     */
    private void initFontColorButtons() {

        for (int radioButtonCount = 0; radioButtonCount < 10; radioButtonCount++) {
            RadioButton radioButtonBg = new RadioButton(ArticalPublishContentActivity2.this);
            radioButtonBg.setGravity(Gravity.CENTER);
            radioButtonBg.setButtonDrawable(null);
            radioButtonBg.setId(radioButtonCount);
            int radioButtonSize = DensityUtils.dip2px(ArticalPublishContentActivity2.this, colorButtonSizeDp);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(radioButtonSize, radioButtonSize);
            layoutParams.rightMargin = DensityUtils.dip2px(ArticalPublishContentActivity2.this, 10f);
            String bgColStr = "";
            if (radioButtonCount == 0) {
                radioButtonBg.setBackground(getResources().getDrawable(R.drawable.selector_font_color_black));
                bgColStr = editor.toHexColor(getResources().getColor(R.color.artical_typeface_color1));
            } else if (radioButtonCount == 1) {
                radioButtonBg.setBackground(getResources().getDrawable(R.drawable.selector_font_color_gray6));
                bgColStr = editor.toHexColor(getResources().getColor(R.color.artical_typeface_color2));
            } else if (radioButtonCount == 2) {
                radioButtonBg.setBackground(getResources().getDrawable(R.drawable.selector_font_color_gray9));
                bgColStr = editor.toHexColor(getResources().getColor(R.color.artical_typeface_color3));
            } else if (radioButtonCount == 3) {
                radioButtonBg.setBackground(getResources().getDrawable(R.drawable.selector_font_color_red));
                bgColStr = editor.toHexColor(getResources().getColor(R.color.artical_typeface_color4));
            }
            else if (radioButtonCount == 4) {
                radioButtonBg.setBackground(getResources().getDrawable(R.drawable.selector_font_color_blue));
                bgColStr = editor.toHexColor(getResources().getColor(R.color.artical_typeface_color5));
            } else if (radioButtonCount == 5) {
                radioButtonBg.setBackground(getResources().getDrawable(R.drawable.selector_font_color_green));
                bgColStr = editor.toHexColor(getResources().getColor(R.color.artical_typeface_color6));
            } else if (radioButtonCount == 6) {
                radioButtonBg.setBackground(getResources().getDrawable(R.drawable.selector_font_color_orange));
                bgColStr = editor.toHexColor(getResources().getColor(R.color.artical_typeface_color7));
            }  else if (radioButtonCount == 7) {
                radioButtonBg.setBackground(getResources().getDrawable(R.drawable.selector_font_color_pink));
                bgColStr = editor.toHexColor(getResources().getColor(R.color.artical_typeface_color8));
            }
            else if (radioButtonCount == 8) {
                radioButtonBg.setBackground(getResources().getDrawable(R.drawable.selector_font_color_purple));
                bgColStr = editor.toHexColor(getResources().getColor(R.color.artical_typeface_color9));
            } else  {
                radioButtonBg.setBackground(getResources().getDrawable(R.drawable.selector_font_color_aqua));
                bgColStr = editor.toHexColor(getResources().getColor(R.color.artical_typeface_color10));
            }
            radioButtonBg.setTag(bgColStr);
            fontColorButtons.put(bgColStr, radioButtonBg);
            fontColorGroup.addView(radioButtonBg, layoutParams);
            // the first colour is selected by default
            if (radioButtonCount == 0) {
                radioButtonBg.setSelected(true);
                enlargeSelectedButton(radioButtonBg);
            }
        }

        // Resets every button to base size, enlarges the checked one found by index, and applies
        // its tagged font colour.
        fontColorGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton child = (RadioButton) group.getChildAt(checkedId);
                if (child == null) return;
                for (int i = 0; i < group.getChildCount(); i++) {
                    View button = group.getChildAt(i);
                    if (button == null) continue;
                    ViewGroup.LayoutParams layoutParams = button.getLayoutParams();
                    layoutParams.width = layoutParams.height
                            = DensityUtils.dip2px(ArticalPublishContentActivity2.this, colorButtonSizeDp);
                    button.setLayoutParams(layoutParams);
                }
                enlargeSelectedButton(child);
                String fontColor = (String) child.getTag();
                new StringBuilder().append("\u5b57\u4f53\u989c\u8272 onCheckedChanged:").append(checkedId).append("    color:").append(fontColor);
                editor.setFontColor(fontColor);
            }
        });
    }

    /**
     * Redo is drawn black when available and light grey otherwise.
     */
    private void updateRedoTint(boolean canRedo) {
        redoButton.setColorFilter(canRedo ? Color.BLACK : Color.parseColor("#DDDDDD"));
    }
    /**
     * Undo is drawn black when available and light grey otherwise.
     */
    private void updateUndoTint(boolean canUndo) {
        undoButton.setColorFilter(canUndo ? Color.BLACK : Color.parseColor("#DDDDDD"));
    }

    /**
     * Sets the editing panel's height in pixels and records it in contentHeightApplied. Layout
     * params are reapplied only when the height actually changes, which avoids a relayout for
     * repeated keyboard events of the same size.
     */
    private void setEditorHeight(int height) {
        int dp45 = DensityUtils.dip2px(this, 45);
        ViewGroup.LayoutParams editLayout = editParentLayout.getLayoutParams();
        Logger2.info("test55","\u5f53\u524d\u7684\u63a7\u4ef6\u9ad8\u5ea6:"+editLayout.height);
        Logger2.info("test55","\u9700\u8981\u8bbe\u7f6e\u7684\u63a7\u4ef6\u9ad8\u5ea6:"+height);
        if (editLayout.height != height) {
            Logger2.info("test55","\u9ad8\u5ea6\u4e0d\u4e00\u81f4\uff0c\u4fee\u6539\u9ad8\u5ea6");
            editLayout.height = height;
            contentHeightApplied = height;
            editParentLayout.setLayoutParams(editLayout);
        }
    }

    /**
     * Mirrors a style JSON from the editor onto the toolbar. An empty or "{}" message resets both
     * colour groups to their first colour. Otherwise textAlign, bold, italic, strike, underline,
     * header.level, fontColor and backgroundColor are read, with missing keys giving false or
     * empty. The common tail then applies the flags to the style, alignment and heading buttons.
     */
    private void applyStyleJson(String message) {
        String data = "";
        String headTitleParam="",fontColor="",backgroundColor="";
        boolean bold = false, italic = false, strike = false, underline = false;
        try {
            if (StringUtils.isEmpty(message) || "{}".equals(message)) {
                // no style: reset font and background colour to the defaults
                RadioButton currentRedButton = fontColorButtons.get(currentFontColor);
                if (currentRedButton != null) {
                    currentRedButton.setSelected(false);
                }
                currentFontColor = editor.toHexColor(getResources().getColor(R.color.artical_typeface_color1));
                fontColorGroup.getChildAt(0).setSelected(true);
                RadioButton currentBgButton = bgColorButtons.get(currentBgColor);
                if (currentBgButton != null) {
                    currentBgButton.setSelected(false);
                }
                currentBgColor = editor.toHexColor(getResources().getColor(R.color.artical_typeface_bg_color1));
                colorBgGroup.getChildAt(0).setSelected(true);
            } else {
                JSONObject json1 = new JSONObject(message);
                data = json1.optString("textAlign");
                bold = json1.optBoolean("bold", false);
                italic = json1.optBoolean("italic", false);
                strike = json1.optBoolean("strike", false);
                underline = json1.optBoolean("underline", false);
                JSONObject headJsonObject = json1.optJSONObject("header");
                if (headJsonObject != null) {
                    headTitleParam = headJsonObject.optString("level");
                }
                // Colours are upper-cased before lookup, because the button maps are keyed by
                // toHexColor output.
                fontColor = json1.optString("fontColor").toUpperCase();
                RadioButton tempButton = null;
                // No font colour in the style means the first (default) font colour button.
                if (StringUtils.isEmpty(fontColor)) {
                    tempButton = fontColorButtons.get(editor.toHexColor(getResources().getColor(R.color.artical_typeface_color1)));
                } else {
                    tempButton = fontColorButtons.get(fontColor);
                }
                if (tempButton != null) {
                    // Selection moves only when the reported colour differs from currentFontColor.
                    // In that case every button is cleared and the match is selected and enlarged.
                    // A colour with no matching button leaves the group as it is.
                    if (!fontColor.equals(currentFontColor)){
                        for (int i = 0; i < fontColorGroup.getChildCount(); i++) {
                            fontColorGroup.getChildAt(i).setSelected(false);
                        }
                        tempButton.setSelected(true);
                        enlargeSelectedButton(tempButton);
                        currentFontColor = fontColor;
                    }
                }
                backgroundColor = json1.optString("backgroundColor").toUpperCase();
                RadioButton tempBgButton = null;
                if (StringUtils.isEmpty(backgroundColor)) {
                    tempBgButton = bgColorButtons.get(editor.toHexColor(getResources().getColor(R.color.artical_typeface_color1)));
                } else {
                    tempBgButton = bgColorButtons.get(backgroundColor);
                }
                // Same rule for the background group: only a reported colour with a matching
                // button, different from the current one, moves the selection.
                if (tempBgButton != null) {
                    if (!backgroundColor.equals(currentBgColor)) {
                        for (int i = 0; i < colorBgGroup.getChildCount(); i++) {
                            colorBgGroup.getChildAt(i).setSelected(false);
                        }
                        tempBgButton.setSelected(true);
                        enlargeSelectedButton(tempBgButton);
                        currentBgColor = backgroundColor;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        setStyleButtonState(boldButton, "BOLD", bold);
        setStyleButtonState(strikeButton, "strike", strike);
        setStyleButtonState(italicButton, "ITALIC", italic);
        setStyleButtonState(underlineButton, "UNDERLINE", underline);
        // text alignment, left when none is given
        if (StringUtils.isEmpty(data)) {
            setStyleButtonState(alignLeftButton, "left", true);
            setStyleButtonState(alignRightButton, "right", false);
            setStyleButtonState(alignCenterButton, "center", false);
            setStyleButtonState(alignJustifyButton, "justify", false);
        } else {
            setStyleButtonState(alignRightButton, "right", data.contains("right"));
            setStyleButtonState(alignCenterButton, "center", data.contains("center"));
            setStyleButtonState(alignJustifyButton, "justify", data.contains("justify"));
            setStyleButtonState(alignLeftButton, "left", false);
        }
        // heading level

        setStyleButtonState(h1Button, "1", headTitleParam.contains("1"));
        setStyleButtonState(h2Button, "2", headTitleParam.contains("2"));
        setStyleButtonState(h3Button, "3", headTitleParam.contains("3"));
        setStyleButtonState(h4Button, "4", headTitleParam.contains("4"));
        setStyleButtonState(h5Button, "5", headTitleParam.contains("5"));
    }

    /**
     * Opens the media picker.
     *
     * @param pickVideo true to pick a video, false to pick images
     */
    private void pickMedia(boolean pickVideo) {
        KeyboardUtils.hideKeyboard(editor, this);

        PictureSelector.create(this)
                .openGallery(pickVideo ? MediaPickerConfig.ofVideo() : MediaPickerConfig.ofImage())
                .setMaxSelectNum(pickVideo ? OssUploader.getInstance().getMaxVideoCount() : OssUploader.getInstance().getMaxImageCount())
                .setImageEngine(GlideImageLoader.getInstance())
                .setMinSelectNum(1)
                .setMinVideoSelectNum(1)
                .setImageSpanCount(4)
                .setSelectionMode(2)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isCompress(true)
                .isDisplayCamera(true)
                .setOutputCameraDir(DeviceCheck.getFilesDirPath(this))
                .setCompressEngine(new FileTypeUtil.ImageMimeFilter())
                .setSandboxFileEngine(new FileTypeUtil.FileSelectCallback())
                .isDirectReturnSingle(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // A null or empty result does nothing, the same as a cancel.
                        if (result != null && result.size() > 0) {
                            LinkedHashMap<String,String> imgMap = new LinkedHashMap<String,String>();
                            for (int i = 0; i < result.size(); i++) {
                                LocalMedia media = result.get(i);

                                String resultPath = media.getPath();
                                String videoAndroidQPath = media.getRealPath();
                                String pictureCropPath = media.getCutPath();
                                if (pickVideo) {
                                    // On Q and later, videoPath prefers the real file path, while
                                    // the thumbnail is made from getPath, whose last segment
                                    // generateVideoThumbnail parses as the media id.
                                    if (DeviceCheck.isAtLeastQ() && !StringUtils.isEmpty(videoAndroidQPath)) {
                                        videoPath = videoAndroidQPath;
                                    } else {
                                        videoPath = resultPath;
                                    }
                                    generateVideoThumbnail(resultPath);
                                    // Returns after the first video, so any further selected items
                                    // are not processed.
                                    return;
                                } else {
                                    String imgPath;
                                    // The compressed path is preferred, with width and height
                                    // taken from the crop values and falling back to the original
                                    // size when they are 0. Next comes the crop path with the
                                    // original size. Items that have neither path are left out of
                                    // the map.
                                    String compressPath = media.getCompressPath();
                                    if (!StringUtils.isEmpty(compressPath)) {
                                        imgPath = compressPath;
                                        mediaWidth = media.getCropImageWidth();
                                        if (mediaWidth == 0)
                                        {
                                            mediaWidth = media.getWidth();
                                        }
                                        mediaHeight = media.getCropImageHeight();
                                        if (mediaHeight == 0)
                                        {
                                            mediaHeight = media.getHeight();
                                        }
                                        // The size fields are overwritten by each item, so after
                                        // the loop they hold the last usable image's size.
                                        imgMap.put(imgPath,imgPath);  
                                    } else if (!StringUtils.isEmpty(pictureCropPath)) {
                                        imgPath = pictureCropPath;
                                        imgMap.put(imgPath,imgPath);
                                        mediaWidth = media.getWidth();
                                        mediaHeight = media.getHeight();
                                    } 
                                }
                            }
                            // Compression finishes in onEndCompressImages, which begins the
                            // upload.
                            if (!pickVideo) {
                                if (imgMap.size() > 0) {
                                    imageUploader.compressImages(imgMap);
                                    showUploadingDialog("\u6b63\u5728\u538b\u7f29\u56fe\u7247");
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Second stage of a video insert: compresses and uploads the file, then inserts it with the
     * uploaded thumbnail URL. The output always goes to the same file name, VID_Activites.mp4, in
     * StoragePaths.bannerImage, so each upload writes over the previous one. An empty path returns
     * before any dialog is shown.
     */
    private void uploadVideo(String videoPath) {
        if (StringUtils.isEmpty(videoPath)) {
            return;
        }
        File targetFolder = new File(StoragePaths.bannerImage);
        if (!targetFolder.exists()) {
            targetFolder.mkdirs();
        }
        File targetFile = new File(targetFolder, "VID_Activites" + ".mp4");
        final String targetPath = targetFile.getAbsolutePath();

        showUploadingDialog("\u6b63\u5728\u521d\u59cb\u5316");
        // The compressor is created once with its listeners, and later uploads reuse it by
        // replacing its source and target paths.
        if (videoCompressor == null) {
            videoCompressor = new VideoUploader(ArticalPublishContentActivity2.this, videoPath, targetPath, "activites_cache_") {
                @Override
                public boolean isCompressionNeeded() {
                    return true;
                }
            };
            videoCompressor.setPercentListener(new VideoUploader.PercentListener() {
                @Override
                public void onPercent(int p) {
                    // Percentage progress replaces the dialog text on every update.
                    showUploadingDialog(getResources().
                            getString(R.string.upload_ing_hint, "\u89c6\u9891") + p + "%");
                }
            });

            videoCompressor.setByteProgressListener(new VideoUploader.ByteProgressListener() {
                @Override
                public void onProgress(long p) {
                    // Byte progress is shown with a second hint string, and the number is printed
                    // with a % sign.
                    showUploadingDialog(getResources().
                            getString(R.string.upload_ing_hint2, "\u89c6\u9891") + p + "%");
                }
            });


            videoCompressor.setResultListener(new VideoUploader.UploadResultListener() {
                @Override
                public void onResult(boolean isSuccess, String cloudPath) {
                    dimissMdDialog(true);

                    ArticalPublishContentActivity2.this.videoPath = "";
                    isUploadingVideo = false;
                    if (isSuccess) {
                        if (StringUtils.isBlank(cloudPath)) {
                            videoCompressor.showUploadError();
                        } else {
                            if (editor != null && !StringUtils.isEmpty(cloudPath) && !isFinishing()) {
                                final String url = cloudPath;
                                editor.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        editor.insertVideoOnline("", url, lastUploadedUrl);
                                    }
                                }, 50L);
                            }
                        }
                    } else {
                        videoCompressor.showUploadError();
                    }
                }
            });
        } else {
            videoCompressor.filePath = videoPath;
            videoCompressor.targetPath = targetPath;
        }
        // start() fetches the upload token before every start2, for new and reused compressors
        // alike.
        videoCompressor.start();
        videoCompressor.start2();
    }

    /**
     * Returns a MINI_KIND thumbnail for a media-store video id. The caller catches anything this
     * throws.
     */
    private Bitmap getThumbnail(ContentResolver cr, long videoId) throws Throwable {
        return MediaStore.Video.Thumbnails.getThumbnail(cr, videoId, MediaStore.Video.Thumbnails.MINI_KIND, null);
    }

    /**
     * Asks whether to save the content before leaving.
     */
    public void cancelAction(){

        final View dialogView =
                LayoutInflater.from(this).inflate(R.layout.video_edit_dialog, null);
        TextView contentDialog = (TextView) dialogView.findViewById(R.id.edit_content);
        contentDialog.setTextColor(ReaderApplication.getInstace().dialogColor);
        TextView saveDialog = ((TextView) dialogView.findViewById(R.id.edit_save));
        saveDialog.setTextColor(ReaderApplication.getInstace().dialogColor);
        TextView cancleDialog = ((TextView) dialogView.findViewById(R.id.edit_cancle));
        saveDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelDialog != null) cancelDialog.dismiss();
                saveContent(true);
            }
        });
        cancleDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelDialog != null) cancelDialog.dismiss();
                finish();
            }
        });

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setView(dialogView);
        cancelDialog = dialog.create();
        cancelDialog.show();
        // The width is set after show(), so it applies to the dialog's window once it is on
        // screen. 300 dp is converted to pixels.
        cancelDialog.getWindow().setLayout(DensityUtils.dip2px(this, 300), ViewGroup.LayoutParams.WRAP_CONTENT);

    }

/**
 * Queues message 2 to dismiss the progress dialog when isHideDialog is true. After onDestroy
 * clears the handler, this returns without doing anything.
 */
public void dimissMdDialog(boolean isHideDialog){
    if (uiHandler == null) return;
    Message message =  uiHandler.obtainMessage();
    message.what = 2;
    message.obj = isHideDialog;
    uiHandler.sendMessage(message);
}

    /**
     * Requests upload parameters from the shared OssUploader. Success and empty results both store
     * the returned flag in initSuccessOss.
     */
    public void initOSS() {
        OssUploader.getInstance().fetchUploadParams(new ResultCallback<Boolean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                initSuccessOss = aBoolean;
            }

            @Override
            public void onEmpty(Boolean aBoolean) {
                initSuccessOss = aBoolean;
            }
        });
    }

    public boolean initSuccessOss;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        initEditorCallbacks();
    }

    @Override
    public void onBackPressed() {
        saveContent(false);
    }

    @Override
    public void onClick(View v) {
        fromFontStyle = false;
        switch (v.getId()) {
            case R.id.imgbtn_artical_typeface_style_italic:
                editor.setItalic();
                break;
            case R.id.button_underline:
                editor.setUnderline();
                break;
            case R.id.button_bold:
                editor.setBold();
                break;
            case R.id.button_delete_line:
                editor.setStrikeThrough();
                break;
            case R.id.btn_aligin_left:
                editor.alignLeft();
                break;
            case R.id.btn_aligin_right:
                editor.alignRight();
                break;
            case R.id.btn_aligin_center:
                editor.alignCenter();
                break;
            case R.id.btn_aligin_liangduan:
                editor.alignJustify();
                break;
            case R.id.button_rich_undo:
                editor.undo();
                break;
            case R.id.button_rich_do:
                editor.redo();
                break;
            case R.id.imgbtn_artical_insert_link:
                editor.insertLink();
                break;
            case R.id.button_image:
                pickMedia(false);
                break;
            case R.id.button_video:
                pickMedia(true);
                break;
            case R.id.imgbtn_artical_typeface_style:
                // With the keyboard down, the style button raises it. With the keyboard up, it
                // sets fromFontStyle before hiding the keyboard, so the hide handler keeps the
                // panel tall and shows the style options.
                if (!softKeyboardShown) {
                    typefaceStyleButton.setSelected(false);
                    KeyboardUtils.showKeyboard(editor, this);
                    fromFontStyle = false;
                } else {
                    // hide the keyboard and keep the panel for the style options
                    fromFontStyle = true;
                    typefaceStyleButton.setSelected(true);
                    KeyboardUtils.hideKeyboard(editor, this);
                }
                break;
            case R.id.imgbtn_artical_show_keyboard:
                fromFontStyle = false;
                // eq is true while the panel is still at keyboard height after the keyboard went
                // down, for example after the style button. The panel then shrinks to
                // normalPanelHeight, which is 0 if the keyboard has never been hidden.
                boolean eq = contentHeightApplied == keyboardPanelHeight;
                if (softKeyboardShown || eq) {
                    typefaceStyleButton.setSelected(false);
                    KeyboardUtils.hideKeyboard(editor, this);
                    if (eq) setEditorHeight(normalPanelHeight);
                } else {
                    KeyboardUtils.showKeyboard(editor, this);
                }
                break;
            // Pressing the button of the active heading clears it with level 0. Any other press
            // applies that heading's level. The same pattern holds for h2 to h5.
            case R.id.imgbtn_h1:
                if (h1Button.isSelected()){
                    editor.setHeading(0);
                }else {
                    editor.setHeading(1);
                }
                break;
            case R.id.imgbtn_h2:
                if (h2Button.isSelected()){
                    editor.setHeading(0);
                }else {
                    editor.setHeading(2);
                }
                break;
            case R.id.imgbtn_h3:
                if (h3Button.isSelected()){
                    editor.setHeading(0);
                }else {
                    editor.setHeading(3);
                }
                break;
            case R.id.imgbtn_h4:
                if (h4Button.isSelected()){
                    editor.setHeading(0);
                }else {
                    editor.setHeading(4);
                }
                break;
            case R.id.imgbtn_h5:
                if (h5Button.isSelected()){
                    editor.setHeading(0);
                }else {
                    editor.setHeading(5);
                }
                break;
            case R.id.left_back:
                onBackPressed();
                break;
            case R.id.right_save:
                    saveContent(true);
                    break;
            default:
                break;
        }
    }

    @Override
    public void onCompressImagesProgress(int progress) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (DeviceCheck.isPermitted()) {
            getWindow().setStatusBarColor(ReaderApplication.getInstace().dialogColor);
        }

        rootView = LayoutInflater.from(this).inflate(R.layout.activity_artical_publish_content2, null);
        setContentView(rootView);
        bindViews(rootView);
        saveText.setOnClickListener(this);
        Intent intent = getIntent();
        // 1: restore the draft saved in the "art" preferences
        fromType = intent.getIntExtra("isFrom", 0);
        hideMediaButton = getIntent().getBooleanExtra("hideMediaButton", false);
        initialContent = getIntent().getStringExtra("articalPublishContent");
        initOSS();
        initKeyboardListener();

        initFontColorButtons();
        initBgColorButtons();
        uiHandler = new ActivityHandler( this);
        if (fromType == 1) {
            SharedPreferences sp = getSharedPreferences("art", Context.MODE_PRIVATE);
            // Only "content" is used. The "title" value read here is discarded.
            sp.getString("title", "title");
            String articleContent = sp.getString("content", "");

            // The draft path sets the HTML without calling focusEditor again.
            editor.setHtml(articleContent);
            lastHtml = articleContent;
        } else if (!StringUtils.isEmpty(initialContent)) {
            editor.setHtml(initialContent);
            lastHtml = initialContent;
            focusEditor();
        }

        if (ReaderApplication.getInstace().isDarkMode) {
            editor.setEditorBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));
        }
        topLayout.setBackgroundColor(ReaderApplication.getInstace().dialogColor);

        // The hideMediaButton extra hides the image, video and link buttons together.
        imageButton.setVisibility(hideMediaButton ? View.GONE : View.VISIBLE);
        videoButton.setVisibility(hideMediaButton ? View.GONE : View.VISIBLE);
        linkButton.setVisibility(hideMediaButton ? View.GONE : View.VISIBLE);

        // This activity is passed in as the UploadImagesListener, so compression and upload
        // results come back through onEndCompressImages and onEndUploadedImages. The
        // ResultCallback given here does nothing.
        imageUploader = new topic.OssUploader(this, this,
        new ResultCallback() {
            @Override
            public void onEmpty(Object o) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object o) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
    }

    @Override
    public void onEndCompressImages(LinkedHashMap<String,String> imgMap) {
        imageUploader.uploadPhotos("activity",
        "pic", imgMap);
        showUploadingDialog("\u6b63\u5728\u4e0a\u4f20\u56fe\u7247");
    }

    @Override
    public void onEndUploadedImages(HashMap<String, String> stringMap) {
        if( stringMap != null && stringMap.size() > 0 )
        {
            for(String key: stringMap.keySet())
            {
                final String url = stringMap.get(key);

                if( editor != null && !StringUtils.isEmpty(url) && !isFinishing())
                {
                    // the uploaded thumbnail belongs to a pending video upload
                    if(isUploadingVideo)
                    {
                        isUploadingVideo = false;
                        lastUploadedUrl = url;

                        uploadVideo(videoPath);
                        videoPath = "";
                        return;
                    }
                    editor.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            Logger2.info("test55","\u4e0a\u4f20\u56fe\u7247\u7684\u7f51\u7edc\u5730\u5740\uff1a"+url);
                            // The image is inserted with the last picked image width and
                            // height. The same size is used for every image in this
                            // batch.
                            editor.insertImageOnline(url, "",mediaWidth,mediaHeight);
                            dimissMdDialog(true);
                        }
                    }, 50L);
                }
            }
        }
        else
        {
            lastUploadedUrl = "";
            isUploadingVideo = false;
            dimissMdDialog(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)
                ) {
            if (inFullscreenVideo) return super.onKeyDown(keyCode, event);
            saveContent(false);
            return true;
        }

      initOSS();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initEditorCallbacks();
    }

    @Override
    public void onStartCompressImages() {

    }

    @Override
    public void onStartUploadedImages() {

    }

    @Override
    protected void onStop() {
        removeRichListeners();
        super.onStop();
    }

    @Override
    public void onUploadImagesProgress(int progress) {

    }

    /**
     * Detaches the style callback and the JavaScript bridge, and clears the attached flag so
     * initEditorCallbacks runs again. Only these two editor hooks are cleared here.
     */
    public void removeRichListeners() {
         if (editor!=null) {
             editor.setStyleCallBack(null);
             editor.addJavascriptInterface(null, "nativeCallbackHandler");
             editorListenersAttached = false;
         }
     }

    /**
     * Posts message 1 with the hint text, so the dialog is created or updated on the handler's
     * thread even when the caller is the thumbnail worker thread. It does nothing once the
     * activity is finishing or destroyed.
     */
    public void showUploadingDialog(String hint) {
        if( isDestroyed() ||  isFinishing())
        {
            return;
        }
        Message message = uiHandler.obtainMessage();
        message.obj = hint;
        message.what = 1;

        uiHandler.sendMessage(message);
    }

    /**
     * Main-thread handler for the progress dialog. Message 1 shows it or changes its text, and
     * message 2 dismisses it when the boolean payload is true. It holds the activity weakly and
     * drops messages once the activity is gone.
     */
    private class ActivityHandler  extends Handler {
        WeakReference<Activity> activityRef = null;
        ActivityHandler(Activity activity) {
            this.activityRef = new WeakReference(activity);

        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final Activity activity = activityRef.get();
            if (activity == null) return;
            switch (msg.what)
            {
                case 1:
                    String hintMsg = (String) msg.obj;

                    // The first message builds an indeterminate dialog that cannot be cancelled.
                    // Later messages reuse it, update its text and show it again if it had been
                    // dismissed.
                    if (loadingDialog == null)
                    {
                        loadingDialog = new MaterialDialog.Builder(ArticalPublishContentActivity2.this)
                                .content(hintMsg)
                                .canceledOnTouchOutside(false)
                                .widgetColor(ReaderApplication.getInstace().dialogColor)
                                .progress(true, 0)
                                .typeface(ReaderApplication.getInstace().getTypeface(),
                                        ReaderApplication.getInstace().getTypeface())
                                .show();

                        loadingDialog.setCancelable(false);
                    }
                    else
                    {
                        loadingDialog.setContent(hintMsg);

                        if (!loadingDialog.isShowing() && !isDestroyed()) {
                            loadingDialog.show(activityRef.get());
                        }
                    }
                    break;
                case 2:
                    // The payload is the boxed Boolean posted by dimissMdDialog. Dismissal happens
                    // only when it is true.
                    boolean isHide = (boolean) msg.obj;
                    if (loadingDialog!=null && isHide) {
                        loadingDialog.dismiss();
                    }
                default:
                    break;
            }
        }
}

}
