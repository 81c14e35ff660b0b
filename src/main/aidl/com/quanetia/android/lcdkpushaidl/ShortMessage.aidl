package com.quanetia.android.lcdkpushaidl;

parcelable ShortMessage;
