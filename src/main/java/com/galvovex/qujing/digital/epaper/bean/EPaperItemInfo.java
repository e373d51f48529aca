/*
 * Holds one item's display data: an image URL, caption, summary, tags, label, a count and three
 * dimension values. The accessors are plain, and the arrays are stored and returned by reference,
 * so changes a caller makes to them show up in this object.
 */
package com.galvovex.qujing.digital.epaper.bean;

public class EPaperItemInfo {

    private int[] dimensions;
    private String imageUrl;
    private String caption;
    private String summary;
    private String[] tags;
    private String label;
    private int count;

    public int[] getDimensions() {
        return dimensions;
    }

    public String getSummary() {
        return summary;
    }

    public String getCaption() {
        return caption;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String[] getTags() {
        return tags;
    }

    public String getLabel() {
        return label;
    }

    public int getCount() {
        return count;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Packs the three values in argument order into a new array; for example, setDimensions(3, 4,
     * 5) gives {3, 4, 5}. Until this is called, getDimensions returns null.
     */
    public void setDimensions(int dimension1, int dimension2, int dimension3) {
        this.dimensions = new int[]{dimension1, dimension2, dimension3};

    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
