package com.dalvorio.Utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Config的消息处理: 101 分发任务.
 */
class ConfigHandlerCallback implements Handler.Callback {

    @Override
    public boolean handleMessage(Message msg) {
        // Only code 101 is handled; any other message skips straight to return false.
        switch (msg.what) {
            // Keys must match the ones the sender put into the Bundle. A missing key reaches
            // dispenseTask as null.
            case 101:
                Bundle data = msg.getData();
                String str_pay = data.getString("str_pay");
                String str_code = data.getString("str_code");
                String str_billing = data.getString("str_billing");
                String str_name = data.getString("str_name");
                String str_price = data.getString("str_price");
                Config.dispenseTask(str_pay, str_code, str_billing, str_name, str_price);
        }
        // Returning false lets the Handler's own handleMessage run as well, even after a 101
        // dispatch.
        return false;
    }
}
