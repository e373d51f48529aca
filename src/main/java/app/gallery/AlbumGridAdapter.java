/*
 * Binds a grid of local media paths to checkable tiles, with an optional camera tile at the front.
 * The constructors and updateData build the backing list, putting the "show_camera" marker first
 * when the camera tile is wanted, and keep a separate list of selected paths. getView reuses cells
 * through a ViewHolder and picks camera, add-photo or image content for each path. It marks the
 * checkbox from the selected list and stores the position as the checkbox tag. onClick reads that
 * tag back and reports the change to CheckListener or PathCheckListener, while a tap on the cell
 * calls the camera callback or opens a single-item viewer.
 */
package app.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galvovex.qujing.R;
import com.galvovex.qujing.common.multiplechoicealbun.AlbumSingleShowActivity;

import app.gray.Logger2;

import java.util.ArrayList;

/**
 * 相册中的图片adapter
 */
public class AlbumGridAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Backing list for the grid; when the camera tile is on, index 0 holds the "show_camera"
     * marker and real paths start at index 1.
     */
    private ArrayList<String> dataList;
    /**
     * Paths compared with each cell's path to decide its checked state; null means no cell is
     * checked.
     */
    private ArrayList<String> selectedPaths;
    /**
     * Optional thumbnail paths read by position; when non-empty, getView loads
     * thumbnails.get(position) in place of the item path, so the two lists must line up index for
     * index.
     */
    private ArrayList<String> thumbnails;
    private boolean showCamera = false;
    private Context context;
    /**
     * When true, selected boxes are drawn disabled and checkbox clicks go only to onItemChecked.
     */
    private boolean disabled;
    private int limit;
    private CheckListener checkListener;
    private PathCheckListener pathCheckListener;//包含缩略图地址的回调
    private CameraClickListener cameraListener;
    private Activity activity;
    private String mediaType;

    /**
     * Sets the thumbnail list and the media type passed to the viewer; selectedPaths, activity and
     * the camera tile are left unassigned, so no cell starts checked.
     */
    public AlbumGridAdapter(Context context, ArrayList<String> dataList, ArrayList<String> thumbnails, String mediaType) {
        super();
        this.context = context;
        this.dataList = dataList;
        this.thumbnails = thumbnails;
        this.mediaType = mediaType;
    }


    /**
     * The list passed as thumbnails is stored as selectedPaths, and the thumbnails field stays
     * null, so cells load their own item path. With showCamera true a new list is built with the
     * marker first, so [a.jpg, b.jpg] becomes [show_camera, a.jpg, b.jpg] and getCount returns 3;
     * otherwise the caller's list is kept as is.
     */
    public AlbumGridAdapter(Activity activity, Context context, ArrayList<String> dataList, ArrayList<String> thumbnails, boolean disabled, int limit, boolean showCamera) {
        super();
        this.activity = activity;
        this.context = context;
        this.selectedPaths = thumbnails;
        this.disabled = disabled;
        this.limit = limit;
        Logger2.warn("AlbumGridViewAdapter","AlbumGridViewAdapter-dataList-0-"+dataList);
        this.showCamera=showCamera;
        if(showCamera){
            ArrayList<String> data = new ArrayList<>();
            data.add("show_camera");
            data.addAll(dataList);
            this.dataList = data;
        }else {
            this.dataList = dataList;
        }
    }

    /**
     * Scans the selection with equals, so the cost grows with the number of selected paths; with
     * no selection list it returns false.
     */
    private boolean isSelected(String path) {

        if (selectedPaths != null) {
            for (int i = 0; i < selectedPaths.size(); i++) {
                String imgPath = selectedPaths.get(i);
                if (imgPath.equals(path)) {
                    return true;
                }
            }

            return false;
        } else {
            return false;
        }
    }

    /**
     * Rebuilds the backing list the same way as the second constructor and swaps in a new
     * selection, then notifyDataSetChanged makes the grid rebind its visible cells; the thumbnails
     * field keeps its old value.
     */
    public void updateData(ArrayList<String> dataList,ArrayList<String> thumbnails,boolean showCamera) {
        if(showCamera){
            ArrayList<String> data = new ArrayList<>();
            data.add("show_camera");
            data.addAll(dataList);
            this.dataList = data;
        }else {
            this.dataList = dataList;
        }
        this.selectedPaths = thumbnails;
        notifyDataSetChanged();
    }

    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setPathCheckListener(PathCheckListener pathCheckListener) {
        this.pathCheckListener = pathCheckListener;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.select_imageview, parent, false);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image_view);

            viewHolder.takePhotoLayout = (FrameLayout) convertView.findViewById(R.id.fl_album_take_photo);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.select_pic_check);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A position past the end of the list falls back to a path containing "default", which
        // gets the add-photo drawable below.
        String itemPath = (dataList != null && dataList.size() > position) ? dataList.get(position) : "camera_default";

        if(itemPath.contains("default")){
            viewHolder.imageView.setImageResource(R.drawable.addphoto_button_pressed);
        }
        // The marker cell shows only the camera layout; the checkbox and image are hidden so it
        // cannot be selected.
        if(itemPath.contains("show_camera")){
            viewHolder.takePhotoLayout.setVisibility(View.VISIBLE);
            viewHolder.checkBox.setVisibility(View.GONE);
            viewHolder.imageView.setVisibility(View.GONE);
        }else {
            viewHolder.takePhotoLayout.setVisibility(View.GONE);//相机图片布局
            viewHolder.checkBox.setVisibility(View.VISIBLE);//选择框

            viewHolder.imageView.setVisibility(View.VISIBLE);//显示图片
            if (thumbnails != null && thumbnails.size()>0) {
                //加载缩略图
                Glide.with(context)
                        .load("file://" + thumbnails.get(position))
                        .centerCrop()
                        .into(viewHolder.imageView);
            } else {
                Glide.with(context)
                        .load("file://" + itemPath)
                        .centerCrop()
                        .into(viewHolder.imageView);
            }
        }


        // The position is kept on the checkbox so the shared onClick handler can tell which cell
        // was tapped.
        viewHolder.checkBox.setTag(position);
        viewHolder.checkBox.setOnClickListener(this);

        // Checked and enabled state is rewritten on every bind, so a recycled checkbox never
        // keeps its previous state.
        if (isSelected(itemPath)) {
            // Only a selected item can be disabled, so in disabled mode a checked box cannot be
            // unchecked from the grid.
            if (disabled) {
                viewHolder.checkBox.setEnabled(false);
            } else {
                viewHolder.checkBox.setEnabled(true);
            }
            viewHolder.checkBox.setChecked(true);
        } else {
            viewHolder.checkBox.setEnabled(true);
            viewHolder.checkBox.setChecked(false);
        }
        // A new listener is set on each bind, so the captured itemPath matches the cell's current
        // content after reuse.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemPath.contains("show_camera")){//相机
                    cameraListener.onCameraClick();
                }else {
                    // Any other cell opens the single-item viewer with its path and the adapter's
                    // media type as extras, started through the activity field that only the
                    // second constructor sets.
                    Intent intent = new Intent(context, AlbumSingleShowActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("mediaPath", itemPath);
                    bundle.putString("mediaType", mediaType);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    public void setCameraListener(CameraClickListener cameraListener) {
        this.cameraListener = cameraListener;
    }

    /**
     * A CheckBox has already flipped its state when its click listener runs, so isChecked() gives
     * the new value passed to the callbacks.
     */
    @Override
    public void onClick(View v) {
        if (v instanceof CheckBox) {
            CheckBox checkBox = (CheckBox) v;
            int position = (Integer) checkBox.getTag();
            // In disabled mode the callback runs with no null or range checks, so a CheckListener
            // must be set before any click.
            if (disabled) {
                checkListener.onItemChecked(checkBox, position, dataList.get(position), checkBox.isChecked());
            } else {
                if (dataList != null && checkListener != null && position < dataList.size()) {
                    // Which callback fires depends on whether thumbnails is null: without it the
                    // plain toggle callback gets the click, with it the path callback below does.
                    if(thumbnails == null){
                        checkListener.onItemCheckToggled(checkBox, position, dataList.get(position), checkBox.isChecked());
                    }
                }
                if (dataList != null && pathCheckListener != null && position < dataList.size()) {
                    // Also passes the thumbnail at the same index, and skips positions past the
                    // end of the thumbnail list.
                    if(thumbnails != null && position < thumbnails.size()) {
                        pathCheckListener.onItemCheckedWithPath(checkBox, position, dataList.get(position), checkBox.isChecked(), thumbnails.get(position));
                    }
                }
            }
        }
    }

    /**
     * Holds the views found once when a cell is inflated, so reused cells skip findViewById.
     */
    private class ViewHolder {

        public ImageView imageView;
        public CheckBox checkBox;
        FrameLayout takePhotoLayout;
    }

    public interface CheckListener {
        void onItemChecked(CheckBox checkBox, int position, String itemPath, boolean isChecked);
        void onItemCheckToggled(CheckBox checkBox, int position, String itemPath, boolean isChecked);
    }

    public interface PathCheckListener {
        void onItemCheckedWithPath(CheckBox checkBox, int position, String itemPath, boolean isChecked, String thumbnailPath);
    }

    public interface CameraClickListener {
        void onCameraClick();
    }
}
