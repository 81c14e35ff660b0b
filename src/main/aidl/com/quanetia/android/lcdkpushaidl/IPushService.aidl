package com.quanetia.android.lcdkpushaidl;

import com.quanetia.android.lcdkpushaidl.AttendancePhoto;
import com.quanetia.android.lcdkpushaidl.AttendanceRecord;
import com.quanetia.android.lcdkpushaidl.BioPhoto;
import com.quanetia.android.lcdkpushaidl.FingerPrint;
import com.quanetia.android.lcdkpushaidl.ICallbackStatus;
import com.quanetia.android.lcdkpushaidl.PushResponse;
import com.quanetia.android.lcdkpushaidl.UnifiedTemplate;
import com.quanetia.android.lcdkpushaidl.User;
import com.quanetia.android.lcdkpushaidl.UserPhoto;

// What client apps call on the bound PushService. Times are epoch milliseconds.
interface IPushService {
    void start(String serialNumber, String host, int port, boolean https);
    void stop();
    boolean isRunning();
    boolean isBioPhotoSupported();
    void setEnabled(boolean enable);
    void syncronize();
    boolean isEnabled();
    void updateServer(String server, int port, boolean https);

    boolean postPunch(String pin, long time, int status, String workcode, String verify, String reserved1, String reserved2);
    boolean postPunches(in AttendanceRecord[] attrecords);
    boolean postPunchPhoto(String pin, long time, in byte[] photo);
    boolean postPunchPhotos(in AttendancePhoto[] attphotos);
    boolean postUser(String pin, String name, String pri, String passwd, String card);
    boolean postUsers(in User[] users);
    boolean postFingerPrint(String pin, int fid, String tmp);
    boolean postFingerPrints(in FingerPrint[] fingerprints);
    boolean postFinger(String pin, int index, String tmp);
    boolean postUnifiedTemplate(String pin, String type, int index, String tmp);
    boolean postUnifiedTemplates(in UnifiedTemplate[] utemplates);
    boolean postPalm(String pin, int index, String tmp);
    boolean postFace(String pin, String tmp);
    boolean postUserPic(String pin, String fileName, String content);
    boolean postUserPics(in UserPhoto[] photos);
    boolean postUserPicBytes(String pin, String fileName, in byte[] data);
    boolean postBioPhoto(String pin, String type, long date, String content);
    boolean postBioPhotoBytes(String pin, String type, long date, in byte[] data);
    boolean postBioPhotos(in BioPhoto[] bioPhotos);
    void postResponse(in PushResponse response);
    void postResponses(in PushResponse[] responses);

    void onNewTimer(int seconds);
    int getState();
    void setStatusListener(ICallbackStatus callbackStatus);
    ICallbackStatus getStatusListener();
    boolean areUnsentItems();
    void clearUnsentItems();
}
