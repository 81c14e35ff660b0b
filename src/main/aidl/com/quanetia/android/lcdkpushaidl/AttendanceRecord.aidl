package com.quanetia.android.lcdkpushaidl;

parcelable AttendanceRecord;
