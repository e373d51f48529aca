/*
 * The outer type has no members and only scopes the nested listBean, a Serializable holder of one
 * user entry's fields.
 */
package com.galvovex.qujing.miviLor.bean;

import java.io.Serializable;

public class SocialUserListBean implements Serializable {

    public static class listBean implements Serializable {
        public String id;
        public boolean isEachFollow;
        public String relateType;
        public String faceUrl;
        public String nickName;
        public String fansNum;
        public String relateUid;
    }
}
