package com.quanetia.android.lcdkpushaidl;

parcelable AccessTimePeriod;
