/*
 * Holds one member's account data as parsed by Gson from server JSON, and builds the JSON bodies
 * for posting user info and for logout. The static factories turn a JSON string, or one named
 * field of a JSON object, into an Account, a list of accounts, or the nested interaction entries.
 * getPostUserInfo reads the account's getters together with the device parameters, the login
 * session and the third-party auth singleton. Several getters replace null or blank values with an
 * empty string and store it, so callers can use the result without a null check.
 */
package com.galvovex.qujing.memberCenter.beans;

import android.content.Context;
import android.content.SharedPreferences;

import app.account.WxThirdPartyAuth;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.util.Md5Util;
import com.galvovex.qujing.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import analytics.ApiUrls;

import app.crypto.SignUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import account3.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Serializable, so every nested field type it holds must be serializable too.
 * InteractionEntity and ListEntity below both implement it for that reason.
 */
public class Account implements Serializable {

    public String code;
    public String userID;
    public String inviteCode;
    private boolean success;
    private String msg;
    private int uid;
    private String sid;
    private String nickName;
    private String userCover;

    private String faceUrl;
    private int uType;
    private String mobile;
    private String address;
    private String bindDataCode;
    private boolean firstRegister;
    private boolean isThirdPartyLogin;
    /**
     * Gson keeps field initializers when the JSON lacks the key, because the class has an implicit
     * no-arg constructor. So countryCode stays "" rather than null for such payloads.
     */
    private String countryCode = "";//用户的国家代码
    private int inviteNum; //邀请人数
    private int scores; //积分
    private String fullName;
    private int sex;
    private InteractionEntity interaction;

    private ArrayList<AccountBaseInfo.UserGroupInfoEntity> userGroupInfo;
    private AccountBaseInfo.userRewardBean userReward;
    private String userDes;// 个人描述

    private AccountBaseInfo.userSubscribeBean userSubscribe;

    /**
     * Gson cannot see generic types at runtime, so the anonymous TypeToken subclass captures
     * ArrayList<Account>. For a null or empty input Gson returns null here, not an empty list.
     */
    public static List<Account> arrayAccountFromData(String str) {

        Type listType = new TypeToken<ArrayList<Account>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Returns "" when no password is stored under "user_info". Otherwise it returns the MD5 of the
     * AES-encrypted stored password. On a GeneralSecurityException it returns whatever wxPwd held
     * when the exception was thrown.
     */
    public static String getAesToMd5Pwd(Context context) {
        String wxPwd = "";
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
            wxPwd = sharedPreferences.getString("password", "");
            if (!StringUtils.isEmpty(wxPwd)) {
                wxPwd = SignUtils.encrypt("YOUR_AES_KEY", wxPwd);
                wxPwd = Md5Util.md5(wxPwd);
            }
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return wxPwd;
    }
    /**
     * Returns null if any step throws, including calls into ApiUrls, UserSession or
     * WxThirdPartyAuth. Callers must check for null before sending.
     */
    public static String getPostUserInfo(Account account,String wxPwd) {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("sid", "YOUR_SITE_ID");
            jsonObject.put("userID", account.getUid());
            // The password goes in exactly as passed in, for example the value from
            // getAesToMd5Pwd.
            jsonObject.put("password", wxPwd);
            // org.json's put drops the key when the value is null, so an account with no nickName
            // or faceUrl sends no such field.
            jsonObject.put("nickName", account.getNickName());
            // getMobile never returns null, so userPhone and loginName are always present,
            // possibly as "".
            jsonObject.put("userPhone", account.getMobile());
            jsonObject.put("loginName", account.getMobile());
            jsonObject.put("faceUrl", account.getFaceUrl());
            jsonObject.put("uType", account.getuType());
            jsonObject.put("deviceID", ApiUrls.commonParams().get("deviceID"));

            // app登录时间
            String loginTime = UserSession.getInstance().getLoginTime();
            if (!StringUtils.isBlank(loginTime)) {
                jsonObject.put("loginTime", loginTime);
            }
            // 第三方登录保存对应的openId
            if (account.getuType() != 0) {
                jsonObject.put("openID", WxThirdPartyAuth.getInstance().getThirdPartyUserId());
            }
            // unionid is added whenever the auth singleton has one, whatever the account's uType.
            String unionid =  WxThirdPartyAuth.getInstance().getUnionId();
            if (!StringUtils.isBlank(unionid)) {
                jsonObject.put("unionid", unionid );
            }
        } catch (Exception e) {
            return null;
        }
        return jsonObject.toString();
    }

