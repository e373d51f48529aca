package com.galvovex.qujing.topicPlus.bean;

import java.io.Serializable;

public class TopicDetailMainInfoResponse implements Serializable {
}
