// Stand-in for the in-app billing library: there is no store, so a purchase goes unpaid unless a
// test's own call to setPaid makes it answer paid.
package com.dumadugames.billing;

import android.content.Context;
import android.util.Log;

import com.dumadugames.billing.helper.AbstractBillingObserver;
import com.dumadugames.billing.model.Transaction;

import java.util.ArrayList;
import java.util.List;

public class BillingController {
	private static final String TAG = "BillingController";
	private static final List<AbstractBillingObserver> observers = new ArrayList<AbstractBillingObserver>();
	private static boolean paid = false;

	/** For tests only: nothing in the program calls it. */
	public static void setPaid(boolean answerPaid) {
		paid = answerPaid;
	}

	public static void registerObserver(AbstractBillingObserver observer) {
		Log.i(TAG, "registerObserver");
		observers.add(observer);
	}

	public static void unregisterObserver(AbstractBillingObserver observer) {
		Log.i(TAG, "unregisterObserver");
		observers.remove(observer);
	}

	public static void requestPurchase(Context context, String itemId, boolean confirm, String developerPayload) {
		Log.i(TAG, "requestPurchase " + itemId + (paid ? ": paid" : ": unpaid"));
		for (AbstractBillingObserver observer : new ArrayList<AbstractBillingObserver>(observers)) {
			observer.onRequestPurchaseResponse(itemId, paid ? BillingRequest.ResponseCode.RESULT_OK
					: BillingRequest.ResponseCode.RESULT_BILLING_UNAVAILABLE);
			if (paid) {
				observer.onPurchaseStateChanged(itemId, Transaction.PurchaseState.PURCHASED);
			}
		}
	}
}