    /**
     * Any parse failure is printed and turned into null, so a malformed string and a JSON "null"
     * both give null.
     */
    public static Account objectFromData(String str) {
        try {
            return new Gson().fromJson(str, Account.class);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the string value of the field named key and parses that as an Account. Only org.json
     * errors, such as a missing key, are caught and give null. A Gson syntax error in the inner
     * value is not caught and reaches the caller.
     */
    public static Account objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), Account.class);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Unlike the one-argument overload, this one falls back to a new empty list when the key is
     * missing or the outer JSON is invalid.
     */
    public static List<Account> arrayAccountFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<Account>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList<Account>();
    }

    /**
     * Gson writes the private fields, nested objects included, and leaves out null fields by
     * default.
     */
    public static String objectToString(Account account) {
        return new Gson().toJson(account);
    }
    /**
     * A null or empty userId is sent as the literal string "null". For example, userLogout("")
     * gives {"userID":"null"}.
     */
    public static String userLogout(String userId) {
        JSONObject jsonObject = new JSONObject();
        if(StringUtils.isEmpty(userId))
        {
            userId = "null";
        }
        try {
            jsonObject.put("userID", userId);
            } catch (Exception e) {
            return null;
        }
        return jsonObject.toString();
    }
    public String getAddress() {
        // The first call stores "" in place of null, so later serialization also writes "".
        if (address == null) address = "";
        return address;
    }

    public String getBindDataCode() {
        return bindDataCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getFullName() {
        return fullName;
    }

    public InteractionEntity getInteraction() {
        return interaction;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public String getMobile() {
        // A whitespace-only number such as "  " is overwritten with "" in the field itself, not
        // just in the returned value.
        if (StringUtils.isBlank(mobile)) mobile = "";
        return mobile;
    }

    public String getMsg() {

        return msg;
    }

    public String getNickName() {
        return nickName;
    }

    public int getScores() {
        return scores;
    }

    public int getSex() {
        return sex;
    }

    public String getSid() {
        return sid;
    }

    public int getUid() {
        return uid;
    }

    public String getUserCover() {
        // Same normalisation as getMobile: a blank cover is stored back as "".
        if (StringUtils.isBlank(userCover)) userCover = "";
        return userCover;
    }

    public String getUserDes() {
        return userDes;
    }

    public ArrayList<AccountBaseInfo.UserGroupInfoEntity> getUserGroupInfo() {
        return userGroupInfo;
    }

    public AccountBaseInfo.userRewardBean getUserReward() {
        // Creates an empty reward bean the first time it is needed and keeps it, so this never
        // returns null.
        if (userReward == null) {
            userReward = new AccountBaseInfo.userRewardBean();
        }
        return userReward;
    }

    public AccountBaseInfo.userSubscribeBean getUserSubscribe() {
        return userSubscribe;
    }

    public int getuType() {
        return uType;
    }

    public boolean isFirstRegister() {
        return firstRegister;
    }

    public boolean isIsThirdPartyLogin() {
        return isThirdPartyLogin;
    }

    /**
     * Three conditions must all hold: uType greater than zero, a blank mobile, and the app
     * config's isMustBingPhone flag. For example, uType 1 with mobile null gives "" from
     * getMobile, so needBindPhone is true, and the result then follows the config flag.
     */
    public boolean isNeedBindPhone() {
        // This local shadows the isThirdPartyLogin field. The check uses uType only and ignores
        // the stored flag.
        boolean				isThirdPartyLogin = getuType() > 0;
        boolean needBindPhone = StringUtils.isBlank(getMobile());

        // Reads the config through the application singleton, which must be initialised before
        // this is called.
        boolean isMustBindPhone = ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone;
        return isThirdPartyLogin && needBindPhone && isMustBindPhone;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBindDataCode(String bindDataCode) {
        this.bindDataCode = bindDataCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setFirstRegister(boolean firstRegister) {
        this.firstRegister = firstRegister;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setInteraction(InteractionEntity interaction) {
        this.interaction = interaction;
    }

    public void setInviteNum(int inviteNum) {
        this.inviteNum = inviteNum;
    }

    public void setIsThirdPartyLogin(boolean isThirdPartyLogin) {
        this.isThirdPartyLogin = isThirdPartyLogin;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setScores(int scores) {
        this.scores = scores;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUserCover(String userCover) {
        this.userCover = userCover;
    }

    public void setUserDes(String userDes) {
        this.userDes = userDes;
    }

    public void setUserGroupInfo(ArrayList<AccountBaseInfo.UserGroupInfoEntity> userGroupInfo) {
        this.userGroupInfo = userGroupInfo;
    }

    public void setUserReward(AccountBaseInfo.userRewardBean userReward) {
        this.userReward = userReward;
    }

    public void setUserSubscribe(AccountBaseInfo.userSubscribeBean userSubscribe) {
        this.userSubscribe = userSubscribe;
    }

    public void setuType(int uType) {
        this.uType = uType;
    }

    /**
     * Holds a list of count, qid and type entries. Its factories mirror those of Account.
     */
    public static class InteractionEntity implements Serializable {

        private List<ListEntity> list;

        public static List<InteractionEntity> arrayInteractionEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<InteractionEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * No try block here, so a Gson parse error reaches the caller instead of becoming null.
         */
        public static InteractionEntity objectFromData(String str) {

            return new Gson().fromJson(str, InteractionEntity.class);
        }

        /**
         * Only a missing key or invalid outer JSON gives null. The inner value must itself be a
         * JSON object string.
         */
        public static InteractionEntity objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), InteractionEntity.class);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Returns an empty list on org.json errors, but Gson can still return null if the named
         * value is the string "null".
         */
        public static List<InteractionEntity> arrayInteractionEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<InteractionEntity>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return new ArrayList<InteractionEntity>();
        }

        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        /**
         * count is kept as a String, exactly as Gson reads it, so callers parse it themselves if
         * they need a number.
         */
        public static class ListEntity implements Serializable {

            private String count;
            private String qid;
            private String type;

            public static List<ListEntity> arrayListEntityFromData(String str) {

                Type listType = new TypeToken<ArrayList<ListEntity>>() {
                }.getType();

                return new Gson().fromJson(str, listType);
            }

            /**
             * Like InteractionEntity.objectFromData, this does not catch Gson exceptions.
             */
            public static ListEntity objectFromData(String str) {

                return new Gson().fromJson(str, ListEntity.class);
            }

            public static ListEntity objectFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);

                    return new Gson().fromJson(jsonObject.getString(key), ListEntity.class);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return null;
            }

            /**
             * A missing key gives an empty list rather than null, matching the other keyed list
             * factories in this class.
             */
            public static List<ListEntity> arrayListEntityFromData(String str, String key) {

                try {
                    JSONObject jsonObject = new JSONObject(str);
                    Type listType = new TypeToken<ArrayList<ListEntity>>() {
                    }.getType();

                    return new Gson().fromJson(jsonObject.getString(key), listType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return new ArrayList<ListEntity>();
            }

            public String getCount() {
                return count;
            }

            public String getQid() {
                return qid;
            }

            public String getType() {
                return type;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public void setQid(String qid) {
                this.qid = qid;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
