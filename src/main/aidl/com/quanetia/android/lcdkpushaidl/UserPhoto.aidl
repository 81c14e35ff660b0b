package com.quanetia.android.lcdkpushaidl;

parcelable UserPhoto;
