package com.galvovex.qujing.common.reminder;

import java.io.Serializable;

public class ReminderBean implements Serializable {
}
