package com.galvovex.qujing.videoPlayer.bean;

import java.io.Serializable;

public class VideoDetailResponse implements Serializable {
}
