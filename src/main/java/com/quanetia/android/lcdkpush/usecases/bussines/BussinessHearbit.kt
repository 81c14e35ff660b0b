/*
 * Runs one heartbeat for a serial number against the shared PushControlStatus. When the control is
 * not synchronized, it runs the initial information exchange. If that yields CONNECTED, it marks
 * the control synchronized and polls for commands. When already synchronized, it polls directly,
 * but first sends options and uses the device-info request if one is pending and the last poll
 * brought no commands. Each path ends by reporting the status code to the listener.
 */
package com.quanetia.android.lcdkpush.usecases.bussines

import com.quanetia.android.lcdk.log.ILog
import com.quanetia.android.lcdkpush.domain.push.ConnectionStatus
import com.quanetia.android.lcdkpush.domain.push.IPushListener
import com.quanetia.android.lcdkpush.protopush.PushControlStatus

class BussinessHearbit internal constructor(
    private val bussinesInitializeInformationExchange: BussinesInitializeInformationExchange,
    private val log: ILog,
    private val bussinessGetRequest : BussinessGetRequest,
    private val bussinesSendOptions: BussinesSendOptions,
    private val listener: IPushListener,
) {
    private var sn : String = ""
    private val CLASS = this.javaClass

    suspend operator fun invoke(sn: String, control: PushControlStatus) {
        this.sn = sn
        if (control.isSynchronized.get()) {

            // The pending device info waits until a poll has returned zero commands. The flag is
            // cleared before sending, so the info is attempted once.
            if (control.needSendDeviceInfo&& control.lastCountCommands==0) {
                control.needSendDeviceInfo=false
                bussinesSendOptions.invoke(sn, listener)
                getRequest(control, true)
                listener.onChangeConnectionStatus(control.status.code)
                return
            }
            getRequest(control, false)
            listener.onChangeConnectionStatus(control.status.code)
            return
        }//Sin sincronización
        else {
            control.status = bussinesInitializeInformationExchange.invoke(sn)
            //Ya está sincronizado, se puede hacer algo
            if (control.status == ConnectionStatus.CONNECTED) {
                control.isSynchronized.set(true)
                getRequest(control, false)
            }
            listener.onChangeConnectionStatus(control.status.code)
        }
    }

    /**
     * Repeats polling while each poll returns commands, and stops at the first poll returning 0,
     * which includes any failed reply. The same info flag is passed to every repeat.
     */
    private suspend fun getRequest(control: PushControlStatus, info : Boolean) {
        val iteration = 10
        if (iteration <= 0) return
        var countCommands = bussinessGetRequest.invoke(sn, control, info)
        while (countCommands > 0) {
            log.warn(CLASS, "speed way enabled. countCmds = $countCommands")
            countCommands = bussinessGetRequest.invoke(sn, control, info)
        }
    }

}
