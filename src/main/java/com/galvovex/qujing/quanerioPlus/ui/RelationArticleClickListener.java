/*
 * Opens the related article when the floating button is tapped, after ClickGuard filters rapid
 * repeat taps. It builds a link bundle with type 3, the article title, the linkID as id and the
 * relation id as aid. It starts whatever activity BaseActivity resolves from that bundle, and a
 * null intent opens nothing.
 */
package com.galvovex.qujing.quanerioPlus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvovex.qujing.audio.bean.AudioArticleParentBean;
import com.galvovex.qujing.base.BaseActivity;

import app.util3.ClickGuard;

 class RelationArticleClickListener implements View.OnClickListener {

    final RelationArticleCallback callback;
    final AudioArticleParentBean bean;

    RelationArticleClickListener(RelationArticleCallback callback, AudioArticleParentBean bean) {
        this.callback = callback;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        Bundle bd = new Bundle();
        bd.putInt("ty", 3);
        bd.putString("ti", bean.data.getTitle());
        bd.putInt("id", bean.data.getLinkID());
        bd.putInt("aid", callback.relationId);

        Intent in = ((BaseActivity)callback.fragment.activity).getActivityFromLinkType(bd);
        if (in != null) {
            callback.fragment.startActivity(in);
        }
    }
}
