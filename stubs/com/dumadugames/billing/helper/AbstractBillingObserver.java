// Stand-in for the in-app billing library's observer: the callbacks that BillingController reports to.
package com.dumadugames.billing.helper;

import android.app.Activity;

import com.dumadugames.billing.BillingRequest;
import com.dumadugames.billing.model.Transaction;

public abstract class AbstractBillingObserver {
	public AbstractBillingObserver(Activity activity) {
	}

	public abstract void onPurchaseStateChanged(String itemId, Transaction.PurchaseState state);

	public abstract void onSubscriptionChecked(boolean result);

	public abstract void onRequestPurchaseResponse(String itemId, BillingRequest.ResponseCode code);

	public abstract void onBillingChecked(boolean result);
}
