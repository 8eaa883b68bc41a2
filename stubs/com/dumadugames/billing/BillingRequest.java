// Stand-in for the in-app billing library's request: its response codes.
package com.dumadugames.billing;

public class BillingRequest {
	public enum ResponseCode {
		RESULT_OK, RESULT_BILLING_UNAVAILABLE
	}
}
