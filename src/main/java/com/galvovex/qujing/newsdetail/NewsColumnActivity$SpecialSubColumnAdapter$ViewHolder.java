/*
 * Holds no fields; its binding class takes it as the constructor's target type.
 */
package com.galvovex.qujing.newsdetail;

class NewsColumnActivity$SpecialSubColumnAdapter$ViewHolder
{
}
