/*
 * Reads a TelephonyManager's IMEI and subscription id. It uses the public call that the running
 * API level offers and falls back on older paths below that level. getImei and getSubscriptionId
 * branch on SDK_INT and delegate to small nested holders, so the newer calls sit behind a
 * RequiresApi boundary.
 */
package telephony;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Build;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RequiresPermission;

import java.lang.reflect.Method;

public class DeviceIds {

  public static Method deviceIdMethod;
  public static Method imeiMethod;

  @SuppressLint("MissingPermission")
  @RequiresPermission(Manifest.permission.READ_PHONE_STATE)
  @Nullable
  public static String getImei(@NonNull TelephonyManager manager) {
    // From API 26 the IMEI comes from the nested holder; both branches need READ_PHONE_STATE.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      return ImeiApi26.getImei(manager);
    }
    // Below API 26 there is no IMEI call; the device id stands in for it.
    return manager.getDeviceId();
  }

  @SuppressLint("SoonBlockedPrivateApi")
  public static int getSubscriptionId(@NonNull TelephonyManager manager) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      return SubscriptionIdApi30.getSubscriptionId(manager);
    }
    // Below API 30 the manager's subscription id is only reachable through the hidden getSubId.
    try {
      // The method is looked up again on every call, and setAccessible is needed because getSubId
      // is not public.
      Method getSubId = TelephonyManager.class.getDeclaredMethod("getSubId");
      getSubId.setAccessible(true);
      return (Integer) getSubId.invoke(manager);
    } catch (ReflectiveOperationException e) {
      // If getSubId cannot be found or invoked, the system default subscription id is returned
      // instead of the manager's own.
      return SubscriptionManager.getDefaultSubscriptionId();
    }
  }

  @RequiresApi(Build.VERSION_CODES.O)
  public static class ImeiApi26 {
    @SuppressLint("MissingPermission")
    @RequiresPermission(Manifest.permission.READ_PHONE_STATE)
    @Nullable
    public static String getImei(TelephonyManager manager) {
      return manager.getImei();
    }
  }

  @RequiresApi(Build.VERSION_CODES.M)
  public static class DeviceIdApi23 {
    @SuppressLint("MissingPermission")
    @RequiresPermission(Manifest.permission.READ_PHONE_STATE)
    @Nullable
    public static String getDeviceId(TelephonyManager manager, int slotIndex) {
      return manager.getDeviceId(slotIndex);
    }
  }

  @RequiresApi(Build.VERSION_CODES.R)
  public static class SubscriptionIdApi30 {
    public static int getSubscriptionId(TelephonyManager manager) {
      return manager.getSubscriptionId();
    }
  }
}
