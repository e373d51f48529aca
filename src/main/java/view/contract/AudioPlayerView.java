package view.contract;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @类的用途 有声阅读播放器View
 */
public interface AudioPlayerView {
	
	/**
	 * 显示音频列表
	 * @param isAutoPlay 是否自动播放下一首
	 * @param audioList
	 */
	public void initAudioList(boolean isAutoPlay,ArrayList<HashMap<String, String>> audioList);

	/**
	 * 设置进度条
	 *
	 * @param progress
	 */
	public void setAudioProgressBar(int progress);

	/**
	 * Maximum value for the progress bar; setAudioProgressBar takes values in the same units.
	 */
	public void setAudioProgressBarMax(int max);

	/**
	 * 停止音频和关闭底部播放器
	 */
	public void stopandKillAudio();

	/**
	 * 显示底部播放器
	 *
	 * @param data
	 * @param url
	 */
	public void showAudio(String data, String url);
	
	/**
	 * True shows the paused state, false the playing state.
	 */
	public void setPlayerPause(boolean bPause);
}
