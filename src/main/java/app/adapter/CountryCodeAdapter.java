/*
 * Shows a list of country codes grouped under sticky letter headers, and marks the row whose code
 * matches the selected code with a tinted check icon and colored text. Rows come from the base
 * list that replaceItems fills in the constructor, and the header methods and row binding all read
 * that list through getItem. Adjacent rows whose sort letters begin with the same character share
 * a header id, so they share one header. A row click passes its position to the listener set with
 * setOnItemClickListener.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.qujing.R;
import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.memberCenter.beans.CountryCodeMobel;
import com.galvovex.qujing.util.BitmapUtils;
import com.galvovex.qujing.widget.ItemProvider;

import java.util.List;

import header.StickyHeaderAdapter;

public class CountryCodeAdapter extends BaseListAdapter<CountryCodeMobel,CountryCodeAdapter.CountryCodeViewHolder>
        implements StickyHeaderAdapter<RecyclerView.ViewHolder>, ItemProvider {

    private Context context;
    /**
     * Kept as passed in; rows are read from the base list that replaceItems filled, not through
     * this reference.
     */
    private List<CountryCodeMobel> countries;
    /**
     * Compared with each row's code as a string, and must be non-null because onBindViewHolder
     * calls equals on it.
     */
    private String selectedCode;
    private OnItemClickListener listener;
    public class CountryCodeViewHolder extends RecyclerView.ViewHolder{
        public TextView countryName;
        public TextView countryCode;
        public ImageView checkIcon;
        public CountryCodeViewHolder(View itemView) {
            super(itemView);
            countryName = (TextView) itemView.findViewById(R.id.tv_country_code_name);
            countryCode = (TextView) itemView.findViewById(R.id.tv_country_code);
            checkIcon = (ImageView) itemView.findViewById(R.id.img_country_code_is_show);
        }
    }

    public CountryCodeAdapter(Context context,
                              List<CountryCodeMobel> countries,
                              String selectedCode){
        this.countries=countries;
        this.context=context;
        this.selectedCode=selectedCode;
        replaceItems(countries);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.country_code_header, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        TextView textView = (TextView) viewholder.itemView;
        // The header shows only the first character of the sort letters, so getSortLetters must be
        // non-empty for every row.
        String sortStr = getItem(position).getSortLetters();
        char firstChar = sortStr.charAt(0);
        textView.setText(String.valueOf(firstChar));
    }

    @Override
    public long getHeaderId(int position) {
        String sortStr = getItem(position).getSortLetters();
        char firstChar = sortStr.charAt(0);
        // The char widens to a long, so 'A' gives 65; adjacent rows with the same first letter
        // return the same id and fall under one header.
        return firstChar;
    }

    @Override
    public void onBindViewHolder(CountryCodeViewHolder holder, int position) {
        holder.countryName.setText(getItem(position).getCountry());
        holder.countryCode.setText(getItem(position).getCode());
        // String.valueOf turns the code into text before the comparison, so a code is matched by
        // its printed form.
        if (selectedCode.equals(String.valueOf(getItem(position).getCode()))){
            holder.checkIcon.setVisibility(View.VISIBLE);
            // On every bind, the selected row tints the submit drawable into a new bitmap with the
            // dialog color and uses that same color for both texts.
            int darkcolor= ReaderApplication.getInstace().dialogColor;
            Bitmap bitmapSub = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.title_submit));
            bitmapSub= BitmapUtils.tintBitmap(bitmapSub,darkcolor);
            Drawable drawable=new BitmapDrawable(bitmapSub);
            holder.checkIcon.setImageDrawable(drawable);
            holder.countryCode.setTextColor(darkcolor);
            holder.countryName.setTextColor(darkcolor);
        }else{
            // Both branches set the icon visibility and both text colors, so a recycled holder
            // does not carry over its previous row's selected styling.
            holder.checkIcon.setVisibility(View.INVISIBLE);
            holder.countryCode.setTextColor(ReaderApplication.getInstace().isDarkMode?
                    context.getResources().getColor(R.color.title_text_color_dark):
                    context.getResources().getColor(R.color.black));
            holder.countryName.setTextColor(ReaderApplication.getInstace().isDarkMode?
                    context.getResources().getColor(R.color.title_text_color_dark):
                    context.getResources().getColor(R.color.black));
        }
        // The click handler reports the position given to this bind; with no listener set, the
        // click does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public CountryCodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.country_code_item, parent, false);
        return new CountryCodeViewHolder(view);
    }


    //设置回调监听
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

}
