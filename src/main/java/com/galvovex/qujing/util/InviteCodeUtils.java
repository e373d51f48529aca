package com.galvovex.qujing.util;

import com.galvovex.qujing.ReaderApplication;
import com.galvovex.qujing.memberCenter.beans.Account;

import analytics.ApiUrls;

/**
 * The address of the signed-in reader's invite-code page (an empty code for a guest).
 */
public class InviteCodeUtils {

    public static String getInviteUrl() {
        String inviteCode = "";
        int inviteNum = 0;
        Account account = ReaderApplication.getInstace().getAccountInfo();
        if (account != null) {
            inviteCode = account.inviteCode;
            inviteNum = account.getInviteNum();
        }
        return ApiUrls.inviteCodeUrl(inviteCode, inviteNum);
    }
}
