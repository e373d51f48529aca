/*
 * Groups small carrier classes whose public, mutable fields are filled by their constructors and
 * read directly by whoever holds an instance. None has behaviour beyond assignment except
 * AccountHolder and TextPairHolder, which substitute defaults or cross over their arguments. Many
 * holders share identical field shapes, such as one boolean or a boolean with a string, so only
 * the class separates one from another. The outer class works differently: its constructor writes
 * into static fields, so those two values are shared process-wide and reflect whichever BeanHolder
 * was built last.
 */
package analytics;

import android.content.Intent;
import android.graphics.Bitmap;

import com.galvovex.qujing.audio.bean.AudioArticleBean;
import com.galvovex.qujing.bean.AdvBean;
import com.galvovex.qujing.bean.NewColumn;
import com.galvovex.qujing.home.model.BaoLiaoReporterBean;
import com.galvovex.qujing.memberCenter.beans.Account;
import com.galvovex.qujing.memberCenter.beans.AccountBaseInfo;
import com.galvovex.qujing.tvcast.bean.TvcastProgrammeBean;
import com.galvovex.qujing.videoPlayer.bean.VideoDetailResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.galvovex.qujing.util.StringUtils;

public class BeanHolder {

    /**
     * Static, so every BeanHolder instance reads and writes the same message; it stays null until
     * the first construction.
     */
    public static String resultMessage;
    /**
     * Shared like resultMessage, and reads 0 until the first BeanHolder is constructed.
     */
    public static int resultCode;

    /**
     * Construction only writes the static fields, so building a second BeanHolder overwrites what
     * the first set for every reader; new BeanHolder(1, "ok") followed by new BeanHolder(2,
     * "fail") leaves resultCode 2 and resultMessage "fail".
     */
    public BeanHolder(int successCode, String message) {
        resultCode = successCode;
        resultMessage = message;
    }


    /**
     * Wraps one string stored as passed, null included; the field can be reassigned after
     * construction.
     */
    public static class StringHolder {
        public String text;

        public StringHolder(String text) {
            this.text = text;
        }
    }

    /**
     * Carries a single boolean, the same shape as the FlagHolder classes, so only the class name
     * separates them.
     */
    public static class BoolHolder {
        public boolean flag;

        public BoolHolder(boolean flag) {
            this.flag = flag;
        }

    }

    /**
     * Has no fields, so an instance carries no data and only its type can convey anything.
     */
    public static class EmptyHolder {
    }

    /**
     * Bundles a start index, an end index, a URL and an auto-play flag; which fields are
     * meaningful depends on the constructor used.
     */
    public static class PlayerParams {
        /**
         * Short form: the id argument is stored in url, while endIndex stays 0 and autoPlay false,
         * so a reader cannot tell this form from the full one given 0 and false.
         */
        public PlayerParams(int position, String id) {
            this.startIndex = position;
            this.url = id;
        }

        public boolean autoPlay;
        public int startIndex;
        public String url;
        public int endIndex;

        /**
         * Full form sets all four fields, init becoming startIndex and end becoming endIndex, with
         * no check that end is not before init.
         */
        public PlayerParams(int init, int end, String url, boolean autoPlay) {
            this.startIndex = init;
            this.endIndex = end;
            this.url = url;
            this.autoPlay = autoPlay;
        }
    }

    /**
     * Pairs a boolean with a string; FlagTextHolder2 to FlagTextHolder7 and FlagTextHolder9 have
     * the identical fields and constructor order (flag, text).
     */
    public static class FlagTextHolder {
        public boolean flag;
        public String text;

        public FlagTextHolder(boolean flag, String text) {
            this.flag = flag;
            this.text = text;
        }
    }

    /**
     * One boolean; FlagHolder2 through FlagHolder10 have the same single field and constructor and
     * differ only in class.
     */
    public static class FlagHolder {
        public boolean flag;

        public FlagHolder(boolean b) {
            this.flag = b;
        }
    }

    public static class FlagHolder2 {
        public boolean flag;

        public FlagHolder2(boolean b) {
            this.flag = b;
        }
    }


