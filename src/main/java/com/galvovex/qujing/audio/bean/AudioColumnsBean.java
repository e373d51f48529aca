package com.galvovex.qujing.audio.bean;

import java.io.Serializable;

public class AudioColumnsBean implements Serializable {
}
