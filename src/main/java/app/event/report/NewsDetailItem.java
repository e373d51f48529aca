/*
 * Plain holder for one news entry: its ids, title, cover, a type code and its image list, all set
 * once by the constructor and read through public fields or getters.
 */
package app.event.report;

import com.galvovex.qujing.newsdetail.bean.NewsDetailResponse;

import java.util.ArrayList;

public class NewsDetailItem {

    public int id;
    public int columnId;
    public String title;
    public String cover;
    public int type;
    /**
     * Not set by the constructor, so it starts false.
     */
    public boolean read;
    public ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> images;

    public NewsDetailItem(int id, int columnId, String title, String cover, int type,
                          ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> imagearrayBeans) {
        this.id = id;
        this.title = title;
        this.cover = cover;
        this.type = type;
        // Keeps the caller's list object itself, so later changes to that list show through here.
        this.images = imagearrayBeans;
        this.columnId = columnId;
    }

    public int getType() {
        return type;
    }

    public ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> getImages() {
        return images;
    }

    public String getCover() {
        return cover;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
