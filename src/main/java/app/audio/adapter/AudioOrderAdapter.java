/*
 * Backs the option list in the audio player dialog, where actionType decides what a tap changes:
 * play order (1), playback speed (2) or the sleep timer (3). The tapped row's position is written
 * to a matching static field on AudioPlayerManager. For speed and timer, the option's flag string
 * is parsed as the value to apply. For order and speed, selectedTextView shows the chosen title.
 * Every tap ends with AudioPlayerManager.toggleTypeDialog(true).
 */
package app.audio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.audio.bean.OrderDataBean;
import com.galvovex.qujing.audio.manager.AudioPlayerManager;
import com.galvovex.qujing.audio.ui.AudioDialogActivity;

import app.monitor.MonitorTimer;

import java.util.ArrayList;

public class AudioOrderAdapter extends BaseAdapter {

    private TextView selectedTextView;
    AudioDialogActivity dialog;
    private ArrayList<OrderDataBean> orders;
    private Context context;
    private int actionType;//1:变更播放方式 2:变更倍速 3:定时关闭播放
    /**
     * selectedIndex picks the one row drawn in selectedColor. Other rows get a dark-mode or light
     * text color.
     */
    private int selectedIndex;
    private int selectedColor;

    public AudioOrderAdapter(AudioDialogActivity dialog,TextView selectedTextView, ArrayList<OrderDataBean> orders,Context context,int actionType,int selectedIndex,int selectedColor) {
        this.selectedTextView = selectedTextView;
        this.orders = orders;
        this.context = context;
        this.actionType = actionType;
        this.selectedIndex = selectedIndex;
        this.selectedColor = selectedColor;
        this.dialog = dialog;
    }


    /**
     * Only the highlight color changes; the highlighted row stays the index given to the
     * constructor.
     */
    public void setSelectedIndex(int color) {
        this.selectedColor = color;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A new row view is inflated on every call and the convertView argument is not used. Each
        // row therefore gets its own click listener, which captures i and data.
        View selectedView = LayoutInflater.from(context).inflate(R.layout.audio_order_item_layout, viewGroup, false);
        TextView title = selectedView.findViewById(R.id.title);
        OrderDataBean data = orders.get(i);
        title.setText(data.title);

        if (i == selectedIndex) {
            title.setTextColor(selectedColor);  // 设置选中项文本的颜色
        } else {
            // Non-selected rows follow ReaderApplication's isDarkMode flag as it is when the row
            // is drawn.
            title.setTextColor(ReaderApplication.getInstace().isDarkMode ? context.getResources().getColor(R.color.title_text_color_dark):Color.parseColor("#333333"));
        }



        // Handle item click to set the TextView's text
        selectedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //变更播放方式
                if(actionType ==1){

                    //设置顺序播放方式
                    AudioPlayerManager.playOrderType = i;
                    // saveOrderMode runs right after the field changes, so it sees the new order.
                    AudioPlayerManager.getInstance().saveOrderMode();
                    selectedTextView.setText(data.title);
                    if(dialog != null){
                        // Order type 2 simply enables both next and previous. Other types let
                        // AudioPlayerManager recompute the two buttons. Nothing is updated when no
                        // dialog was passed.
                        if(AudioPlayerManager.playOrderType == 2){
                            dialog.setNextBtn(true);
                            dialog.setLastBtn(true);
                        }else{
                            AudioPlayerManager.getInstance().updateNextButton();
                            AudioPlayerManager.getInstance().updatePreviousButton();
                        }
                    }

                }
                //变更倍速
                else if(actionType==2){

                    // The flag must parse as a float; for example "1.5" sets playSpeed to 1.5 and
                    // applies it through setSpeed2. On a parse failure the exception is only
                    // logged, so speed and label stay as they were, though listOrderType is
                    // already updated.
                    AudioPlayerManager.listOrderType = i;
                    try {
                        //设置倍速
                        Float speed = Float.valueOf(data.flag);
                        AudioPlayerManager.playSpeed = speed;
                        AudioPlayerManager.getInstance().setSpeed2(speed);
                        selectedTextView.setText(data.title);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
                //设置定时关闭播放
                else if(actionType ==3){

                    AudioPlayerManager.downloadOrderType = i;
                    try {
                        // The flag must parse as an integer. 0 turns the timer off and releases
                        // it. Any other value starts MonitorTimer with that value and a 1000 ms
                        // interval. A parse or start failure also disables and releases the timer.
                        Integer time = Integer.valueOf(orders.get(i).flag);
                        if(time ==0){
                            MonitorTimer.enabled = false;
                            MonitorTimer.release();
                        }else{
                            MonitorTimer.enabled = true;
                            MonitorTimer.initialize(time, 1000L).start();
                        }

                    }catch (Exception e){
                        MonitorTimer.enabled = false;
                        MonitorTimer.release();
                        e.printStackTrace();
                    }
                }

                // Runs for every action type, including after a caught failure.
                AudioPlayerManager.toggleTypeDialog(true);
            }
        });

        return selectedView;
    }


}