    /**
     * Holds the Intent reference itself, not a copy, so changes a receiver makes to its extras are
     * seen by anything else holding the same Intent.
     */
    public static class IntentHolder {
        public Intent intent;

        public IntentHolder(Intent intent) {
            this.intent = intent;
        }
    }

    /**
     * Describes one entry by title, selection state, position and count; the constructor's boolean
     * b becomes selected.
     */
    public static class ItemHolder {
        public String title;
        public boolean selected;
        public int position;
        public int count;

        public ItemHolder(String title, boolean b, int pos, int count) {
            this.title = title;
            this.selected = b;
            this.position = pos;
            this.count = count;
        }
    }

    /**
     * Carries an int code with two strings; extra may be null and is stored unchanged.
     */
    public static class CodeTextHolder {
        public int code;
        public String text;
        public String extra;

        public CodeTextHolder(int code, String text, String extra) {
            this.code = code;
            this.text = text;
            this.extra = extra;
        }
    }

    /**
     * The constructor takes the flag first and the name second, the reverse of the field
     * declaration order, so calls must follow the constructor rather than the field list.
     */
    public static class NamedFlagHolder {
        public String name;
        public boolean flag;

        public NamedFlagHolder(boolean flag, String name) {
            this.name = name;
            this.flag = flag;
        }
    }

    public static class FlagTextHolder2 {
        public boolean flag;
        public String text;

        public FlagTextHolder2(boolean flag, String text) {
            this.flag = flag;
            this.text = text;
        }
    }

    public static class FlagTextHolder3 {
        public boolean flag;
        public String text;

        public FlagTextHolder3(boolean flag, String text) {
            this.flag = flag;
            this.text = text;
        }
    }

    public static class FlagHolder3 {
        public boolean flag;

        public FlagHolder3(boolean flag) {
            this.flag = flag;
        }
    }

    /**
     * Wraps a NewColumn reference shared with the caller, not a copy.
     */
    public static class ColumnHolder {
        public NewColumn column;

        public ColumnHolder(NewColumn column) {
            this.column = column;
        }
    }

    public static class FlagTextHolder4 {
        public boolean flag;
        public String text;

        public FlagTextHolder4(boolean flag, String text) {
            this.flag = flag;
            this.text = text;
        }
    }

    /**
     * Stores a long, but the constructor accepts only an int, so the value is widened and never
     * exceeds int range; 2147483647 is stored as 2147483647L, while 3000000000 cannot be passed at
     * all.
     */
    public static class LongHolder {
        public long longValue;

        public LongHolder(int longValue) {
            this.longValue = longValue;
        }
    }

    /**
     * A single string stored as given; StringHolder2 to StringHolder5, TextHolder2, ValueHolder
     * and NameHolder repeat this shape under other names.
     */
    public static class TextHolder {
        public String text;

        public TextHolder(String text) {
            this.text = text;
        }
    }

    public static class StringHolder2 {
        public String text;

        public StringHolder2(String text) {
            this.text = text;
        }
    }

    public static class ValueHolder {
        public String value;

        public ValueHolder(String value) {
            this.value = value;
        }
    }

    /**
     * Carries a list of SvaListBean items with one chosen item and paging numbers; the list and
     * item are kept as references, and no relation between svaListBean and svaList, or among the
     * three paging ints, is checked here.
     */
    public static class ProgrammeHolder {
        public boolean isSelected;
        public TvcastProgrammeBean.SvaListBean svaListBean;
        public ArrayList<TvcastProgrammeBean.SvaListBean> svaList;
        public int pageIndex;
        public int pageSize;
        public int totalCount;
        public String title;

        /**
         * Argument order differs from field order: the list comes first, then the item, the flag,
         * the three paging ints and finally the title.
         */
        public ProgrammeHolder(ArrayList<TvcastProgrammeBean.SvaListBean> svaList, TvcastProgrammeBean.SvaListBean svaListBean, boolean isSelected, int pageIndex, int pageSize, int totalCount, String title) {
            this.isSelected = isSelected;
            this.svaListBean = svaListBean;
            this.svaList = svaList;
            this.pageIndex = pageIndex;
            this.pageSize = pageSize;
            this.totalCount = totalCount;
            this.title = title;
        }
    }

