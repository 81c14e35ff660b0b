package com.quanetia.android.lcdkpushaidl;

parcelable PersonalShortMessage;
