/*
 * No-op base for the push notifier that GCMService and PushNotification instantiate by class name
 * with newInstance, so subclasses need a no-argument constructor and override only the callbacks
 * they use.
 */
package com.library.pushnotification;

import android.content.Context;
import android.content.Intent;

public class BaseNotification {

  public void onRegistered(String regId){

  }
  
  public void onRegistered(Context cntx, String regId){

  }
  public void onMessageRecieved(Context context, String message,  String deepLink, String subtext){

  }
  public void onMessageRecieved(Context context, String message, String deepLink){

  }
  public void onMessageRecieved(Context context, Intent i){

  }
  public void onMessageRecieved(Context context, NotificationModel obj){

  }

}
