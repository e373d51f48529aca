/*
 * Reduces HTML to a compact plain string. It deletes whole script and style blocks, then every
 * remaining tag, then every whitespace character, and finally turns &nbsp; into spaces and trims.
 * For example, "<p>Hi there</p>&nbsp;x" becomes "Hithere&nbsp;x" after the tag and whitespace
 * passes, and "Hithere x" at the end.
 */
package com.galvovex.qujing.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlUtils {


    /**
     * 清除网页格式，主要是截取纯文本
     */
    public static String stripHtml(String content) {
        //将具有内容的script和style完整内容删除
        String scriptRegex = "<script[^>]*?>[\\s\\S]*?<\\/script>";//定义script的正则表达式
        String styleRegex = "<style[^>]*?>[\\s\\S]*?<\\/style>";//定义style的正则表达式
        Pattern p_script = Pattern.compile(scriptRegex,Pattern.CASE_INSENSITIVE);
        Pattern p_style = Pattern.compile(styleRegex,Pattern.CASE_INSENSITIVE);

        // Content that StringUtils.isEmpty accepts returns "" without any regex work.
        if (!StringUtils.isEmpty(content)) {
            Matcher m_script = p_script.matcher(content);
            content=m_script.replaceAll("");


            Matcher m_style = p_style.matcher(content);
            content=m_style.replaceAll("");

            String htmlRegex = "<[^>]+>";//定义HTML标签的正则表达式
            Pattern p_html = Pattern.compile(htmlRegex,Pattern.CASE_INSENSITIVE);

            Matcher m_html = p_html.matcher(content);
            content=m_html.replaceAll("");

            // \s* also matches empty runs, so replaceAll removes every whitespace character,
            // including the spaces between words.
            Pattern p = Pattern.compile("\\s*|\t|\r|\n", Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(content);
            content= m.replaceAll("");
            //替换 &nbsp;
            content=content.replace("&nbsp;"," ");
            content=content.trim(); //去除文字首尾的空格
        }else{
            return "";
        }
        return content;

    }


}
