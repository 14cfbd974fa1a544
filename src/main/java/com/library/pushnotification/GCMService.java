package com.library.pushnotification;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.gcm.a_2;
import com.library.constants.AppConstants;

/**
 * This is an IntentService which handles the GCM push messages handed over by
 * PushBroadcastReciever.
 */
public class GCMService extends IntentService {

  private static final String TAG = "GCMIntentService";
  static String notificationIntentName = "";
  
  public interface PushListners {
    public void onRegistered(String regId);
    public void onMessageRecieved(Context context, String message);
  }

  public GCMService() {
    // IntentService uses this string only to name its worker thread.
    super(AppConstants.PUSH_SENDER_ID);
  }

  /*
  * Invoked when any push notification is received by the device. 
  */
  @Override
  protected void onHandleIntent(Intent intent) {
    Bundle extras = intent.getExtras();
    a_2 gcm = a_2.a(this);
    String messageType = gcm.a(intent);
    // Only non-empty extras with message type "gcm" reach the notifier. Everything else still
    // releases the wake lock below.
    if (extras != null && !extras.isEmpty()) { 
      if ("gcm".equals(messageType)) {

        if (AppConstants.DBG_LEVEL) {
        }
        String messStr 	= intent.getStringExtra("message");
        String dl			= intent.getStringExtra("dl");
        String su			= intent.getStringExtra("su");
        String iu 			= intent.getStringExtra("iu");
        
        // The notifier receives each message up to three times: first the message overload (its deep
        // link null when there is none), then the model, then the raw intent.
        if(dl != null)
        	generateNotification(this, messStr,dl, su );
        else 
        	generateNotification(this, messStr, su);
        
        NotificationModel obj = new NotificationModel(messStr, dl, su, iu);
        generateNotification(this, obj);
        
        generateNotification(this,intent);
        
        new StringBuilder("Received: ").append(extras.toString());
      }
    }

    // This must run for every intent, handled or not, to release the wake lock taken by
    // startWakefulService.
    PushBroadcastReciever.completeWakefulIntent(intent);
  }

  /**
   * Passes the received intent to the configured notifier.
   */
  private void generateNotification(Context context, Intent intent) {
    getNotifier(AppConstants.PUSH_NOTIFIER_CLASS_NAME).onMessageRecieved(context, intent);
  }
  
  private void generateNotification(Context context, String message,  String deepLink, String subtext) {

    context.toString();
    TextUtils.isEmpty(message);
    getNotifier(AppConstants.PUSH_NOTIFIER_CLASS_NAME).onMessageRecieved(context, message, deepLink, subtext);
  }
  private void generateNotification(Context context, String message,  String subtext) {

    context.toString();
    TextUtils.isEmpty(message);
    getNotifier(AppConstants.PUSH_NOTIFIER_CLASS_NAME).onMessageRecieved(context, message, null, subtext);
  }
  /**
   * This method passes the NotificationModel of a push notification to the configured notifier.
   * @param context
   * @param obj
   */
  private void generateNotification(Context context, NotificationModel obj) {

    context.toString();
    if( !TextUtils.isEmpty(obj.getMessage()) ) {
  	  obj.getMessage();
    }
    getNotifier(AppConstants.PUSH_NOTIFIER_CLASS_NAME).onMessageRecieved(context, obj);
  }

  @SuppressWarnings("unchecked")
  private BaseNotification getNotifier(String clsName){
    Class<BaseNotification> clazz =  null;
    BaseNotification obj = null;
    try {
      clazz = (Class<BaseNotification>) Class.forName(clsName);
      obj = clazz.newInstance();

    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    } catch (InstantiationException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    }

    return obj;
  }
}
