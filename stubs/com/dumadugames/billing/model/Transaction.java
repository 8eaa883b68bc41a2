// Stand-in for the in-app billing library's transaction: its purchase state.
package com.dumadugames.billing.model;

public class Transaction {
	public enum PurchaseState {
		PURCHASED
	}
}
