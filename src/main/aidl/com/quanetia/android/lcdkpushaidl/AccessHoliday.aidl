package com.quanetia.android.lcdkpushaidl;

parcelable AccessHoliday;
