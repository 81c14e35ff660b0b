package com.quanetia.android.lcdkpushaidl;

parcelable AccessGroup;
