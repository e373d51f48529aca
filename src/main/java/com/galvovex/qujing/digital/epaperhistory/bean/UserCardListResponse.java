/*
 * Extends the code and message response with a card count and a card list. objectFromData parses
 * JSON into this type with Gson and returns null on any exception.
 */
package com.galvovex.qujing.digital.epaperhistory.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class UserCardListResponse extends ActivateEcardResponse {


    public int num;
    public List<Card> cardList;


    public  static UserCardListResponse objectFromData(String str) {

        try {
            Gson gson = new Gson();
            return gson.fromJson(str,UserCardListResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * One card as sent by the server, with its active state and number kept as raw strings.
     */
    public class Card implements Serializable {

        public String active;
        public String no;
    }
}
