package com.galvovex.qujing.audio.download;

import java.io.Serializable;

public class MyDownloadBean implements Serializable {
}
