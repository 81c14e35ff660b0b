package com.quanetia.android.lcdkpushaidl;

parcelable Palm;
