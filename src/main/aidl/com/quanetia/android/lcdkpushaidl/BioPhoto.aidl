package com.quanetia.android.lcdkpushaidl;

parcelable BioPhoto;
