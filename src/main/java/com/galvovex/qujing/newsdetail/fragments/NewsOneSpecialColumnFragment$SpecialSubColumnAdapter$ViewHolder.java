/*
 * Holder type with no fields of its own; ViewHolder_ViewBinding takes it as its target.
 */
package com.galvovex.qujing.newsdetail.fragments;

class NewsOneSpecialColumnFragment$SpecialSubColumnAdapter$ViewHolder {
}
