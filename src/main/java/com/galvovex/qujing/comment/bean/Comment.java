package com.galvovex.qujing.comment.bean;

import java.io.Serializable;

/**
 * Has no fields; it only marks the type as Serializable.
 */
public class Comment implements Serializable {
}
