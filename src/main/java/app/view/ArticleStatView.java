package app.view;

import app.view.stat.ObraRexView;

import com.galvovex.qujing.newsdetail.bean.ImageViewDetailResponse;

/**
 * The image gallery screen that ImageDetailPresenter fills: the gallery's images and the article's counts.
 */
public interface ArticleStatView extends ObraRexView {
    /**
     * The gallery's images; the article's counts arrive through ObraRexView.
     */
    void getImageViewData(ImageViewDetailResponse data);
}
