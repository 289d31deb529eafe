package telephony;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RequiresPermission;

import java.lang.reflect.Method;

public class DeviceIds {

  public static Method deviceIdMethod;
  public static Method imeiMethod;

  /**
   * Lint is silenced here, but READ_PHONE_STATE must still be granted at run time, and the result
   * may be null.
   */
  @SuppressLint("MissingPermission")
  @RequiresPermission(Manifest.permission.READ_PHONE_STATE)
  @Nullable
  public static String getImei(@NonNull TelephonyManager manager) {
    return ImeiApi26.getImei(manager);
  }

  @SuppressLint("SoonBlockedPrivateApi")
  public static int getSubscriptionId(@NonNull TelephonyManager manager) {
    return SubscriptionIdApi30.getSubscriptionId(manager);
  }

  /**
   * Each nested class wraps one call needing the API level on its annotation, keeping that call
   * out of the outer class.
   */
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
    /**
     * slotIndex picks which SIM slot's device id is returned; the result may be null.
     */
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
