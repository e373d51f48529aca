/*
 * Backs a checkable image grid: getView binds each row's thumbnail and checkbox, and the adapter
 * itself is the click listener for every checkbox, reading the row position from the checkbox tag.
 * Checked state comes from selectedItems, which the first constructor supplies. The second
 * constructor and setData supply imagePaths, which replace the items strings as the thumbnail
 * source when non-empty. onClick recolors the box and forwards the new state to one of two
 * listener interfaces.
 */
package app.picker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.bumptech.glide.Glide;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.util.BitmapUtils;

import app.gray.ImageFilters;
import storage.CacheManager;

import java.util.ArrayList;

public class ImagePickerAdapter extends BaseAdapter implements android.view.View.OnClickListener {

    private Context context;
    private ArrayList<String> items = new ArrayList<>();
    private ArrayList<String> selectedItems = new ArrayList<>();
    private ArrayList<String> imagePaths = new ArrayList<>();
    public CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    /**
     * chooses which listener is notified when a checkbox is clicked
     */
    private boolean multiSelect = true;
    private OnItemClickListener clickListener;
    private OnImageSelectListener selectListener;
    int themeColor = ReaderApplication.getInstace().dialogColor;

    /**
     * Selection form: multiSelect is fixed to true and imagePaths stays the empty default, so
     * thumbnails load from items.
     */
    public ImagePickerAdapter(Context context, ArrayList<String> items, ArrayList<String> selectedItems) {
        this.context = context;
        this.items = items;
        this.selectedItems = selectedItems;
        this.multiSelect = true;
    }

    /**
     * Path form. selectedItems stays the empty default, so getView binds every row unchecked.
     */
    public ImagePickerAdapter(Context context, ArrayList<String> items, ArrayList<String> imagePaths, boolean multiSelect) {
        this.context = context;
        this.items = items;
        this.imagePaths = imagePaths;
        this.multiSelect = multiSelect;
    }

    /**
     * Linear scan using equals; a null selectedItems means nothing is selected.
     */
    private boolean isSelected(String item) {
        if (this.selectedItems != null) {
            for (int i = 0; i < this.selectedItems.size(); i++) {
                if (this.selectedItems.get(i).equals(item)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Swaps both lists by reference without calling notifyDataSetChanged, so the caller has to
     * call it for the grid to redraw.
     */
    public void setData(ArrayList<String> items, ArrayList<String> imagePaths) {
        this.items = items;
        this.imagePaths = imagePaths;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnImageSelectListener(OnImageSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public int getCount() {
        // A null items list reports zero rows, so getView and getItem are not asked for positions
        // in it.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        ViewHolder holder;
        if (view == null) {
            // The checkbox tint is set once when the row is inflated, with gray as the first color
            // and the theme color for the other three.
            view = LayoutInflater.from(context).inflate(R.layout.select_imageview, viewgroup, false);
            holder = new ViewHolder();
            holder.image = (ImageView) view.findViewById(R.id.image_view);
            holder.checkBox = (AppCompatCheckBox) view.findViewById(R.id.select_pic_check);
            holder.checkBox.setSupportButtonTintList(BitmapUtils.createColorStateList(
                    Color.GRAY,
                    themeColor,
                    themeColor,
                    themeColor));
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Positions beyond items fall back to camera_default, which the next check turns into the
        // add-photo drawable.
        String url = "camera_default";
        if (items != null && items.size() > i) {
            url = items.get(i);
        }
        if (url.contains("default")) {
            holder.image.setImageResource(R.drawable.addphoto_button_pressed);
        } else {
            if (imagePaths != null && imagePaths.size() > 0) {
                Glide.with(context).load("file://" + imagePaths.get(i)).into(holder.image);
            } else {
                Glide.with(context).load("file://" + url).into(holder.image);
                // The one-key gray flag is read from the application instance on every bind.
                if (ReaderApplication.getInstace().isOneKeyGray) {
                    ImageFilters.applyGrayscale(holder.image);
                }
            }
        }
        // onClick reads this position tag back; it is rewritten on each bind because recycled
        // checkboxes move between rows.
        holder.checkBox.setTag(i);
        holder.checkBox.setOnClickListener(this);
        // Checked state and tint are reset on every bind from selectedItems.
        if (selectedItems != null) {
            if (isSelected(url)) {
                holder.checkBox.setSupportButtonTintList(BitmapUtils.createColorStateList(
                        themeColor,
                        themeColor,
                        themeColor,
                        themeColor));
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setSupportButtonTintList(BitmapUtils.createColorStateList(
                        Color.GRAY,
                        themeColor,
                        themeColor,
                        themeColor));
                holder.checkBox.setChecked(false);
            }
        }
        return view;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onClick(View view) {
        // CompoundButton toggles before it calls the click listener, so isChecked here is already
        // the new state.
        if (view instanceof CheckBox) {
            AppCompatCheckBox cb = (AppCompatCheckBox) view;
            int i = Integer.valueOf((int) cb.getTag());
            // Tint follows the new state, with the theme color first when checked and gray first
            // when unchecked.
            cb.setSupportButtonTintList(BitmapUtils.createColorStateList(cb.isChecked() ? themeColor : Color.GRAY,
                    themeColor,
                    themeColor,
                    themeColor));
            // If multiSelect is true but no clickListener is set, the click falls through to the
            // path listener branch. That branch also needs imagePaths to cover the position: with
            // i = 2 and four paths, it sends imagePaths.get(2).
            if (multiSelect && clickListener != null && items != null && i < items.size()) {
                clickListener.onItemClicked(cb, i, items.get(i), cb.isChecked());
            } else if (items != null && selectListener != null && i < items.size() && imagePaths != null && i < imagePaths.size()) {
                selectListener.onSelectedWithPath(cb, i, items.get(i), cb.isChecked(), imagePaths.get(i));
            }
        }
    }

    private class ViewHolder {
        public ImageView image;
        public AppCompatCheckBox checkBox;
    }

    public interface OnItemClickListener {
        void onItemClicked(AppCompatCheckBox checkBox, int position, String model, boolean check);
    }

    public interface OnImageSelectListener {
        void onSelectedWithPath(AppCompatCheckBox checkBox, int position, String model, boolean check, String path);
    }
}
