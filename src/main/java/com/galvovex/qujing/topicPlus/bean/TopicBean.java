package com.galvovex.qujing.topicPlus.bean;

import java.io.Serializable;

public class TopicBean implements Serializable {
}
