/*
 * Dispatches handler messages to the addon's static task steps: what 0 runs pending work and what
 * 1 runs finished work.
 */
package com.unionpay.tsmservice.mi;

import android.os.Handler;
import android.os.Message;

final class UPTsmAddon$1 implements Handler.Callback {
    final UPTsmAddon addon;

    UPTsmAddon$1(UPTsmAddon addon) {
        this.addon = addon;
    }

    @Override
    public final synchronized boolean handleMessage(Message message) {
        boolean flag = false;
        switch (message.what) {
            case 0:
                UPTsmAddon.processPendingTask();
                flag = true;
                break;
            case 1:
                UPTsmAddon.processFinishedTask();
                flag = true;
                break;
        }
        // Other codes return false, so Android's Handler falls through to its own handleMessage.
        return flag;
    }
}
