package com.galvovex.qujing.topicPlus.bean;

import java.io.Serializable;

public class MyTopicCommentBean implements Serializable {
}
