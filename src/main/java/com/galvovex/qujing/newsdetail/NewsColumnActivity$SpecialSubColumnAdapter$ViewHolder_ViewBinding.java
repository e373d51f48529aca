/*
 * Binds the special sub-column grid item for its view holder by looking up the
 * sp_sub_column_gv_item view in the item view.
 */
package com.galvovex.qujing.newsdetail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.qujing.R;
import com.galvovex.qujing.widget.TypefaceTextView;

public class NewsColumnActivity$SpecialSubColumnAdapter$ViewHolder_ViewBinding
    implements Unbinder
{

    public NewsColumnActivity$SpecialSubColumnAdapter$ViewHolder_ViewBinding(NewsColumnActivity$SpecialSubColumnAdapter$ViewHolder viewholder, View view)
    {
        // findRequiredViewAsType fails with an IllegalStateException naming this field when the id
        // is missing from the item layout.
        TypefaceTextView spSubColumnGvItem = Utils.findRequiredViewAsType(view, R.id.sp_sub_column_gv_item, "field 'spSubColumnGvItem'", TypefaceTextView.class);
        throw null;
    }

    @Override
    public void unbind()
    {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
