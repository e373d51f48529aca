package com.galvovex.qujing.view;

import java.io.Serializable;

public class BitmapData implements Serializable {
}
