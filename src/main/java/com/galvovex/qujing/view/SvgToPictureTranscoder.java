/*
 * Glide transcoder that, on each transcode call, renders the decoded AndroidSVG document once into
 * a Picture and wraps it in a drawable, ignoring the Options argument.
 */
package com.galvovex.qujing.view;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;

/**
 * 将svg格式的document转换为android中的PictureDrawable，并通过SimpleResource封装。
 */

public class SvgToPictureTranscoder implements ResourceTranscoder<SVG, PictureDrawable> {

    @Override
    public Resource<PictureDrawable>  transcode(Resource<SVG> toTranscode, Options options) {
        SVG svg = toTranscode.get();
        // The Picture records the document's drawing commands, so the drawable can be redrawn
        // without parsing again.
        Picture picture = svg.renderToPicture();
        PictureDrawable pictureDrawable = new PictureDrawable(picture) ;
        return new SimpleResource<PictureDrawable>(pictureDrawable) ;
    }

}
