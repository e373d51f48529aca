/*
 * Shows a list of interest tags, each with a name cut to six characters, a picture loaded with
 * Glide and a check icon, and tracks which tags are selected. Selection state lives in checkedMap,
 * keyed by adapter position. The constructor calls initChecked(false), which seeds that map from
 * each tag's isFollow flag and from matching entries in followedTags, stopping at five. A tap
 * checks the hosting ClassTagSelectActivity's selected list against the five-tag limit, flips the
 * map entry, tells the listener the new state and rebinds every row. Calling initChecked(true)
 * clears all selections and refreshes the list.
 */
package app.classtag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.classTag.bean.ClassTagBean;
import com.galvovex.qujing.classTag.view.ClassTagSelectActivity;
import com.galvovex.qujing.memberCenter.beans.AccountBaseInfo;
import com.galvovex.qujing.util.StringUtils;

import account3.UserSession;
import app.gray.ImageFilters;
import app.util4.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassTagAdapter extends RecyclerView.Adapter<ClassTagAdapter.ClassTagViewHolder> {

    /**
     * Positions in this list are the keys of checkedMap, so the map has to be rebuilt with
     * initChecked whenever the list changes length or order.
     */
    public List<ClassTagBean> tags;
    private Context context;
    /**
     * onBindViewHolder unboxes checkedMap.get(position), so every position that gets bound needs
     * an entry here; initChecked adds one entry for each index of tags.
     */
    private HashMap<Integer, Boolean> checkedMap = new HashMap<Integer, Boolean>();  //保存是否选中
    public OnTagClickListener tagClickListener;
    public int selectedCount = 0;
    /**
     * Only initChecked reads this list, where a tag counts as followed when an entry has the same
     * id and isFollow set.
     */
    public ArrayList<ClassTagBean> followedTags;

    public ClassTagAdapter(List<ClassTagBean> tags,ArrayList<ClassTagBean> followedTags ,Context context) {
        this.tags = tags;
        this.followedTags=followedTags;
        this.context = context;

        AccountBaseInfo accountBaseInfo = UserSession.accountInfo;

        initChecked(false);
    }

    public HashMap<Integer, Boolean> getCheckedMap() {
        return this.checkedMap;
    }

    @Override
    public void onBindViewHolder(final ClassTagViewHolder holder, int position) {
        String tagName =tags.get(position).tagName ;
        // Names longer than six characters are cut and given an ellipsis, so "abcdefgh" shows as
        // "abcdef...". A name of exactly six characters is shown whole.
        if(!StringUtils.isEmpty(tagName)&&tagName.length()>6){
            holder.title.setText(tagName.substring(0,6)+"...");
        }else{
            holder.title.setText(tagName);
        }
        Glide.with(context)
                .load(tags.get(position).tagPic)
                .centerCrop()
                .placeholder(R.drawable.holder_11)
                .into(holder.pic);

        boolean checked = checkedMap.get(position);

        holder.checkImg.setImageDrawable(context.getResources().getDrawable(checked?R.drawable.checkbox_sel_new_icon:R.drawable.checkbox_normal_new_icon));
        // When the app's one-key gray flag is set, both the picture and the check icon are turned
        // grayscale on every bind.
        if (ReaderApplication.getInstace().isOneKeyGray) {
            ImageFilters.applyGrayscale(holder.pic);
            ImageFilters.applyGrayscale(holder.checkImg);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing unless the adapter was built with a ClassTagSelectActivity as
                // its context.
                if (context!=null&&context instanceof ClassTagSelectActivity){
                    // The limit comes from the activity's selected list, not from this adapter's
                    // map, and it only blocks checking a new tag. Unchecking is always allowed.
                    if(!checked&&((ClassTagSelectActivity)context).getColumnCacheTagListSelected().size()>=5){
                        ToastUtils.show("最多可设置5个兴趣标签");
                    }else {
                        // `checked` is the value captured when this row was last bound. The full
                        // refresh below rebinds every row, so the next tap sees the new value.
                        setChecked(position, !checked, tags.get(position).id);
                        if (tagClickListener != null) {
                            tagClickListener.onTagClick(view, position, tags.get(position), !checked);
                        }

                        notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public ClassTagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        boolean olderVersion = ReaderApplication.getInstace().olderVersion;

        View v;
        v = inflater.inflate(R.layout.class_tag_item_layout, parent, false);

        return new ClassTagViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return tags == null ? 0 : tags.size();
    }

    public class ClassTagViewHolder extends RecyclerView.ViewHolder {
        ImageView pic;
        TextView title;
        ImageView checkImg;
        LinearLayout parentLayout;

        public ClassTagViewHolder(View view) {
            super(view);

            this.title = (TextView) view.findViewById(R.id.title);
            this.pic = (ImageView) view.findViewById(R.id.pic);
            this.checkImg=(ImageView)view.findViewById(R.id.right_check_img);
            this.parentLayout=(LinearLayout)view.findViewById(R.id.parent_layout);
        }
    }

    /**
     * 初始化标签选中状态，最多选中5个
     */
    public void initChecked(boolean isClick) {
        ArrayList<ClassTagBean> tmpSelect =new ArrayList<>();

        for (int i = 0; i < tags.size(); i++) {
            // The click mode resets every position to unchecked and leaves the beans' isFollow
            // flags alone.
            if (isClick) {
                checkedMap.put(i, false);
            } else {
                ClassTagBean item=tags.get(i);
                boolean isFollow=item.isFollow;
                // Once five tags are selected, every later tag is shown unchecked, even if its own
                // isFollow flag is set.
                if(isFollow&&tmpSelect.size()>=5){
                    isFollow=false;
                }
                // A tag that is not followed itself can still be checked when followedTags has an
                // entry with the same id whose isFollow is true. In that case the shared bean's
                // isFollow is also set to true. Example: with tags A (followed), B and C, and C
                // followed in followedTags, A and C are checked and B is not.
                if(tmpSelect.size()<5&&!isFollow){
                    if(followedTags!=null&&followedTags.size()>0){
                        for(int j=0;j<followedTags.size();j++){
                            ClassTagBean followTag=followedTags.get(j);
                            if(followTag.id==item.id&&followTag.isFollow){
                                isFollow=true;
                                tags.get(i).isFollow=true;
                            }
                        }
                    }
                }
                if(isFollow){
                    tmpSelect.add(tags.get(i));
                }
                checkedMap.put(i, isFollow);
            }
        }
        // The constructor path skips notifying, because no views are bound yet when it runs.
        if (isClick) {
            this.notifyDataSetChanged();
        }
    }



    /**
     * 设置Item子项的单击事件
     */
    public interface OnTagClickListener {
        /**
         * 单击事件
         */
        public void onTagClick(View v, int position, ClassTagBean tagBean, boolean isFoolow);
    }

    /**
     * The listener is called after the map has been updated. Its last argument is the new checked
     * state.
     */
    public void setOnTagClickListener(OnTagClickListener listener) {
        this.tagClickListener = listener;
    }

    /**
     * Only records the state in checkedMap; the caller has to notify the adapter to redraw.
     */
    public void setChecked(int position, boolean isChecked, int id) {
        checkedMap.put(position, isChecked);
    }
}
