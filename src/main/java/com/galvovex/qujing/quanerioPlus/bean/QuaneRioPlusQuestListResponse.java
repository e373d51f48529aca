package com.galvovex.qujing.quanerioPlus.bean;

import java.io.Serializable;

public class QuaneRioPlusQuestListResponse implements Serializable {
}
