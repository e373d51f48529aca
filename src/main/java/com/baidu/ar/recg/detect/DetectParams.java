/*
 * Holds detector setup values: a label array and the input frame width and height; only the labels
 * have a getter.
 */
package com.baidu.ar.recg.detect;

public class DetectParams {

    private String[] labels;
    private int inputWidth;
    private int inputHeight;

    public void setLabels(String[] l) {
        labels = l;
    }

    public String[] getLabels() {
        return labels;
    }


    public void setInputWidth(int w) {
        inputWidth = w;
    }

    public void setInputHeight(int h) {
        inputHeight = h;
    }

}
