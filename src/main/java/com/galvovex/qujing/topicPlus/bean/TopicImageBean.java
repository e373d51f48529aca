package com.galvovex.qujing.topicPlus.bean;

import java.io.Serializable;

public class TopicImageBean implements Serializable {
}
