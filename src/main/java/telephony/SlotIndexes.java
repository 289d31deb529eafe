/*
 * Maps a subscription id to its SIM slot index. It uses the public call from API 29 and a hidden
 * method, found by reflection, below that.
 */
package telephony;

import android.os.Build;
import android.telephony.SubscriptionManager;

import androidx.annotation.RequiresApi;

import java.lang.reflect.Method;

@RequiresApi(Build.VERSION_CODES.LOLLIPOP_MR1)
public class SlotIndexes {

    public static Method slotIndexMethod;

    public static int getSlotIndex(int subscriptionId) {
        // An invalid subscription id returns INVALID_SIM_SLOT_INDEX at once, without any
        // reflection.
        if (subscriptionId == SubscriptionManager.INVALID_SUBSCRIPTION_ID) {
            return SubscriptionManager.INVALID_SIM_SLOT_INDEX;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return SlotIndexApi29.getSlotIndex(subscriptionId);
        }
        // Below API 29 the call is hidden: getSlotIndex from API 26, getSlotId before it.
        try {
            // The Method is looked up on first use and kept in slotIndexMethod for later calls.
            if (slotIndexMethod == null) {
                slotIndexMethod = SubscriptionManager.class.getDeclaredMethod(
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? "getSlotIndex" : "getSlotId", int.class);
                slotIndexMethod.setAccessible(true);
            }
            // The hidden method is static, so invoke takes null as its receiver.
            return (Integer) slotIndexMethod.invoke(null, subscriptionId);
        } catch (ReflectiveOperationException e) {
            // A failed lookup or invocation gives the same result as an invalid id.
            return SubscriptionManager.INVALID_SIM_SLOT_INDEX;
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    public static class SlotIndexApi29 {
        public static int getSlotIndex(int subId) {
            return SubscriptionManager.getSlotIndex(subId);
        }
    }

}
