/*
 * Holds a member account profile decoded from JSON, mostly by Gson, which fills fields by their
 * own names, so each field name is the JSON key it reads. Static factories turn a whole text, or
 * the text stored under one key of an outer JSON object, into one profile or a list. The keyed
 * forms read that key with org.json first and then hand its string to Gson. Nested classes carry
 * the sub-objects for counts, mute status, subscription, rewards, interaction counters and user
 * groups. A few getters replace a missing or blank value with a default and store it, so the first
 * read changes the object.
 */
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
    /**
     * May be null after parsing; read it through getInteraction, which fills it on demand.
     */
    private InteractionEntity interaction;
    private String inviteCode;
    /**
     * Public as well as exposed through getInviteNum and setInviteNum, so direct field access and
     * the accessors see the same value.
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
    /**
     * May be null after parsing; getShutUpInfo substitutes an empty record on first read.
     */
    private shutUpInfoBean shutUpInfo;
    private String sid;
    private boolean success;
    /**
     * Read and written by two getter/setter pairs, getUType/setUType and getuType/setuType; all
     * four reach this one field.
     */
    private int uType;
    private int uid;
    private String unionid;
    private String userCover;
    private String userDes;
    /**
     * Filled from the profile's own JSON by Gson; arrayUserGroupInfoBeanFromData parses the same
     * element type from separate text.
     */
    private ArrayList<UserGroupInfoEntity> userGroupInfo;
    private userRewardBean userReward;
    private userSubscribeBean userSubscribe;
    private String wbcode;
    private String wbname;
    private String wxcode;
    private String wxname;

    /**
     * Parses a bare JSON array of profiles; Gson exceptions are not caught here, so malformed text
     * reaches the caller.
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
                // A JSON null literal makes Gson return null, so this branch can still leave list
                // null.
                list = new Gson().fromJson(str, listType);
            } else {
                list = new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Same parse as arrayAccountBaseInfoFromData(String): a typed list of profiles, with Gson
     * errors left to the caller.
     */
    public static List<AccountBaseInfo> arrayrtFromData(String str) {
        Type listType = new TypeToken<ArrayList<AccountBaseInfo>>() {
        }.getType();
        return new Gson().fromJson(str, listType);
    }

    /**
     * Tries Gson first; any exception it throws, for example a string where an object field is
     * expected, triggers a second parse of the same text with fastjson, whose own exceptions are
     * not caught.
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
     * Creates an all-zero InteractionEntity when none was parsed or set, and keeps it, so callers
     * never see null and later calls return the same instance.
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
     * Same lazy default as getInteraction: a missing mute record becomes an empty shutUpInfoBean
     * whose fields are all null, stored for later calls.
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

    /**
     * Duplicate of getUType under the lower-case spelling; both return uType.
     */
    public int getuType() {
        return this.uType;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setApplecode(String applecode) {
        this.applecode = applecode;
    }

    public void setApplename(String applename) {
        this.applename = applename;
    }

    public void setAuditStatusList(ArrayList<AuditBean> auditStatusList) {
        this.auditStatusList = auditStatusList;
    }

    public void setBlockType(String blockType) {
        this.blockType = blockType;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setHwCode(String hwcode) {
        this.hwcode = hwcode;
    }

    public void setHwName(String hwname) {
        this.hwname = hwname;
    }

    public void setInteraction(InteractionEntity interaction) {
        this.interaction = interaction;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setInviteNum(int inviteNum) {
        this.inviteNum = inviteNum;
    }

    public void setInvite_uid(int invite_uid) {
        this.invite_uid = invite_uid;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNac_h5_cookie(String nac_h5_cookie) {
        this.nac_h5_cookie = nac_h5_cookie;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setQqcode(String qqcode) {
        this.qqcode = qqcode;
    }

    public void setQqname(String qqname) {
        this.qqname = qqname;
    }

    public void setRelateTotalNum(relateTotalNumBean relateTotalNum) {
        this.relateTotalNum = relateTotalNum;
    }

    public void setRelateType(String relateType) {
        this.relateType = relateType;
    }

    public void setScores(int scores) {
        this.scores = scores;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setShutUpInfo(shutUpInfoBean shutUpInfoBean) {
        this.shutUpInfo = shutUpInfoBean;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setUType(int uType) {
        this.uType = uType;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public void setUserCover(String userCover) {
        this.userCover = userCover;
    }

    public void setUserDes(String userDes) {
        this.userDes = userDes;
    }

    public void setUserGroupInfo(ArrayList<UserGroupInfoEntity> userGroupInfo) {
        this.userGroupInfo = userGroupInfo;
    }

    public void setUserReward(userRewardBean userReward) {
        this.userReward = userReward;
    }

    public void setUserSubscribe(userSubscribeBean userSubscribe) {
        this.userSubscribe = userSubscribe;
    }

    public void setWbcode(String wbcode) {
        this.wbcode = wbcode;
    }

    public void setWbname(String wbname) {
        this.wbname = wbname;
    }

    public void setWxcode(String wxcode) {
        this.wxcode = wxcode;
    }

    public void setWxname(String wxname) {
        this.wxname = wxname;
    }

    public void setuType(int uType) {
        this.uType = uType;
    }

    /**
     * Returns null only when the outer text is not a JSON object or has no value under the key. A
     * malformed nested value makes Gson throw, and that is not caught here.
     */
    public static AccountBaseInfo objectFromData(String str, String key) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            return new Gson().fromJson(jsonObject.getString(key), AccountBaseInfo.class);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the value under key from the outer object with getString and parses that text as a
     * profile array; an absent key or non-object outer text gives a new empty list instead.
     */
    public static List<AccountBaseInfo> arrayAccountBaseInfoFromData(String str, String key) {
        try {
            Type listType = new TypeToken<ArrayList<AccountBaseInfo>>() {
            }.getType();
            // Only JSONException is caught, so Gson failures on the nested text still propagate.
            return new Gson().fromJson(new JSONObject(str).getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
            return new ArrayList();
        }
    }

    /**
     * Keyed twin of arrayrtFromData(String), behaving like the keyed arrayAccountBaseInfoFromData:
     * empty list on a JSONException, Gson errors passed through.
     */
    public static List<AccountBaseInfo> arrayrtFromData(String str, String key) {
        try {
            Type listType = new TypeToken<ArrayList<AccountBaseInfo>>() {
            }.getType();
            return new Gson().fromJson(new JSONObject(str).getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
            return new ArrayList();
        }
    }

    /**
     * Non-static inner class whose fields are all public Strings, so counts are kept as text
     * exactly as received.
     */
    public class relateTotalNumBean implements Serializable {
        public String contributeNum;
        public String fansNum;
        public String followNum;
        public String getPraiseNum;
        public String postNum;
    }

    /**
     * Mute record; all four fields are strings and stay null when the JSON omits them, which is
     * the state getShutUpInfo hands out when no record was parsed.
     */
    public static class shutUpInfoBean implements Serializable {
        public String endTime;
        public String shutUpReason;
        public String shutUpStatus;
        public String startTime;
    }

    /**
     * Subscription sub-object; status is its only numeric field and reads as 0 when absent.
     */
    public class userSubscribeBean implements Serializable {
        public String faceUrl;
        public String id;
        public String name;
        public int status;
    }

    /**
     * Reward limits and counters kept as strings; canApplyRewardCount and rewardUnit are private
     * and read through getters that substitute defaults.
     */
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
         * Any value StringUtils.isBlank reports blank is replaced with "0" and stored, so a null
         * count reads back as "0" and is serialized as "0" from then on.
         */
        public String getCanApplyRewardCount() {
            if (StringUtils.isBlank(canApplyRewardCount))
                canApplyRewardCount = "0";
            return this.canApplyRewardCount;
        }

        /**
         * Same write-back default as getCanApplyRewardCount, using the fixed unit label below.
         */
        public String getRewardUnit() {
            if (StringUtils.isBlank(rewardUnit))
                rewardUnit = "金币";
            return this.rewardUnit;
        }
    }

    /**
     * Per-category reply counters plus an unread-message count; every counter is a primitive int,
     * so any key absent from the JSON reads as 0.
     */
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
         * Parses a bare JSON array of counter objects; Gson errors propagate to the caller.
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
         * Second spelling for tipOffReply; getTotalCount reads through this one, and both setters
         * below write the same field.
         */
        public int getTipoffReply() {
            return this.tipOffReply;
        }

        public int getTopicPlusReply() {
            return this.topicPlusReply;
        }

        /**
         * Adds all eight counters, tipOffReply once: commentReply 3, activityReply 2 and unRedMsg
         * 1 with the rest 0 give 6. This is plain int addition, so a total past Integer.MAX_VALUE
         * wraps to a negative number.
         */
        public int getTotalCount() {
            return getTopicPlusReply() + getAskPlusReply() + getCommentReply() + getActivityReply() + getCouponReply() + getTipoffReply() + getPoliticsReply() + getUnRedMsgReply();
        }

        public int getUnRedMsgReply() {
            return this.unRedMsg;
        }

        public void setActivityReply(int activityReply) {
            this.activityReply = activityReply;
        }

        public void setAskPlusReply(int askPlusReply) {
            this.askPlusReply = askPlusReply;
        }

        public void setCommentReply(int commentReply) {
            this.commentReply = commentReply;
        }

        public void setCouponReply(int couponReply) {
            this.couponReply = couponReply;
        }

        public void setPoliticsReply(int politicsReply) {
            this.politicsReply = politicsReply;
        }

        public void setTipOffReply(int tipOffReply) {
            this.tipOffReply = tipOffReply;
        }

        public void setTipoffReply(int tipOffReply) {
            this.tipOffReply = tipOffReply;
        }

        public void setTopicPlusReply(int topicPlusReply) {
            this.topicPlusReply = topicPlusReply;
        }

        /**
         * Gson reads the JSON key unRedMsg into this field, since it binds by field name; this
         * setter and getUnRedMsgReply only give it another name for Java callers.
         */
        public void setUnRedMsgReply(int unRedMsg) {
            this.unRedMsg = unRedMsg;
        }

        /**
         * Returns null when the outer text is not an object or the key is missing. Gson errors on
         * the nested value are not caught.
         */
        public static InteractionEntity objectFromData(String str, String key) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                return new Gson().fromJson(jsonObject.getString(key), InteractionEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Keyed list form: returns a new empty list when the outer text is not an object or lacks
         * the key, while Gson errors on the nested text propagate.
         */
        public static List<InteractionEntity> arrayInteractionEntityFromData(String str, String key) {
            try {
                Type listType = new TypeToken<ArrayList<InteractionEntity>>() {
                }.getType();
                return new Gson().fromJson(new JSONObject(str).getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
                return new ArrayList();
            }
        }
    }

    /**
     * Minimal group entry holding an id and a name, both strings.
     */
    public static class UserGroupInfoEntity implements Serializable {

        private String id;
        private String name;

        /**
         * Parses one group object with no error handling, unlike arrayUserGroupInfoBeanFromData,
         * which wraps the list form in a catch.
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

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