    public static class StringHolder3 {
        public String text;

        public StringHolder3(String text) {
            this.text = text;
        }
    }

    /**
     * One int index; IndexHolder2 has the same shape.
     */
    public static class IndexHolder {
        public int index;

        public IndexHolder(int index) {
            this.index = index;
        }
    }

    public static class IntTextHolder {
        public int index;
        public String text;

        public IntTextHolder(int index, String text) {
            this.index = index;
            this.text = text;
        }
    }

    /**
     * Two strings stored as key and value in argument order; neither is required to be non-null.
     */
    public static class PairHolder {
        public String key;
        public String value;

        public PairHolder(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public static class TripleHolder {
        public String first;
        public String second;
        public String third;

        public TripleHolder(String first, String second, String third) {
            this.first = first;
            this.second = second;
            this.third = third;
        }
    }

    /**
     * Carries one audio item's id, title, cover, labels, two ints and a long timestamp; the labels
     * list is kept by reference.
     */
    public static class AudioHolder {
        public String audioId;
        public String audioTitle;
        public String audioCover;
        public List<AudioArticleBean.labelsBean> labels;
        public int position;
        public int duration;
        public long timestamp;


        /**
         * All seven values are assigned as passed and none is defaulted, so a null labels list
         * stays null for readers.
         */
        public AudioHolder(String audioId, String audioTitle, String audioCover, List<AudioArticleBean.labelsBean> labels, int position, int duration, long timestamp) {
            this.audioId = audioId;
            this.audioTitle = audioTitle;
            this.audioCover = audioCover;
            this.labels = labels;
            this.position = position;
            this.duration = duration;
            this.timestamp = timestamp;
        }
    }

    public static class FlagTextHolder5 {
        public boolean flag;
        public String text;

        public FlagTextHolder5(boolean flag, String text) {
            this.flag = flag;
            this.text = text;
        }
    }

    public static class ReporterHolder {
        public BaoLiaoReporterBean reporterBean;

        public ReporterHolder(BaoLiaoReporterBean reporterBean) {
            this.reporterBean = reporterBean;
        }
    }


    public static class TextHolder2 {
        public String text;

        public TextHolder2(String text) {
            this.text = text;
        }
    }

    /**
     * A boolean, a string and a second boolean in that order; FlagTextFlagHolder2 and
     * FlagTextFlagHolder3 repeat it exactly.
     */
    public static class FlagTextFlagHolder {
        public boolean flag;
        public String text;
        public boolean flag2;

        public FlagTextFlagHolder(boolean flag, String text, boolean flag2) {
            this.flag = flag;
            this.text = text;
            this.flag2 = flag2;
        }
    }


    /**
     * count is declared first but the constructor takes (flag, text, count); FlagTextIntHolder2
     * uses the same constructor order.
     */
    public static class FlagTextIntHolder {
        public int count;
        public boolean flag;
        public String text;

        public FlagTextIntHolder(boolean flag, String text, int count) {
            this.flag = flag;
            this.text = text;
            this.count = count;
        }
    }

    /**
     * Another data-free class, distinct from EmptyHolder only by type.
     */
    public static class EmptyHolder2 {
    }

    /**
     * Unlike the other flag-and-text holders, the string comes first in the constructor: (text,
     * flag).
     */
    public static class FlagTextHolder8 {
        public String text;
        public boolean flag;

        public FlagTextHolder8(String text, boolean flag) {
            this.text = text;
            this.flag = flag;
        }
    }

    public static class FlagTextFlagHolder2 {
        public boolean flag;
        public String text;
        public boolean flag2;

        public FlagTextFlagHolder2(boolean flag, String text, boolean flag2) {
            this.flag = flag;
            this.text = text;
            this.flag2 = flag2;
        }
    }

    /**
     * The Bitmap is held by reference, so the image stays reachable for as long as this holder is.
     */
    public static class TextBitmapHolder {
        public String text;
        public boolean flag;
        public Bitmap bitmap;

        public TextBitmapHolder(String text, boolean flag, Bitmap bitmap) {
            this.text = text;
            this.flag = flag;
            this.bitmap = bitmap;
        }
    }

    public static class IndexHolder2 {
        public int index;

        public IndexHolder2(int index) {
            this.index = index;
        }
    }

    public static class FlagHolder4 {
        public boolean flag;

        public FlagHolder4(boolean flag) {
            this.flag = flag;
        }
    }

    /**
     * A boolean and two strings; FlagTwoTextHolder2 is identical.
     */
    public static class FlagTwoTextHolder {
        public boolean flag;
        public String text;
        public String text2;

        public FlagTwoTextHolder(boolean flag, String text, String text2) {
            this.flag = flag;
            this.text = text;
            this.text2 = text2;
        }
    }

    /**
     * Collects account figures and profile strings; which fields are set depends on the
     * constructor, and neither constructor leaves interaction null.
     */
    public static class AccountHolder {
        public int id;
        public int level;
        public int score;
        public String sign;
        public AccountBaseInfo.InteractionEntity interaction;
        public AccountBaseInfo.userRewardBean rewardInfo;
        public String text1, text2, text3;
        public int pageNum;
        public String nickname, avatar;
        public AccountBaseInfo.userSubscribeBean subscribeInfo;

        /**
         * Short form: sets id, level, score, sign and interaction only, so rewardInfo,
         * subscribeInfo, nickname, avatar and the text fields stay null and pageNum stays 0.
         */
        public AccountHolder(int id, int level,int score,String sign, AccountBaseInfo.InteractionEntity interaction) {
            this.sign = sign;
            this.id = id;
            this.level = level;
            this.score = score;
            // A null interaction is replaced by a fresh InteractionEntity, so readers can use the
            // field without a null check.
            this.interaction = interaction != null ? interaction : new AccountBaseInfo.InteractionEntity();
        }

        /**
         * Full form: sets everything except sign, which stays null; rewardInfo gets a default
         * here, subscribeInfo does not.
         */
        public AccountHolder(int id, int level, int score, AccountBaseInfo.InteractionEntity interaction, String text1, String text2, String text3,String nickname, String avatar, int pageNum,AccountBaseInfo.userRewardBean rewardInfo, AccountBaseInfo.userSubscribeBean subscribeInfo) {
            this.pageNum = pageNum;
            this.id = id;
            this.nickname = nickname;
            this.avatar = avatar;
            this.level = level;
            this.score = score;
            this.interaction = interaction != null ? interaction : new AccountBaseInfo.InteractionEntity();
            // A null rewardInfo becomes a new userRewardBean whose userRewardUrl is the empty
            // string rather than null; a non-null one is stored as given, whatever its
            // userRewardUrl holds.
            if (rewardInfo == null) {
                rewardInfo = new AccountBaseInfo.userRewardBean();
                rewardInfo.userRewardUrl = "";
            }
            this.rewardInfo = rewardInfo;
            this.text1 = text1;
            this.text2 = text2;
            this.text3 = text3;
            // Stored without defaulting, so unlike interaction and rewardInfo it may be null.
            this.subscribeInfo = subscribeInfo;
        }
    }

    public static class FlagTextFlagHolder3 {
        public boolean flag;
        public String text;
        public boolean flag2;

        public FlagTextFlagHolder3(boolean flag, String text, boolean flag2) {
            this.flag = flag;
            this.text = text;
            this.flag2 = flag2;
        }
    }

    public static class IntPairHolder {
        public int first;
        public int second;

        public IntPairHolder(int first, int second) {
            this.first = first;
            this.second = second;
        }
    }

    public static class FlagTextsHolder {
        public boolean flag;
        public String text;
        public String text2;
        public boolean flag2;

        public FlagTextsHolder(boolean flag, String text, String text2, boolean flag2) {
            this.flag = flag;
            this.text = text;
            this.text2 = text2;
            this.flag2 = flag2;
        }
    }

    public static class FlagHolder5 {
        public boolean flag;

        public FlagHolder5(boolean flag) {
            this.flag = flag;
        }
    }

    /**
     * The constructor's flag and flag2 land in flagA and flagC, and count is taken last although
     * declared first.
     */
    public static class FlagsIntHolder {
        public int count;
        public boolean flagA;
        public boolean flagC;

        public FlagsIntHolder(boolean flag, boolean flag2, int count) {
            this.flagA = flag;
            this.flagC = flag2;
            this.count = count;
        }
    }

    /**
     * Stores its two arguments crossed over: the first argument ends up in text2 and the second in
     * text.
     */
    public static class TextPairHolder {
        public String text;
        /**
         * Starts as the empty string and keeps it whenever StringUtils.isEmpty reports the first
         * argument empty.
         */
        public String text2 = "";

        public TextPairHolder(String text, String text2) {
            // Example: new TextPairHolder("a", "b") gives text "b" and text2 "a", while new
            // TextPairHolder("", "b") gives text "b" and text2 "".
            if (!StringUtils.isEmpty(text)) {
                this.text2 = text;
            }
            // The second argument goes to text with no empty check, so text can be null.
            this.text = text2;
        }
    }

    public static class PairHolder2 {
        public String first;
        public String second;

        /**
         * Parameters title and url go to first and second respectively.
         */
        public PairHolder2(String title, String url) {
            this.first = title;
            this.second = url;
        }
    }

    public static class FlagTextHolder9 {
        public boolean flag;
        public String text;

        public FlagTextHolder9(boolean flag, String text) {
            this.flag = flag;
            this.text = text;
        }
    }

    public static class FlagTextHolder6 {
        public boolean flag;
        public String text;

        public FlagTextHolder6(boolean flag, String text) {
            this.flag = flag;
            this.text = text;
        }
    }

    public static class FlagTextIntHolder2 {
        public boolean flag;
        public int count;
        public String text;

        public FlagTextIntHolder2(boolean flag, String text, int count) {
            this.flag = flag;
            this.text = text;
            this.count = count;
        }
    }

    /**
     * Five strings in argument order; the parameter named text lands in text1.
     */
    public static class FiveTextHolder {
        public String text1;
        public String text2;
        public String text3;
        public String text4;
        public String text5;

        public FiveTextHolder(String text, String text2, String text3, String text4, String text5) {
            this.text1 = text;
            this.text2 = text2;
            this.text3 = text3;
            this.text4 = text4;
            this.text5 = text5;
        }
    }

    /**
     * Four strings in argument order, the parameter named text going to text1.
     */
    public static class FirTextHolder {
        public String text1;
        public String text2;
        public String text3;
        public String text4;

        public FirTextHolder(String text, String text2, String text3, String text4) {
            this.text1 = text;
            this.text2 = text2;
            this.text3 = text3;
            this.text4 = text4;
        }
    }

    public static class FlagHolder6 {
        public boolean flag;

        public FlagHolder6(boolean flag) {
            this.flag = flag;
        }
    }

    public static class BitmapHolder {
        public Bitmap bitmap;

        public BitmapHolder(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

    /**
     * Carries one video's id, title, cover, URL and description with its related-item and AdvBean
     * lists; both lists are kept by reference and a null list stays null.
     */
    public static class VideoDetailHolder {
        public String id;
        public String title;
        public String cover;
        public List<VideoDetailResponse.RelatedEntity> relatedList;
        public List<AdvBean> advList;
        public String url;
        public String desc;

        public VideoDetailHolder(String id, String title, String cover, List<VideoDetailResponse.RelatedEntity> relatedList, List<AdvBean> advList, String url, String desc) {
            this.id = id;
            this.title = title;
            this.cover = cover;
            this.relatedList = relatedList;
            this.advList = advList;
            this.url = url;
            this.desc = desc;
        }
    }

    public static class FlagHolder7 {
        public boolean flag;

        public FlagHolder7(boolean flag) {
            this.flag = flag;
        }
    }

    public static class FlagTextHolder7 {
        public boolean flag;
        public String text;

        public FlagTextHolder7(boolean flag, String text) {
            this.flag = flag;
            this.text = text;
        }
    }

    public static class StringHolder4 {
        public String text;

        public StringHolder4(String text) {
            this.text = text;
        }

    }

    public static class FlagHolder8 {
        public boolean flag;

        public FlagHolder8(boolean flag) {
            this.flag = flag;
        }
    }

    public static class FlagHolder9 {
        public boolean flag;

        public FlagHolder9(boolean flag) {
            this.flag = flag;
        }
    }


    public static class FlagHolder10 {
        public boolean flag;

        public FlagHolder10(boolean flag) {
            this.flag = flag;
        }
    }

    /**
     * Holds the HashMap reference, so later changes to that map by anything else holding it show
     * through this field.
     */
    public static class MapHolder {
        public HashMap<String, Object> map;

        public MapHolder(HashMap<String, Object> map) {
            this.map = map;
        }
    }

    public static class AccountHolder2 {
        public Account account;

        public AccountHolder2(Account account) {
            this.account = account;
        }
    }

    public static class StringHolder5 {
        public String text;

        public StringHolder5(String text) {
            this.text = text;
        }
    }

    /**
     * Has two constructors, and only the three-argument one sets text2.
     */
    public static class FlagTextHolder10 {
        public boolean flag;
        public String text;
        public String text2;

        /**
         * Two-argument form leaves text2 null.
         */
        public FlagTextHolder10(boolean flag, String text) {
            this.flag = flag;
            this.text = text;
        }

        public FlagTextHolder10(boolean flag, String text, String text2) {
            this.flag = flag;
            this.text = text;
            this.text2 = text2;
        }
    }

    public static class IdTextHolder {
        public int id;
        public String text;

        public IdTextHolder(int id, String text) {
            this.id = id;
            this.text = text;
        }
    }

    public static class NameHolder{
        public String name;

        public NameHolder(String name) {
            this.name = name;
        }
    }

    public static class FlagTwoTextHolder2 {
        public boolean flag;
        public String text;
        public String text2;

        public FlagTwoTextHolder2(boolean flag, String text, String text2) {
            this.flag = flag;
            this.text = text;
            this.text2 = text2;
        }
    }

    public static class TextIntHolder {
        public String text;
        public int value;

        public TextIntHolder(String text, int value) {
            this.text = text;
            this.value = value;
        }
    }

    public static class IntTripleHolder {
        public int first;
        public int second;
        public int third;

        public IntTripleHolder(int first, int second, int third) {
            this.first = first;
            this.second = second;
            this.third = third;
        }
    }

    /**
     * Posted sticky once a new registration has logged in, so the login screen underneath closes.
     */
    public static class RegistToLoginEvent {
        public boolean flag;

        public RegistToLoginEvent(boolean flag) {
            this.flag = flag;
        }
    }

    /** Posted when a reporter's follow state changed, with the reporter's id. */
    public static class ReporterRefreshEvent {
        public String text;

        public ReporterRefreshEvent(String text) {
            this.text = text;
        }
    }

    /** Posted on logout; text says why, e.g. "LoginOut". */
    public static class StringHolder6 {
        public String text;

        public StringHolder6(String text) {
            this.text = text;
        }
    }

    /** Asks the page to act on text ("refresh") with the given index. */
    public static class TextIndexHolder {
        public String text;
        public int index;

        public TextIndexHolder(String text, int index) {
            this.text = text;
            this.index = index;
        }
    }

    /** The result Intent of a media pick started from the home web page. */
    public static class IntentHolder2 {
        /**
         * No constructor is declared, so the field is null until assigned after creating the
         * instance with the default constructor.
         */
        public Intent intent;
    }

    /** Asks the column list to refresh the column columnId, from source (e.g. "bottom_tab"). */
    public static class ColumnRefreshHolder {
        /**
         * Both fields start null because the class has only the implicit constructor; they are
         * filled by assignment after creation.
         */
        public String source;
        public String columnId;
    }

    /** The new praise count of the question questionId. */
    public static class PraiseCountHolder {
        public int count;
        public String questionId;

        public PraiseCountHolder(int count, String questionId) {
            this.count = count;
            this.questionId = questionId;
        }
    }

    /** A WeChat subscribe-message result: openId, templateId, extra data and scene. */
    public static class FourTextHolder {
        /**
         * The four fields start null and, with only the implicit constructor, are set by
         * assignment after creation.
         */
        public String text1;
        public String text2;
        public String text3;
        public String text4;
    }

    /** Something changed in the columns of a special (topic collection) page. */
    public static class SpecialColumnEvent {
    }
}
