package com.quanetia.android.lcdkpushaidl;

parcelable RemoteCardEnroll;
