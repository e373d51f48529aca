/*
 * Shows and saves text-to-speech settings: a voice chosen from a resource list, plus speed, pitch
 * and volume sliders, all kept in the private "tts_setting" SharedPreferences. initView loads the
 * resource arrays and the stored values into the widgets. initData calls prefs.edit(), so it
 * relies on initView having set prefs first. initData creates the one editor that the three slider
 * listeners and the voice dialog all write through. Each slider caches its latest value as a
 * string and saves it only when the touch ends. The voice dialog saves the chosen value and its
 * index together.
 */
package com.galvovex.qujing.memberCenter.ui;

import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import app.gray.DeviceCheck;
import app.gray.Logger2;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.base.BaseActivity;
import com.galvovex.qujing.util.NetworkUtils;
import com.galvovex.qujing.widget.TypefaceTextView;
import com.galvovex.qujing.widget.discreteSeekbar.DiscreteSeekBar;
import com.galvovex.qujing.widget.materialdialogs.MaterialDialog;

/**
 * tts 设置界面
 */
public class TtsSettingActivity extends BaseActivity{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_tts_setting_voice_name)
    RelativeLayout rlTtsSettingVoiceName;
    @BindView(R.id.tv_setting_voice_name)
    TypefaceTextView tvSettingVoiceName;
    @BindView(R.id.seekBar_tts_speed)
    DiscreteSeekBar seekBarTtsSpeed;
    @BindView(R.id.seekBar_tts_pitch)
    DiscreteSeekBar seekBarTtsPitch;
    @BindView(R.id.seekBar_tts_volume)
    DiscreteSeekBar seekBarTtsVolume;

    /**
     * voiceNames holds the values that are stored, and voiceEntries holds the labels that are
     * shown. They are read with the same index (here, at initView and in the dialog), so both
     * arrays must have the same length and order.
     */
    private TypedArray voiceNames; // 发音人
    private TypedArray voiceEntries; // 发音人
    /**
     * Index into both voice arrays. It stays 0 when the default name is not found and no index is
     * stored.
     */
    private int voiceIndex = 0;
    /**
     * Kept as strings because they are stored with putString. initView parses them with
     * Integer.valueOf, so each stored value must be numeric text; the listeners always store value
     * + "".
     */
    private String speedValue;
    private String pitchValue;
    private String volumeValue;

    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_tts_setting;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initView() {
        if (DeviceCheck.isPermitted()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBar();

        voiceNames = getResources().obtainTypedArray(R.array.voicer_cloud_values);
        voiceEntries = getResources().obtainTypedArray(R.array.voicer_cloud_entries);

        // 获取初始配置的参数
        String defaultVoiceName = getResources().getString(R.string.tts_voice_name);
        // Linear search for the resource default voice name. The first match wins. For example, if
        // the default equals the third value, voiceIndex becomes 2.
        int nLength = voiceNames.length();
        for (int index = 0; index < nLength; index = index + 1) {
            String ttsVoiceName = voiceNames.getString(index);
            Logger2.debug(TAG_LOG, TAG_LOG + "-AAAA-ttsVoiceName-" + ttsVoiceName);
            Logger2.debug(TAG_LOG, TAG_LOG + "-AAAA-defaultVoiceName-" + defaultVoiceName);
            if (defaultVoiceName.equals(ttsVoiceName)) {
                voiceIndex = index;
                break;
            }
        }
        Logger2.debug(TAG_LOG, TAG_LOG +"-AAAA-nIndexParent-"+voiceIndex);
        prefs = getSharedPreferences("tts_setting", MODE_PRIVATE);
        // A stored index overrides the default found above. With a matched default of 2 and a
        // stored 5, the label and the dialog's preselection use 5.
        voiceIndex = prefs.getInt("voice_name_index_preference", voiceIndex);

        tvSettingVoiceName.setText(voiceEntries.getString(voiceIndex));

        // Each slider starts at 50 when nothing has been stored for it.
        speedValue = prefs.getString("speed_preference", "50");
        pitchValue = prefs.getString("pitch_preference", "50");
        volumeValue = prefs.getString("volume_preference", "50");

        seekBarTtsSpeed.setProgress(Integer.valueOf(speedValue));
        seekBarTtsPitch.setProgress(Integer.valueOf(pitchValue));
        seekBarTtsVolume.setProgress(Integer.valueOf(volumeValue));
    }

    @Override
    protected void initData() {
        // One editor is shared by every writer on this screen. Each apply commits whatever has
        // been put on it so far.
        prefsEditor = prefs.edit();
        seekBarTtsSpeed.setRippleColor(dialogColor);
        seekBarTtsSpeed.setScrubberColor(dialogColor);
        seekBarTtsSpeed.setThumbColor(dialogColor, dialogColor);

        seekBarTtsPitch.setRippleColor(dialogColor);
        seekBarTtsPitch.setScrubberColor(dialogColor);
        seekBarTtsPitch.setThumbColor(dialogColor, dialogColor);

        seekBarTtsVolume.setRippleColor(dialogColor);
        seekBarTtsVolume.setScrubberColor(dialogColor);
        seekBarTtsVolume.setThumbColor(dialogColor, dialogColor);

        // The listeners are attached after initView's setProgress calls, so loading the stored
        // values does not pass through these callbacks.
        seekBarTtsSpeed.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                // Only the value cached at the moment the touch is released is saved. A progress
                // change that is not followed by a stop-tracking event is not persisted.
                prefsEditor.putString("speed_preference", speedValue);
                prefsEditor.apply();
            }

            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // Updates the cache for every change, whether or not fromUser is true.
                speedValue = value + "";
            }

        });

        seekBarTtsPitch.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                prefsEditor.putString("pitch_preference", pitchValue);
                prefsEditor.apply();
            }
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                pitchValue = value + "";
            }
        });
        seekBarTtsVolume.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                prefsEditor.putString("volume_preference", volumeValue);
                prefsEditor.apply();
            }
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                volumeValue = value + "";
            }
        });
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return getString(R.string.tts_text_setting_title);
    }

    /**
     * Opens a single-choice list with the current voiceIndex preselected. The selected position
     * indexes voiceNames directly, which is why the two arrays must stay parallel.
     */
    @OnClick(R.id.rl_tts_setting_voice_name)
    public void onClick() {
        // 发音人名称
        MaterialDialog.Builder mDialog = new MaterialDialog.Builder(this)
                .title(getString(R.string.tts_text_setting_voice_name))
                .items(R.array.voicer_cloud_entries)
                .widgetColor(dialogColor)
                .itemsCallbackSingleChoice(voiceIndex,
                        new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View itemView,int which, CharSequence text) {
                                voiceIndex = which;
                                tvSettingVoiceName.setText(text);
                                Logger2.debug(TAG_LOG, TAG_LOG + "-tts_voice_name_value-0-" + voiceNames);
                                Logger2.debug(TAG_LOG, TAG_LOG + "-tts_voice_name_value-1-" + voiceNames.getString(which));
                                //设置参数值
                                prefsEditor.putString("voice_name_preference", voiceNames.getString(which));
                                prefsEditor.putInt("voice_name_index_preference", which);
                                prefsEditor.apply();

                                dialog.dismiss();
                                return true;
                            }
                        })
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
        mDialog.show();
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }
}
