/*
 * A sticky background service that refuses binding. On each start request it starts a thread that
 * prints a timestamp after half a second, and it schedules a daemon timer that prints a line every
 * second after a one-second delay.
 */
package org.cocos2dx.lib;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class Cocos2dxService extends Service {

	public static native void servercall(String str);
	
	public Cocos2dxService() {
	}

	@Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    class MessageThread extends Thread{
    	final Date dt = new Date(); 
		public void run(){
			 try {
			        Thread.sleep(500);  
					System.out.println(">>>>>>>>>>>>serverdata>>>>>>>>>>>>>>serverdata"+dt.getTime());
			    } catch (InterruptedException e){  
			        e.printStackTrace();  
			    }  
		}
	};

	@Override
	public int onStartCommand(Intent intent, int flags, int startId){
			new MessageThread().start();

			TimerTask task = new TimerTask(){
		 		public void run(){
		 				System.out.println(">>>>>>>>>>>>serverdata>>>>>>>>>sds>>>>>serverdata");
		 		}
			};

			// Each start request creates another timer, so repeated starts print several lines per
			// second.
			new Timer(true).schedule(task, 1000, 1000);
		super.onStartCommand(intent, flags, startId);

		// START_STICKY asks the system to recreate the service after killing it.
		return START_STICKY;
	}

	@Override
	public void onCreate(){
		super.onCreate();
		}

	@Override
	public void onDestroy(){
		System.out.println(">>>>>>>>>>>>serverdata>>>>>>>>>>>>>>onDestroy");
		super.onDestroy();
	}

}
