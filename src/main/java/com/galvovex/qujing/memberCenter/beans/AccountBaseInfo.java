package com.galvovex.qujing.memberCenter.beans;

import com.alibaba.fastjson.JSON;
import com.galvovex.qujing.bean.AuditBean;
import com.galvovex.qujing.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountBaseInfo implements Serializable {

    private String address;
    private String applecode;
    private String applename;
    private ArrayList<AuditBean> auditStatusList;
    private String blockType;
    /**
     * 国家区号
     */
    private String countryCode = "";
    private String email;
    private String faceUrl;
    private String hwcode;
    private String hwname;
    private InteractionEntity interaction;
    private String inviteCode;
    /**
     * This field is public as well as having accessors, so it can be changed without going through
     * setInviteNum.
     */
    public int inviteNum;
    private int invite_uid;
    private String loginTime;
    private String mobile;
    private String nac_h5_cookie;
    private String nickName;
    private String qqcode;
    private String qqname;
    private relateTotalNumBean relateTotalNum;
    private String relateType;
    private int scores;
    private int sex;
    private shutUpInfoBean shutUpInfo;
    private String sid;
    private boolean success;
    private int uType;
    private int uid;
    private String unionid;
    private String userCover;
    private String userDes;
    private ArrayList<UserGroupInfoEntity> userGroupInfo;
    private userRewardBean userReward;
    private userSubscribeBean userSubscribe;
    private String wbcode;
    private String wbname;
    private String wxcode;
    private String wxname;

    /**
     * No exception is caught here, so malformed JSON throws to the caller. Null or empty input
     * gives null, not an empty list.
     */
    public static List<AccountBaseInfo> arrayAccountBaseInfoFromData(String str) {
        Type listType = new TypeToken<ArrayList<AccountBaseInfo>>() {
        }.getType();
        return new Gson().fromJson(str, listType);
    }

    public static List<UserGroupInfoEntity> arrayUserGroupInfoBeanFromData(String str) {
        // empty or unparsable input yields an empty list
        List<UserGroupInfoEntity> list = null;
        try {
            if (!StringUtils.isEmpty(str)) {
                Type listType = new TypeToken<ArrayList<UserGroupInfoEntity>>() {
                }.getType();
                list = new Gson().fromJson(str, listType);
            } else {
                list = new ArrayList<>();
            }
        } catch (Exception e) {
            // Any exception is swallowed here, including Gson syntax errors, so callers cannot
            // tell bad input from an empty group list.
            e.printStackTrace();
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * This is the same parse as arrayAccountBaseInfoFromData(String), with the same null and throw
     * behaviour.
     */
    public static List<AccountBaseInfo> arrayrtFromData(String str) {
        Type listType = new TypeToken<ArrayList<AccountBaseInfo>>() {
        }.getType();
        return new Gson().fromJson(str, listType);
    }

    /**
     * Gson is tried first. If it throws for any reason, fastjson parses the same text, so a
     * failure there propagates to the caller. A null or empty input gives null from Gson rather
     * than falling back.
     */
    public static AccountBaseInfo objectFromData(String json) {
        try {
            return new Gson().fromJson(json, AccountBaseInfo.class);
        }catch (Exception e){
            return JSON.parseObject(json, AccountBaseInfo.class);
        }
    }

    public String getAddress() {
        return this.address;
    }

    public String getApplecode() {
        return this.applecode;
    }

    public String getApplename() {
        return this.applename;
    }

    public ArrayList<AuditBean> getAuditStatusList() {
        return this.auditStatusList;
    }

    public String getBlockType() {
        return this.blockType;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public String getEmail() {
        return this.email;
    }

    public String getFaceUrl() {
        return this.faceUrl;
    }

    public String getHwCode() {
        return this.hwcode;
    }

    public String getHwName() {
        return this.hwname;
    }

    /**
     * Gson leaves the field null when the key is absent. This lazily creates an all-zero entity
     * and stores it, so callers never get null here. The setter can still store null, but the next
     * call replaces it.
     */
    public InteractionEntity getInteraction() {
        if (interaction == null) {
            interaction = new InteractionEntity();
        }
        return this.interaction;
    }

    public String getInviteCode() {
        return this.inviteCode;
    }

    public int getInviteNum() {
        return this.inviteNum;
    }

    public int getInvite_uid() {
        return this.invite_uid;
    }

    public String getLoginTime() {
        return this.loginTime;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getNac_h5_cookie() {
        return this.nac_h5_cookie;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getQqcode() {
        return this.qqcode;
    }

    public String getQqname() {
        return this.qqname;
    }

    public relateTotalNumBean getRelateTotalNum() {
        return this.relateTotalNum;
    }

    public String getRelateType() {
        return this.relateType;
    }

    public int getScores() {
        return this.scores;
    }

    public int getSex() {
        return this.sex;
    }

    /**
     * This is created lazily for the same reason as getInteraction, so this getter never returns
     * null. The created bean has all of its fields null.
     */
    public shutUpInfoBean getShutUpInfo() {
        if (shutUpInfo == null) {
            shutUpInfo = new shutUpInfoBean();
        }
        return this.shutUpInfo;
    }

    public String getSid() {
        return this.sid;
    }


    /**
     * getUType and getuType read the same field, and setUType and setuType write it. Changing one
     * pair means keeping the other in step.
     */
    public int getUType() {
        return this.uType;
    }

    public int getUid() {
        return this.uid;
    }

    public String getUnionid() {
        return this.unionid;
    }

    public String getUserCover() {
        return this.userCover;
    }

    public String getUserDes() {
        return this.userDes;
    }

    public ArrayList<UserGroupInfoEntity> getUserGroupInfo() {
        return this.userGroupInfo;
    }

    public userRewardBean getUserReward() {
        return this.userReward;
    }

    public userSubscribeBean getUserSubscribe() {
        return this.userSubscribe;
    }

    public String getWbcode() {
        return this.wbcode;
    }

    public String getWbname() {
        return this.wbname;
    }

    public String getWxcode() {
        return this.wxcode;
    }

    public String getWxname() {
        return this.wxname;
    }

    public int getuType() {
        return this.uType;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public void setAddress(String str) {
        this.address = str;
    }

    public void setApplecode(String str) {
        this.applecode = str;
    }

    public void setApplename(String str) {
        this.applename = str;
    }

    public void setAuditStatusList(ArrayList<AuditBean> arrayList) {
        this.auditStatusList = arrayList;
    }

    public void setBlockType(String str) {
        this.blockType = str;
    }

    public void setCountryCode(String str) {
        this.countryCode = str;
    }

    public void setEmail(String str) {
        this.email = str;
    }

    public void setFaceUrl(String str) {
        this.faceUrl = str;
    }

    public void setHwCode(String str) {
        this.hwcode = str;
    }

    public void setHwName(String str) {
        this.hwname = str;
    }

    public void setInteraction(InteractionEntity InteractionEntity) {
        this.interaction = InteractionEntity;
    }

    public void setInviteCode(String str) {
        this.inviteCode = str;
    }

    public void setInviteNum(int i) {
        this.inviteNum = i;
    }

    public void setInvite_uid(int i) {
        this.invite_uid = i;
    }

    public void setLoginTime(String str) {
        this.loginTime = str;
    }

    public void setMobile(String str) {
        this.mobile = str;
    }

    public void setNac_h5_cookie(String str) {
        this.nac_h5_cookie = str;
    }

    public void setNickName(String str) {
        this.nickName = str;
    }

    public void setQqcode(String str) {
        this.qqcode = str;
    }

    public void setQqname(String str) {
        this.qqname = str;
    }

    public void setRelateTotalNum(relateTotalNumBean relatetotalnumbean) {
        this.relateTotalNum = relatetotalnumbean;
    }

    public void setRelateType(String str) {
        this.relateType = str;
    }

    public void setScores(int i) {
        this.scores = i;
    }

    public void setSex(int i) {
        this.sex = i;
    }

    public void setShutUpInfo(shutUpInfoBean shutUpInfoBean) {
        this.shutUpInfo = shutUpInfoBean;
    }

    public void setSid(String str) {
        this.sid = str;
    }

    public void setSuccess(boolean z) {
        this.success = z;
    }

    public void setUType(int i) {
        this.uType = i;
    }

    public void setUid(int i) {
        this.uid = i;
    }

    public void setUnionid(String str) {
        this.unionid = str;
    }

    public void setUserCover(String str) {
        this.userCover = str;
    }

    public void setUserDes(String str) {
        this.userDes = str;
    }

    public void setUserGroupInfo(ArrayList<UserGroupInfoEntity> arrayList) {
        this.userGroupInfo = arrayList;
    }

    public void setUserReward(userRewardBean userrewardbean) {
        this.userReward = userrewardbean;
    }

    public void setUserSubscribe(userSubscribeBean usersubscribebean) {
        this.userSubscribe = usersubscribebean;
    }

    public void setWbcode(String str) {
        this.wbcode = str;
    }

    public void setWbname(String str) {
        this.wbname = str;
    }

    public void setWxcode(String str) {
        this.wxcode = str;
    }

    public void setWxname(String str) {
        this.wxname = str;
    }

    public void setuType(int i) {
        this.uType = i;
    }

    /**
     * Returns null only when the outer text is not a JSON object or has no value under key str2. A
     * malformed nested value makes Gson throw, and that is not caught here.
     */
    public static AccountBaseInfo objectFromData(String str, String str2) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            return new Gson().fromJson(jSONObject.getString(str2), AccountBaseInfo.class);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A missing key or unparsable outer text yields an empty list. Gson errors on the nested value
     * still propagate, since only JSONException is caught.
     */
    public static List<AccountBaseInfo> arrayAccountBaseInfoFromData(String str, String str2) {
        try {
            Type listType = new TypeToken<ArrayList<AccountBaseInfo>>() {
            }.getType();
            return new Gson().fromJson(new JSONObject(str).getString(str2), listType);
        } catch (JSONException e) {
            e.printStackTrace();
            return new ArrayList();
        }
    }

    /**
     * This repeats the keyed list parse above with the same catch rules.
     */
    public static List<AccountBaseInfo> arrayrtFromData(String str, String str2) {
        try {
            Type listType = new TypeToken<ArrayList<AccountBaseInfo>>() {
            }.getType();
            return new Gson().fromJson(new JSONObject(str).getString(str2), listType);
        } catch (JSONException e) {
            e.printStackTrace();
            return new ArrayList();
        }
    }

    /**
     * This is a non-static inner class, so each instance holds a reference to its enclosing
     * AccountBaseInfo. Java serialization of one also writes that outer object.
     */
    public class relateTotalNumBean implements Serializable {
        public String contributeNum;
        public String fansNum;
        public String followNum;
        public String getPraiseNum;
        public String postNum;
    }

    public static class shutUpInfoBean implements Serializable {
        public String endTime;
        public String shutUpReason;
        public String shutUpStatus;
        public String startTime;
    }

    /**
     * This is non-static like relateTotalNumBean, so it has the same hidden reference to the outer
     * instance.
     */
    public class userSubscribeBean implements Serializable {
        public String faceUrl;
        public String id;
        public String name;
        public int status;
    }

    public static class userRewardBean implements Serializable {
        private String canApplyRewardCount;
        public String maxApplyReward;
        public String maxDayApplyCount;
        public String minApplyReward;
        public String offlineContactDetail;
        public String rewardCount;
        private String rewardUnit;
        public String usedRewardCount;
        public String userRewardUrl;

        /**
         * A null or blank value is replaced by "0" and stored, so later reads see "0" even if the
         * field was never sent.
         */
        public String getCanApplyRewardCount() {
            if (StringUtils.isBlank(canApplyRewardCount))
                canApplyRewardCount = "0";
            return this.canApplyRewardCount;
        }

        /**
         * A blank unit defaults to "金币" and is stored back into the field, the same way as the
         * count above.
         */
        public String getRewardUnit() {
            if (StringUtils.isBlank(rewardUnit))
                rewardUnit = "金币";
            return this.rewardUnit;
        }
    }

    public static class InteractionEntity implements Serializable {
        private int activityReply;
        private int askPlusReply;
        private int commentReply;
        private int couponReply;
        private int politicsReply;
        private int tipOffReply;
        private int topicPlusReply;
        private int unRedMsg;

        /**
         * No exception is caught, so malformed input throws. Null or empty input returns null.
         */
        public static List<InteractionEntity> arrayInteractionEntityFromData(String str) {
            Type listType = new TypeToken<ArrayList<InteractionEntity>>() {
            }.getType();
            return new Gson().fromJson(str, listType);
        }

        public static InteractionEntity objectFromData(String str) {
            return new Gson().fromJson(str, InteractionEntity.class);
        }

        public int getActivityReply() {
            return this.activityReply;
        }

        public int getAskPlusReply() {
            return this.askPlusReply;
        }

        public int getCommentReply() {
            return this.commentReply;
        }

        public int getCouponReply() {
            return this.couponReply;
        }

        public int getPoliticsReply() {
            return this.politicsReply;
        }

        public int getTipOffReply() {
            return this.tipOffReply;
        }

        /**
         * This is an alias of getTipOffReply reading the same field. getTotalCount uses this
         * spelling.
         */
        public int getTipoffReply() {
            return this.tipOffReply;
        }

        public int getTopicPlusReply() {
            return this.topicPlusReply;
        }

        /**
         * This sums eight counters, unRedMsg among them, in int arithmetic. A sum beyond
         * Integer.MAX_VALUE wraps to a negative value, for example 2147483647 + 1 gives
         * -2147483648.
         */
        public int getTotalCount() {
            return getTopicPlusReply() + getAskPlusReply() + getCommentReply() + getActivityReply() + getCouponReply() + getTipoffReply() + getPoliticsReply() + getUnRedMsgReply();
        }

        /**
         * The JSON and field name is unRedMsg, but the accessor names add "Reply".
         */
        public int getUnRedMsgReply() {
            return this.unRedMsg;
        }

        public void setActivityReply(int i) {
            this.activityReply = i;
        }

        public void setAskPlusReply(int i) {
            this.askPlusReply = i;
        }

        public void setCommentReply(int i) {
            this.commentReply = i;
        }

        public void setCouponReply(int i) {
            this.couponReply = i;
        }

        public void setPoliticsReply(int i) {
            this.politicsReply = i;
        }

        public void setTipOffReply(int i) {
            this.tipOffReply = i;
        }

        /**
         * This is an alias of setTipOffReply, and both write tipOffReply.
         */
        public void setTipoffReply(int i) {
            this.tipOffReply = i;
        }

        public void setTopicPlusReply(int i) {
            this.topicPlusReply = i;
        }

        public void setUnRedMsgReply(int i) {
            this.unRedMsg = i;
        }

        /**
         * Returns null when the outer text is not an object or key str2 is missing. Gson errors on
         * the nested value are not caught.
         */
        public static InteractionEntity objectFromData(String str, String str2) {
            try {
                JSONObject jSONObject = new JSONObject(str);
                return new Gson().fromJson(jSONObject.getString(str2), InteractionEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * A missing key gives an empty list. A malformed nested array still throws from Gson.
         */
        public static List<InteractionEntity> arrayInteractionEntityFromData(String str, String str2) {
            try {
                Type listType = new TypeToken<ArrayList<InteractionEntity>>() {
                }.getType();
                return new Gson().fromJson(new JSONObject(str).getString(str2), listType);
            } catch (JSONException e) {
                e.printStackTrace();
                return new ArrayList();
            }
        }
    }

    public static class UserGroupInfoEntity implements Serializable {

        private String id;
        private String name;

        /**
         * This parses one group with no error handling. Use arrayUserGroupInfoBeanFromData for the
         * list form that tolerates bad input.
         */
        public static UserGroupInfoEntity objectFromData(String str) {
            return new Gson().fromJson(str, UserGroupInfoEntity.class);
        }

        public String getId() {
            return this.id;
        }

        public String getName() {
            return this.name;
        }

        public void setId(String str) {
            this.id = str;
        }

        public void setName(String str) {
            this.name = str;
        }
    }
}
