package com.quanetia.android.lcdkpushaidl;

parcelable UnifiedTemplate;
