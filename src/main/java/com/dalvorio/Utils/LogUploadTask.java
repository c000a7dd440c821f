package com.dalvorio.Utils;

import java.util.TimerTask;

/**
 * 日志定时上传任务.
 */
class LogUploadTask extends TimerTask {

    /**
     * Runs on the Timer's thread; each tick just hands off to GameLog.uploadLogs.
     */
    @Override
    public void run() {
        GameLog.uploadLogs();
    }
}
