package com.galvovex.qujing.cardslideview;

import java.io.Serializable;

public class CardHolder implements Serializable {
}
