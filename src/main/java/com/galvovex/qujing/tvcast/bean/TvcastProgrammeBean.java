package com.galvovex.qujing.tvcast.bean;

import java.io.Serializable;

public class TvcastProgrammeBean implements Serializable {
}
