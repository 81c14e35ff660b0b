package com.quanetia.android.lcdkpushaidl;

import com.quanetia.android.lcdkpushaidl.AccessGroup;
import com.quanetia.android.lcdkpushaidl.AccessHoliday;
import com.quanetia.android.lcdkpushaidl.AccessTimePeriod;
import com.quanetia.android.lcdkpushaidl.BioPhoto;
import com.quanetia.android.lcdkpushaidl.Face;
import com.quanetia.android.lcdkpushaidl.FingerPrint;
import com.quanetia.android.lcdkpushaidl.Palm;
import com.quanetia.android.lcdkpushaidl.PersonalShortMessage;
import com.quanetia.android.lcdkpushaidl.RemoteCardEnroll;
import com.quanetia.android.lcdkpushaidl.RemoteFingerprintEnroll;
import com.quanetia.android.lcdkpushaidl.ShortMessage;
import com.quanetia.android.lcdkpushaidl.ShortcutKey;
import com.quanetia.android.lcdkpushaidl.UnifiedTemplate;
import com.quanetia.android.lcdkpushaidl.User;
import com.quanetia.android.lcdkpushaidl.UserPhoto;
import com.quanetia.android.lcdkpushaidl.WorkCode;

// Implemented by the client app: receives the server's commands and answers the device queries.
interface ICallbackStatus {
    boolean isCommsEnabled();
    void onChangeConnectionStatus(int status);
    void onUnknownCommand(String cmdId, String name, String rawCmd);
    void onReboot(String cmdId);
    void onClearBioData(String cmdId);
    void onClearData(String cmdId);
    void onClearLog(String cmdId);
    void onClearPhoto(String cmdId);
    void onSetOption(String cmdId, String key, String value);
    int onTimeSync(long time);
    void onTimeZoneSync(String timeZoneId);

    void onRequestUsersFromTimeStampSync(long stamp);
    void onRequestUserPicturesFromTimeStampSync(long stamp);
    void onRequestFingerPrintsFromTimeStampSync(long stamp);
    void onRequestBioDataFromTimeStampSync(long stamp);
    void onRequestAttendanceRecordsFromTimeStampSync(long stamp, int count);
    void onRequestAttendancePhotosFromTimeStampSync(long stamp);

    void onQueryUsers(String cmdId, String pin);
    void onQueryFingerprints(String cmdId, String pin, String fid);
    void onQueryUnifiedTemplates(String cmdId, String type, String pin, String no);
    void onQueryAttendanceRecords(String cmdId, long from, long to);
    void onQueryAttendancePhotos(String cmdId, long from, long to);

    void onUpdateUsers(in User[] users);
    void onUpdateUserPhotos(in UserPhoto[] photos);
    void onUpdateFingerprints(in FingerPrint[] fingerprints);
    void onUpdateFaces(in Face[] faces);
    void onUpdatePalms(in Palm[] palms);
    void onUpdateUnifiedTemplates(in UnifiedTemplate[] templates);
    void onUpdateBioPhotos(in BioPhoto[] bioPhotos);
    void onUpdateMessages(in ShortMessage[] messages);
    void onUpdatePersonalMessages(in PersonalShortMessage[] messages);
    void onUpdateWorkCodes(in WorkCode[] workCodes);
    void onUpdateShortcutKeys(in ShortcutKey[] shortcutKeys);
    void onUpdateAccessGroups(in AccessGroup[] accessGroups);
    void onUpdateAccessHolidays(in AccessHoliday[] accessHolidays);
    void onUpdateAccessTimePeriods(in AccessTimePeriod[] accessTimePeriods);

    void onDeleteUsers(in User[] users);
    void onDeleteUserPhotos(in UserPhoto[] photos);
    void onDeleteFingerprints(in FingerPrint[] fingerprints);
    void onDeleteFaces(in Face[] faces);
    void onDeletePalms(in Palm[] palms);
    void onDeleteUnifiedTemplates(in UnifiedTemplate[] templates);
    void onDeleteBioPhotos(in BioPhoto[] bioPhotos);
    void onDeleteMessages(in ShortMessage[] messages);
    void onDeletePersonalMessages(in PersonalShortMessage[] messages);
    void onDeleteWorkCodes(in WorkCode[] workCodes);

    void onEnrollFingerPrint(String cmdId, in RemoteFingerprintEnroll enroll);
    void onEnrollCardNumber(String cmdId, in RemoteCardEnroll enroll);

    boolean isFingerPrintSupported();
    boolean isFaceDetectionSupported();
    boolean isPalmDetectionSupported();
    boolean isUserPhotoSupported();
    boolean isHttps();
    String getFirmwareVersion();
    String getIpAddress();
    String getIpServer();
    int getPort();
    String getFingerprintVersionAlgorihm();
    String getFaceVersionAlgorihm();
    String getPalmVersionAlgorihm();
    long getUsersCount();
    long getAttendanceRecordsCount();
    long getFingerPrintsCount();
    long getFacesCount();
    int getPalmsCount();
    int getRequiredFacesCount();
}
