/*
 * Declares a class with no state or behavior.
 */
package com.quanetia.android.lcdkpush.protopush

class TimeManager {

}
