package com.quanetia.android.lcdkpushaidl;

parcelable RemoteFingerprintEnroll;
