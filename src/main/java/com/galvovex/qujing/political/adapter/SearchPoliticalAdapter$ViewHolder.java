package com.galvovex.qujing.political.adapter;

/**
 * Empty holder class with no fields, constructor logic or methods.
 */
class SearchPoliticalAdapter$ViewHolder {}
